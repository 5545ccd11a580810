/*
 * Plays a card's audio through AudioService and mirrors the service's state in a play/pause
 * button, a loading spinner, and a seek bar with elapsed and total times. Commands go out as
 * startService intents that carry an action extra. State comes back through onAudioStateChanged,
 * and the listener is registered only between onResume and onPause. That callback overrides the
 * service state when the service holds another card, then maps it onto the local AudioState, which
 * setAudioState uses to swap the icon and show or hide the seek bar. Leaving the page through
 * onHide stops playback.
 */
package cz.valvatec;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.valvatec.audio.AudioService;
import cz.valvatec.utils.GuideUtils;

public class PointAudioFragment extends
		PointFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        AudioService.AudioEventListener {

	private static final String TAG = PointAudioFragment.class.getSimpleName();

    private TextView txtCurrentPosition;
    private TextView txtMaxPosition;
    private ProgressBar progressBar;
    private ImageView imgPlay;
    private SeekBar seekBar;

    /**
     * Local view of playback, starting at STOP. It decides which command a tap on imgPlay sends.
     */
    private AudioState audioState = AudioState.STOP;
    /**
     * True while the user drags the seek bar. Service updates then leave the bar and the times
     * alone, so the thumb does not jump under the finger.
     */
    private boolean userSeekingAudio;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.point_audio_fragment, container,
				false);
		
		seekBar = (SeekBar) v.findViewById(R.id.progress);
		
	    progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // The spinner stays hidden until the service reports that it is preparing.
        progressBar.setVisibility(ProgressBar.GONE);

        txtMaxPosition = (TextView) v.findViewById(R.id.txtMaxPosition);
        txtCurrentPosition = (TextView) v.findViewById(R.id.txtCurrentPosition);

        imgPlay = (ImageView) v.findViewById(R.id.imgPlay);

        // The seek bar starts disabled and without a listener until playback state shows it.
        hideSeekbar();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The click listener is attached here because onClick needs card, which
		// super.onActivityCreated sets.
		imgPlay.setOnClickListener(this);
	}

    @Override
    public void onHide() {
        super.onHide();

        // Stops playback when the page is left and resets the local state, so the button shows
        // play again.
        stopAudio();
        setAudioState(AudioState.STOP);
    }

    @Override
	public void onResume() {
		super.onResume();
		// onAudioStateChanged is called at once to catch up with changes the service made while
		// this fragment was paused.
		AudioService.addListener(this);
        onAudioStateChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioService.removeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgPlay:
			// From STOP, a network check comes before playing the card's media URL. Without a
			// connection, the activity's no-connection dialog is shown instead.
			if (audioState == AudioState.STOP) {

                     if (!GuideUtils.checkConnection(getActivity()))
                         getActivity().showDialog(PointActivity.DIALOG_NO_NETWORK_CONNECTION);
                     else
				    playAudio(card.getMediaUrl());

			} else if (audioState == AudioState.PAUSE) {
				resumeAudio();

			} else if (audioState == AudioState.PLAY) {
				pauseAudio();
			}
			break;
        }
	}
	
	/**
	 * Changes the icon and the seek bar only on a real transition, so repeated updates with the
	 * same state do not redo them. STOP hides the seek bar, while PAUSE and PLAY show it. STOP and
	 * PAUSE show the play icon, and PLAY shows the pause icon.
	 */
	private void setAudioState(AudioState audioState) {
		if (audioState == AudioState.STOP) {
			if (this.audioState != AudioState.STOP) {
				imgPlay.setImageResource(R.drawable.ic_audio_play_normal);
                 hideSeekbar();
			}
		} else if (audioState == AudioState.PAUSE) {
			if (this.audioState != AudioState.PAUSE) {
				imgPlay.setImageResource(R.drawable.ic_audio_play_normal);
                showSeekbar();
			}
		} else if (audioState == AudioState.PLAY) {
			if (this.audioState != AudioState.PLAY) {
				imgPlay.setImageResource(R.drawable.ic_audio_pause_normal);
				showSeekbar();
			}
		}

		this.audioState = audioState;
	}

	@Override
	public void onAudioStateChanged() {
		// The button and spinner are reset on each callback. Only the preparing branch below hides
		// the button again.
		imgPlay.setVisibility(ImageView.VISIBLE);
		progressBar.setVisibility(ProgressBar.GONE);

		int state = AudioService.getState();
		
		// Override state, if different track iD is playing
		if (AudioService.getCardGuid() != card.getGuid().longValue())
			state = 4;

        if(!userSeekingAudio) {
            // The service's last duration and position, which formatTime treats as milliseconds.
            int max = AudioService.getLastMax();
            int secondaryProgress = AudioService.getLastCurrent();
            seekBar.setMax(max);
            seekBar.setProgress(secondaryProgress);

            txtMaxPosition.setText(formatTime(max));
            txtCurrentPosition.setText(formatTime(secondaryProgress));
        }

		if (state == AudioService.STATE_STOPPED) {
            // hideSeekbar runs here even when setAudioState finds no transition.
            hideSeekbar();
            setAudioState(AudioState.STOP);

		} else if (state == AudioService.STATE_PLAYING) {
			setAudioState(AudioState.PLAY);

		} else if (state == AudioService.STATE_PAUSED) {
			setAudioState(AudioState.PAUSE);

		} else if (state == AudioService.STATE_PREPARING) {
			imgPlay.setVisibility(ImageView.GONE);
			progressBar.setVisibility(ProgressBar.VISIBLE);
			
		}

	}

    /**
     * Splits milliseconds into hours, minutes and seconds, padding minutes and seconds to two
     * digits. For example, 3725000 ms is 3725 s, which gives 1:02:05. Hours are neither padded nor
     * capped.
     */
    private String formatTime(int ms) {
        int allHours = ms/1000/60/60;
        int allMinutes = ms/1000/60%60;
        int allSeconds = ms/1000%60;

        return allHours + ":" + TwoDigits(allMinutes) + ":" + TwoDigits(allSeconds);
    }

    /**
     * Pads to two characters: 5 becomes "05", and 12 stays "12".
     */
    private String TwoDigits(int i) {
        String s = String.valueOf(i);
        if (s.length() < 2)
            s = "0" + s;
        return s;
    }

    /**
     * The play, pause, resume, stop and seek commands all follow this shape, an explicit intent to
     * AudioService. Only the action and its extras differ.
     */
    public void stopAudio() {
        Log.d(TAG, "Stop audio");
        Intent myIntent = new Intent();
        myIntent.setClass(getActivity(), AudioService.class);
        myIntent.putExtra(AudioService.INPUT_PARAM_ACTION, AudioService.ACTION_STOP);
        getActivity().startService(myIntent);
    }

    public void playAudio(String url) {
        Log.d(TAG, "Play audio cardGuid=" + card.getGuid() + " URL=" + url);
        Intent myIntent = new Intent();
        myIntent.setClass(getActivity(), AudioService.class);
        myIntent.putExtra(AudioService.INPUT_PARAM_ACTION, AudioService.ACTION_PLAY);
        // The card GUID is sent so the service can report which card it holds, which
        // onAudioStateChanged compares with this card.
        myIntent.putExtra(AudioService.INPUT_PARAM_CARD_GUID, card.getGuid());
        myIntent.putExtra(AudioService.INPUT_PARAM_URL, url);
        getActivity().startService(myIntent);
    }

    public void pauseAudio() {
        Log.d(TAG, "Pause audio");
        Intent myIntent = new Intent();
        myIntent.setClass(getActivity(), AudioService.class);
        myIntent.putExtra(AudioService.INPUT_PARAM_ACTION, AudioService.ACTION_PAUSE);
        getActivity().startService(myIntent);
    }

    public void resumeAudio() {
        Log.d(TAG, "Resume audio");
        Intent myIntent = new Intent();
        myIntent.setClass(getActivity(), AudioService.class);
        myIntent.putExtra(AudioService.INPUT_PARAM_ACTION, AudioService.ACTION_RESUME);
        getActivity().startService(myIntent);
    }

    public void seekAudio() {
        Log.d(TAG, "Seek audio");
        Intent myIntent = new Intent();
        myIntent.setClass(getActivity(), AudioService.class);
        // Sends the position as a fraction of the bar rather than as a time: progress 30000 of max
        // 120000 gives 0.25. A max of 0 sends 0 instead of dividing by zero.
        float seekPosition = seekBar.getMax() == 0 ? 0 : (float) seekBar.getProgress() / (float) seekBar.getMax();
        myIntent.putExtra(AudioService.INPUT_PARAM_ACTION, AudioService.ACTION_SEEKING);
        myIntent.putExtra(AudioService.INPUT_PARAM_SEEKING_RATIO, seekPosition);
        getActivity().startService(myIntent);
    }
	
	private static enum AudioState {
		STOP, PLAY, PAUSE,
	}

    /**
     * Also clears userSeekingAudio and attaches the change listener. hideSeekbar detaches it, so a
     * disabled bar sends no seeks.
     */
    private void showSeekbar() {
        userSeekingAudio = false;
        txtMaxPosition.setVisibility(View.VISIBLE);
        txtCurrentPosition.setVisibility(View.VISIBLE);
        seekBar.setEnabled(true);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void hideSeekbar() {
        userSeekingAudio = false;
        txtMaxPosition.setVisibility(View.GONE);
        txtCurrentPosition.setVisibility(View.GONE);
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Progress changes during a drag are ignored, and the seek is sent once, on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStartTrackingTouch()");
        userSeekingAudio = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch()");
        userSeekingAudio = false;
        seekAudio();
    }

    /**
     * Factory used by PointActivity.createAudioFragment. setParams stores the card GUID in the
     * arguments.
     */
    public static PointFragment create(long cardGuid) {
        return setParams(new PointAudioFragment(), cardGuid);
    }

}

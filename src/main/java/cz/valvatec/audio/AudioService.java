/*
 * Plays one audio URL at a time in the background, driven by intent commands, and reports progress
 * to static listeners. State, card guid, duration and position are static, so screens read them
 * through the static getters without binding to the service. A single-thread loop posts
 * publishAudioEvent to the main handler every 250 ms, so listeners are refreshed while playback
 * runs, and each command that changes state publishes at once. A PLAY command first stops and
 * releases any current player, sets PREPARING and prepares asynchronously; onPrepared then starts
 * playback unless a pause came in first. A partial wake lock is held from onCreate until
 * onDestroy.
 */
package cz.valvatec.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Sluzba, ktera hraje na pozadi audio soubor. Dokud se vola onStart s nove zadanou URL, tak se stare audio vzdy
 * prepise/stopne a je zahajeno nove.
 */
public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = "AudioService";

    /**
     * Parametr akce komponenty ve <code>Service</code>.
     */
    public static final String INPUT_PARAM_ACTION = "IN_ACTION";
    /**
     * Parametr akce komponenty ve <code>Service</code>. Adresa URL k souboru, ktery se ma prehrat.
     */
    public static final String INPUT_PARAM_URL = "IN_URL";
    /**
     * Parametr akce komponenty ve <code>Service</code>. Guid kliku, ktery se vztahuje k pozadavku. Je to vhodne
     * kvuli updatu ui a slouzi k prirazeni akci nekomu kdo zaregistruje udalosti.
     */
    public static final String INPUT_PARAM_CARD_GUID = "IN_TRACK_ID";

    /**
     * Parametr akce komponenty ve <code>Service</code>. Hodnota udavajici aktualni pozici mezi 0 a 1.
     */
    public static final String INPUT_PARAM_SEEKING_RATIO = "INPUT_PARAM_SEEKING_RATIO";

    /**
     * Konstanty implementujici "enumerated type" pro hodnotu {@link #INPUT_PARAM_ACTION}.
     */
    public static final int ACTION_PLAY = 1;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_PAUSE = 3;
    public static final int ACTION_RESUME = 4;
    public static final int ACTION_SEEKING = 5;

    /**
     * Konstanty implementujici "enumerated type" pro {@link #getState()}.
     */
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    /**
     * Reported by getCardGuid when no card is tied to playback; onDestroy resets to it.
     */
    private static final long NO_CARD_GUID = -1;

    /**
     * Static, so listeners can be added before the service exists; every publish iterates it.
     */
    private static List<AudioEventListener> listeners = new ArrayList<AudioEventListener>();
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private MediaPlayer mediaPlayer;
    /**
     * Read through getState; onDestroy leaves it STOPPED via stopAudio.
     */
    private static int state;
    private static long cardGuid;
    private Handler handler;
    private static int lastMax = 1; // abychom nedostali chyby pri deleni
    private static int lastCurrent = 0;
    private PowerManager.WakeLock wl;

    public void onCreate() {
        super.onCreate();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AudioService.class.getSimpleName());
        wl.acquire();

        Log.i(TAG, "onCreate() - " + this);

        // Created in onCreate, which runs on the main thread, so posted ticks and player calls
        // stay on that thread.
        handler = new Handler();

        // The loop thread only sleeps and posts; the interrupt from shutdownNow ends it through
        // the InterruptedException.
        executorService.submit(new Runnable() {
            public void run() {
                Log.i(TAG, "Starting audio event loop");
                try {
                    while (true) {
                        Thread.sleep(250L);
                        handler.post(new Runnable() {
                            public void run() {
                                publishAudioEvent();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "Finishing audio event loop");
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()" + this);

        wl.release();

        // Stops the tick loop, waiting up to one second, before the player is released.
        executorService.shutdownNow();
        try {
            executorService.awaitTermination(1L, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }

        stopAudio();

        // Resets the statics so the getters report idle values until the next PLAY.
        lastMax = 1;
        lastCurrent = 0;
        cardGuid = NO_CARD_GUID;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(TAG, "onStart() startId=" + startId);
        handleCommand(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand() startId=" + startId);
        handleCommand(intent, startId);

        // A killed service is not restarted with a null intent, which submitTask would read.
        return START_NOT_STICKY;
    }

    private void handleCommand(Intent intent, int startId) {
        submitTask(startId, intent);
    }

    private void submitTask(final int startId, Intent intent) {
        // A missing or unknown action becomes -1 and falls to the default branch, which stops the
        // service.
        final int actionId = intent.getIntExtra(INPUT_PARAM_ACTION, -1);

        switch (actionId) {
            case ACTION_PLAY:
                // Only one player exists at a time; listeners see STOPPED and then PREPARING.
                stopAudio();

                setStateAndFireEvent(STATE_PREPARING);

                String audioUrl = intent.getStringExtra(INPUT_PARAM_URL);
                cardGuid = intent.getLongExtra(INPUT_PARAM_CARD_GUID, NO_CARD_GUID);

                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.setOnSeekCompleteListener(this);
                    // Returns at once; playback starts later in onPrepared.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    Log.e("TAG", "Playing audio error" + audioUrl, e);
                    // The player never got prepared, so it is released without a stop().
                    mediaPlayer.release();
                    mediaPlayer = null;
                    setStateAndFireEvent(STATE_STOPPED);
                    stopSelf(startId);
                }
                break;
            case ACTION_PAUSE:
                pauseAudio();
                break;
            case ACTION_RESUME:
                resumeAudio();
                break;
            case ACTION_STOP:
                // Only stops the service; the player is stopped and released in onDestroy.
                // stopSelf(startId) has no effect if a newer start is pending.
                stopSelf(startId);
                break;
            case ACTION_SEEKING:
                if(mediaPlayer != null) {
                    float seekRatio = intent.getFloatExtra(INPUT_PARAM_SEEKING_RATIO, 0f);
                    // The ratio scales the duration in milliseconds, e.g. 200000 ms at 0.25 seeks
                    // to 50000 ms.
                    int progress = ((int) (mediaPlayer.getDuration() * seekRatio));
                    mediaPlayer.seekTo(progress);
                }
                // Publishes even without a player, so listeners refresh either way.
                publishAudioEvent();
                break;
            default:
                stopSelf(startId);
                break;
        }
    }

    private void setStateAndFireEvent(int newState) {
        // State is set before publishing, so listeners read the new value.
        state = newState;
        publishAudioEvent();
    }

    public void pauseAudio() {
        // With no player yet only the state changes, and onPrepared keeps that pause.
        setStateAndFireEvent(STATE_PAUSED);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resumeAudio() {
        setStateAndFireEvent(STATE_PLAYING);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stopAudio() {
        // STOPPED is published first, so publishAudioEvent stores 1 and 0 without touching the
        // player being released.
        setStateAndFireEvent(STATE_STOPPED);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void publishAudioEvent() {
        if (listeners == null) {
            return;
        }
        // Duration and position are read from the player only while playing or paused; otherwise 1
        // and 0 are stored.
        boolean prehrava = state == STATE_PLAYING || state == STATE_PAUSED;
        lastMax = mediaPlayer == null || !prehrava ? 1 : mediaPlayer.getDuration();
        lastCurrent = mediaPlayer == null || !prehrava ? 0 : mediaPlayer.getCurrentPosition();

        for (AudioEventListener l : listeners) {
            l.onAudioStateChanged();
        }
    }

    public void onPrepared(MediaPlayer mp) {
        // A pause sent while preparing is kept; a later resume starts the prepared player.
        if (state == STATE_PAUSED) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Set without publishing; the next tick reports it within 250 ms.
        state = STATE_PLAYING;
    }

    public void onSeekComplete(MediaPlayer mp) {
    }

    // Called to indicate an error. Return true if the error has been handled successfully, false otherwise.
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "Audio error=" + what + " extra=" + extra);
        // Returning false makes MediaPlayer call onCompletion, which stops the service.
        return false;
    }

    public void onCompletion(MediaPlayer mp) {
        // Without a start id this stops the service even if later commands are pending; onDestroy
        // then releases the player.
        stopSelf();
    }

    public static void addListener(AudioEventListener l) {
        listeners.add(l);
    }

    public static void removeListener(AudioEventListener l) {
        listeners.remove(l);
    }

    public static long getCardGuid() {
        return cardGuid;
    }

    public static int getState() {
        return state;
    }

    public static int getLastMax() {
        // Returns 1 while stopped or preparing, so a position-to-duration ratio stays defined.
        return state == STATE_STOPPED || state == STATE_PREPARING ? 1 : lastMax;
    }

    public static int getLastCurrent() {
        return state == STATE_STOPPED || state == STATE_PREPARING ? 0 : lastCurrent;
    }

    public interface AudioEventListener {

        void onAudioStateChanged();
    }
}

/*
 * Robolectric tests of PointActivity, the pager of media cards reached from a guide point's detail
 * button. openPoint plays the whole path: guide, detail, ImportActivity downloading the cards,
 * result delivery, and the point screen. The tests then page through text, image, audio and video
 * cards. They cover the page indicator, the text size kept in preferences, image download and
 * full-screen viewing, AudioService playback states, and outside video players. Offline behaviour
 * is checked by clearing the active network, or through a GuideActivity subclass that reports
 * offlineMode true.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.SeekBar;

import cz.valvatec.audio.AudioService;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.entity.MediaCardDao;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PointScreensTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void importContent() {
        importPackage("content/cz", "main.xml");
        // The coverflow hint is turned off so opening a guide starts no hint screen in front of
        // the detail flow.
        BaseApplication.getInstance().getPreferences().setShowConverflowHint(false);
    }

    private static void settle() {
        // Moves the clock on by 500 ms, so delayed posts from the pager and the fragments run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A build whose offlineMode is on. */
    public static class OfflineGuideActivity extends GuideActivity {
        @Override
        public android.content.res.Resources getResources() {
            android.content.res.Resources base = super.getResources();
            return new android.content.res.Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id == R.bool.offlineMode || super.getBoolean(id);
                }
            };
        }
    }

    /**
     * ImportActivity downloads the point's cards in the background, so the test waits until it
     * finishes. Its result is then passed back to the guide, which is what starts PointActivity.
     */
    private PointActivity openPoint(long pointGuid) throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.intent(app, 1020L, pointGuid)).setup().get();
        settle();
        guide.findViewById(R.id.btnDetail).performClick();
        ImportActivity importing = next(guide, ImportActivity.class);
        waitFor(importing::isFinishing);
        deliverResult(guide, importing);
        PointActivity point = next(guide, PointActivity.class);
        settle();
        return point;
    }

    /**
     * Each media card is one page of this pager.
     */
    private static ViewPager pager(PointActivity point) {
        return (ViewPager) point.findViewById(R.id.pager);
    }

    private static void page(PointActivity point, int index) {
        pager(point).setCurrentItem(index);
        settle();
    }

    private static View pageView(PointActivity point, int index) {
        // Fragments are looked up by pager position, so a page must have been created, for example
        // by paging to it, before its view exists.
        return point.findFragmentByPosition(index).getView();
    }

    @Test
    public void detailImportsCardsAndPagesThroughThem() throws Exception {
        PointActivity point = openPoint(1030L);
        // Point 1030 has four cards, so there are four pages and four indicator dots.
        assertEquals(4, pager(point).getAdapter().getCount());
        ViewGroup indicator = (ViewGroup) point.findViewById(R.id.pagerIndicator);
        assertEquals(4, indicator.getChildCount());
        page(point, 2);
        // After paging to index 2, only dot 2 uses the active circle and dot 0 is inactive.
        assertEquals(R.drawable.page_indicator_active_circle,
                shadowOf(((ImageView) indicator.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_inactive_circle,
                shadowOf(((ImageView) indicator.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // a card deleted while the screen was away still backs its restored page
        ActivityController<PointActivity> shown = Robolectric.buildActivity(PointActivity.class, point.getIntent()).setup();
        settle();
        MediaCardDao cards = BaseApplication.getInstance().getGuideDB().newSession().getMediaCardDao();
        MediaCard text = cards.load(10300L);
        // Card 10300 is only marked deleted; the row stays in the database.
        text.setDeleted(true);
        cards.update(text);
        shown.recreate();
        settle();
        // After recreate, the adapter counts three pages instead of four.
        assertEquals(3, pager(shown.get()).getAdapter().getCount());

        // offline, with the cards stored, the detail opens without a download
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.intent(app, 1020L)).setup().get();
        settle();
        guide.findViewById(R.id.btnDetail).performClick();
        ImportActivity importing = next(guide, ImportActivity.class);
        // The cards are already stored, so ImportActivity finishes at once with RESULT_OK and
        // starts no download service.
        assertTrue(importing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(importing).getResultCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // With offlineMode on, detail skips ImportActivity entirely and starts the point screen
        // directly with point 1030.
        guide = Robolectric.buildActivity(OfflineGuideActivity.class, GuideActivity.intent(app, 1020L)).setup().get();
        settle();
        guide.findViewById(R.id.btnDetail).performClick();
        assertEquals(1030L, shadowOf(guide).getNextStartedActivity().getLongExtra(Activities.PARAM_POINT_GUID, 0));
    }

    @Test
    public void textSizeCyclesAndIsKept() throws Exception {
        PointActivity point = openPoint(1030L);
        page(point, 1);
        page(point, 0);
        // One press moves the text size from NORMAL to LARGER, stores it in preferences and
        // applies it to the open text page as a zoom of 125.
        point.findViewById(R.id.btnFontZoom).performClick();
        assertEquals(WebSettings.TextSize.LARGER, BaseApplication.getInstance().getPreferences().getWebviewTextSize());
        android.webkit.WebView text = (android.webkit.WebView) pageView(point, 0).findViewById(R.id.txtInfo);
        assertEquals(125, text.getSettings().getTextZoom());

        PointActivity next = openPoint(1032L);
        // A point opened later reads the stored size.
        assertEquals(WebSettings.TextSize.LARGER, next.getWebViewTextSize());
    }

    @Test
    public void imageDownloadsOnceAndShowsFullScreen() throws Exception {
        PointActivity point = openPoint(1030L);
        page(point, 1);
        pageView(point, 1).findViewById(R.id.imgImage).performClick();
        // The image is not stored yet, so the tap first runs DownloadFileActivity. Its result
        // starts the viewer with a path inside the image cache folder.
        DownloadFileActivity download = next(point, DownloadFileActivity.class);
        waitFor(download::isFinishing);
        deliverResult(point, download);
        Intent viewer = shadowOf(point).getNextStartedActivity();
        String path = viewer.getStringExtra(Activities.PARAM_IMAGE_PATH);
        assertTrue(new File(path).length() > 0);
        assertTrue(path.startsWith(cz.valvatec.utils.GuideUtils.getImageCacheDirectory().getPath()));
        // the decoded image outlives a garbage collection before it is shown
        List<Runnable> decoding = new ArrayList<Runnable>();
        // Background tasks are collected in a list instead of run, so the test decides when
        // decoding happens.
        ShadowPausedAsyncTask.overrideExecutor(decoding::add);
        ImageView full = (ImageView) Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get().findViewById(R.id.image);
        decoding.remove(0).run();
        // A garbage collection between decoding and display must not lose the decoded bitmap.
        System.gc();
        settle();
        assertTrue(full.getDrawable() != null);
        // a file that is gone leaves the viewer empty, its loading dialog closed
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ImageView none = (ImageView) Robolectric.buildActivity(ImageViewerActivity.class, ImageViewerActivity.intent(app, path + ".gone")).setup().get().findViewById(R.id.image);
        decoding.remove(0).run();
        settle();
        // The viewer must close its loading dialog even when nothing was decoded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(none.getDrawable());

        // The second tap finds the cached file and starts the viewer with the same path, without
        // downloading again.
        pageView(point, 1).findViewById(R.id.imgImage).performClick();
        assertEquals(path, shadowOf(point).getNextStartedActivity().getStringExtra(Activities.PARAM_IMAGE_PATH));

        // Point 1031's image is protected. The download ends in the unauthorized alert, and the
        // wait lasts until the progress dialog has been replaced by it.
        PointActivity protectedPoint = openPoint(1031L);
        page(protectedPoint, 1);
        pageView(protectedPoint, 1).findViewById(R.id.imgImage).performClick();
        next(protectedPoint, DownloadFileActivity.class);
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertEquals(app.getString(R.string.downloadDataUnathorized),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static int icon(View audio) {
        // The play button's state is read from the resource id of its current drawable.
        return shadowOf(((ImageView) audio.findViewById(R.id.imgPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void audioPlaysPausesSeeksAndStops() throws Exception {
        String url = "http://127.0.0.1:18080/files/audio.mp3";
        // The shadow player reports a 120000 ms track that takes 10 ms to prepare, which is
        // 0:02:00 in the max position field.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 10));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // A one-element array lets the lambda hand out the shadow of each player that is created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        PointActivity point = openPoint(1030L);
        page(point, 2);
        View audio = pageView(point, 2);
        audio.findViewById(R.id.imgPlay).performClick();
        // The icon turns to pause only once playback has started, and that happens asynchronously.
        waitFor(() -> icon(audio) == R.drawable.ic_audio_pause_normal);
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.txtMaxPosition).getVisibility());
        waitFor(() -> "0:02:00".equals(((android.widget.TextView) audio.findViewById(R.id.txtMaxPosition)).getText().toString()));

        // Clicking again pauses playback, and a third click starts it again.
        audio.findViewById(R.id.imgPlay).performClick();
        waitFor(() -> icon(audio) == R.drawable.ic_audio_play_normal);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        audio.findViewById(R.id.imgPlay).performClick();
        waitFor(() -> icon(audio) == R.drawable.ic_audio_pause_normal);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        SeekBar seekBar = (SeekBar) audio.findViewById(R.id.progress);
        // Half of the bar's maximum maps to half the duration, so seekAudio must move the player
        // to at least 60000 ms.
        seekBar.setProgress(seekBar.getMax() / 2);
        ((PointAudioFragment) point.findFragmentByPosition(2)).seekAudio();
        waitFor(() -> player[0].getCurrentPositionRaw() >= 60000);

        // Leaving the audio page stops the service and releases the player, which ends in the END
        // state.
        page(point, 3);
        waitFor(() -> AudioService.getState() == AudioService.STATE_STOPPED);
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        // a pause sent while the track is still preparing holds it once prepared
        page(point, 2);
        PointAudioFragment audioPage = (PointAudioFragment) point.findFragmentByPosition(2);
        // The pause is sent before the service has prepared the track. Once the service runs both
        // requests, it stays paused with the player prepared and not started.
        audioPage.playAudio(url);
        audioPage.pauseAudio();
        runStartedServices();
        settle();
        assertEquals(AudioService.STATE_PAUSED, AudioService.getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, player[0].getState());

        // a track that cannot be opened ends stopped, with its player released
        String missing = "http://127.0.0.1:18080/files/missing.mp3";
        // Setting this data source throws an IOException, so playback fails while opening.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("unreachable"));
        audioPage.playAudio(missing);
        runStartedServices();
        assertEquals(AudioService.STATE_STOPPED, AudioService.getState());
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        // Offline, the play button only shows the no-connection alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page(point, 2);
        pageView(point, 2).findViewById(R.id.imgPlay).performClick();
        assertEquals(app.getString(R.string.noConnectionToSeeMediaContent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void videoGoesToAnOutsidePlayerOrSaysThereIsNone() throws Exception {
        PointActivity point = openPoint(1030L);
        page(point, 3);
        // No installed app handles the video, so the tap only shows an alert and starts nothing.
        pageView(point, 3).findViewById(R.id.imgPlay).performClick();
        AlertDialog noPlayer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.noVideoPlayerInstaller), shadowOf(noPlayer).getMessage().toString());
        assertNull(shadowOf(point).getNextStartedActivity());
        // The positive button dismisses the alert.
        noPlayer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(noPlayer.isShowing());

        Intent play = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1:18080/files/video.mp4"), "video/*");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "org.example.player";
        player.activityInfo.name = "Player";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(play, player);

        pageView(point, 3).findViewById(R.id.imgPlay).performClick();
        Intent started = shadowOf(point).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("video/*", started.getType());
        assertEquals("http://127.0.0.1:18080/files/video.mp4", started.getDataString());
    }
}

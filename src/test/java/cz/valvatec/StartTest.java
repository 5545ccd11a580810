/*
 * Drives the app's screens from launch: the launcher activity named in the manifest, the splash
 * delay, the language choice, the import screen with its progress and result dialogs, and the
 * content list. Imports go to the local content server or to a socket that accepts but never
 * answers. Preferences and connectivity are changed through Robolectric before the screens are
 * built. The inherited next, deliverResult and waitFor follow started activities, pass an import's
 * result back to the language screen and wait for conditions.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Resolves the launcher through the package manager and instantiates its class by name, so the
     * test follows whatever the manifest declares rather than a fixed class.
     */
    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void splashOpensLanguageScreenOrReportsMissingStorage() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreenActivity);
        // Advances the main looper 2.5 s so the splash's delayed step has run before the next
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(splash, LanguageActivity.class);
        assertTrue(splash.isFinishing());

        // Clears the initialized flag, removes the Android directory in external storage and puts
        // a plain file of that name in its place. The test then expects the externalStorageError
        // dialog and no started activity.
        BaseApplication.getInstance().getPreferences().setApplicationInitialized(false);
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        org.taltevik.utils.IOUtils.deleteDir(android);
        assertTrue(android.createNewFile());
        splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.externalStorageError), shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }

    /** Points the Czech content URL, a stored setting, at url. */
    private static void setCzechContentUrl(String url) {
        // commit() writes synchronously, so the URL is stored before the language screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(cz.valvatec.utils.GuideUtils.PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE).edit().putString("czechContentUrl", url).commit();
    }

    private LanguageActivity languageScreen() {
        // Built with LanguageActivity.intent and taken through setup, so its views exist before a
        // button is clicked.
        return Robolectric.buildActivity(LanguageActivity.class, LanguageActivity.intent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Prints what a screen shows: its activity and its visible texts. */
    static void print(Activity screen) {
        // A fixed 480×800 measure and layout runs first so the views have sizes when their texts
        // are collected; the output goes only to standard out and nothing is asserted.
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ":" + texts);
    }

    @Test
    public void choosingALanguageImportsItAndShowsItsPlaces() throws Exception {
        Activity splash = launch();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        LanguageActivity language = next(splash, LanguageActivity.class);
        print(language);
        // Tapping German must open ImportActivity with a dialog showing. Once that screen
        // finishes, its result is handed back to the language screen, which must then open
        // ContentActivity.
        language.findViewById(R.id.btnGerman).performClick();
        ImportActivity importing = next(language, ImportActivity.class);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        waitFor(importing::isFinishing);
        deliverResult(language, importing);

        ContentActivity content = next(language, ContentActivity.class);
        ListView list = (ListView) content.findViewById(R.id.list);
        print(content);
        // the header, then the two places that are not deleted
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the first place after the header row, and its first text line must read exactly
        // as shown.
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.listRowLine1);
        assertEquals("Sammlungen: Main building", title.getText().toString());
    }

    /** A build whose auto_language_selection names a language. */
    public static class AutoEnglishLanguageActivity extends LanguageActivity {
        /**
         * Wraps the base resources in an anonymous Resources on the same assets, metrics and
         * configuration. It answers "EN" for auto_language_selection and delegates every other id,
         * so only that one string differs.
         */
        @Override
        public android.content.res.Resources getResources() {
            android.content.res.Resources base = super.getResources();
            return new android.content.res.Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.auto_language_selection ? "EN" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void autoSelectedLanguageImportsWithoutATap() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(AutoEnglishLanguageActivity.class).setup().get();
        // With no tap, the screen must already have started the import for a result, with the
        // English content URL in IN_URL.
        Intent importing = shadowOf(language).getNextStartedActivityForResult().intent;
        assertEquals("http://127.0.0.1:18080/content/en", importing.getStringExtra("IN_URL"));
    }

    @Test
    public void cancellingTheProgressReturnsToTheLanguageScreen() throws Exception {
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Points Czech content at a socket that accepts but never answers, so the import stays
            // in progress while its dialog is cancelled.
            setCzechContentUrl("http://127.0.0.1:" + silent.getLocalPort() + "/content/cz");
            LanguageActivity language = languageScreen();
            language.findViewById(R.id.btnCzech).performClick();
            ImportActivity importing = next(language, ImportActivity.class);
            // Runs the services the import started so it actually connects; the 10 s accept
            // timeout then fails the test instead of hanging if it never does.
            runStartedServices();
            silent.setSoTimeout(10000);
            try (java.net.Socket connection = silent.accept()) {
                // Cancelling the progress dialog must finish the import screen with
                // RESULT_CANCELED. After that result is delivered, the language screen must start
                // nothing and stay open.
                ShadowAlertDialog.getLatestDialog().cancel();
                waitFor(importing::isFinishing);
            }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(importing).getResultCode());
            deliverResult(language, importing);
            assertTrue(shadowOf(language).getNextStartedActivity() == null);
            assertTrue(!language.isFinishing());
        }
    }

    /**
     * Set by importDialog so a test can read what the import screen started after a dialog button
     * is pressed.
     */
    private ImportActivity importing;

    private AlertDialog importDialog(String url) throws Exception {
        setCzechContentUrl(url);
        LanguageActivity language = languageScreen();
        language.findViewById(R.id.btnCzech).performClick();
        importing = next(language, ImportActivity.class);
        // Waits until the latest dialog is no longer the progress dialog, that is, until the
        // import has replaced it with its result dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void importFailuresShowTheirDialogs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.downloadDataUnathorized),
                message(importDialog("http://127.0.0.1:18080/files/protected/big.png")));
        // Resetting the recorded dialogs keeps the previous result dialog, which is not a
        // ProgressDialog, from satisfying the next importDialog wait at once.
        ShadowAlertDialog.reset();
        // A path the server does not serve must end with the general importDataError message.
        assertEquals(app.getString(R.string.importDataError), message(importDialog("http://127.0.0.1:18080/missing")));
        ShadowAlertDialog.reset();

        // Server on 18081 with a different last argument; the positive button of its update dialog
        // must start an activity whose data is the androidMarketURL string.
        server.ContentServer newer = new server.ContentServer(TestContent.ROOT, 18081, 3).start();
        try {
            AlertDialog update = importDialog("http://127.0.0.1:18081/content/cz");
            assertEquals(app.getString(R.string.applicationUpdateAvailable), message(update));
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the click's work run before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(importing).getNextStartedActivity();
            assertEquals(app.getString(R.string.androidMarketURL), store.getDataString());
        } finally {
            newer.stop();
        }
        ShadowAlertDialog.reset();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result dialog must show the noConnectionTitle text as its
        // message.
        shadowOf(cm).setActiveNetworkInfo(null);
        AlertDialog offline = importDialog("http://127.0.0.1:18080/content/cz");
        assertEquals(app.getString(R.string.noConnectionTitle), message(offline));
    }
}

/*
 * Base class for Robolectric UI tests that import content from a local HTTP server and then drive
 * activities and services by hand. One server runs for each test class. Before each test, storage
 * is marked mounted and the service and activity bookkeeping is reset. The helpers read list rows
 * as text, find and tap views, take the system's part in starting and destroying services, and
 * pass activity results back.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cz.valvatec.action.ActionExecutorService;
import cz.valvatec.audio.AudioService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cz.valvatec.entity.ObjectFactoryImpl;
import cz.valvatec.importer.ObjectContextImpl;
import cz.valvatec.utils.GuideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowService;
import org.taltevik.Importer;
import org.taltevik.ImporterConfig;
import org.taltevik.Parameters;

import server.ContentServer;

/**
 * Runs the app's screens against the stand-in content server, as a user on a device would.
 */
public abstract class AppTest {

    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Serves TestContent.ROOT on port 18080, the same port that importPackage builds its URLs
        // with.
        server = new ContentServer(TestContent.ROOT, 18080, 1).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The running services, one instance per class, as the system keeps them. */
    private static final Map<String, ServiceController<?>> services = new HashMap<String, ServiceController<?>>();
    /** The last start id that each running service was given. */
    private static final Map<String, Integer> startIds = new HashMap<String, Integer>();

    @Before
    public void mountStorage() {
        // External storage reports mounted for every test, before any import or activity runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Services from an earlier test are dropped without being destroyed, so each test starts
        // with none running.
        services.clear();
        startedBy.clear();
    }

    /** Imports a package of the stand-in server as the app's import action does. */
    protected static void importPackage(String path, String xmlName) {
        // Starts from the default config and replaces the directories, the entity factory, the
        // store and the HTTP client with the app's own, so the import writes into a new session of
        // the app's database.
        ImporterConfig config = ImporterConfig.defaultConfig();
        config.setAppDataDir(GuideUtils.getAppDataDirectory());
        config.setTmpDir(GuideUtils.getTmpDirectory());
        config.setObjectFactory(new ObjectFactoryImpl());
        config.setObjectContext(new ObjectContextImpl(BaseApplication.getInstance().getGuideDB().newSession()));
        config.setImporterHttpClient(BaseApplication.getInstance().getImporterHttpClient());
        new Importer(config).importData("http://127.0.0.1:18080/" + path, new Parameters(), xmlName);
    }

    /** The texts of the rows that the list shows, its header first. */
    protected static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder b = new StringBuilder();
            // Each row view is built fresh from the adapter with no recycled view, so the texts
            // follow the adapter's data.
            collectTexts(list.getAdapter().getView(i, null, list), b);
            // Trimming drops the leading space before the first bracket: a row with Title and 3
            // min reads [Title] [3 min].
            texts.add(b.toString().trim());
        }
        return texts;
    }

    /** Appends the texts of the visible text views under view. */
    protected static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing; each non-empty text is trimmed and bracketed, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText().toString().trim()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible view under root whose text is text. */
    protected static View viewWithText(View root, String text) {
        // A depth-first search for an exact, case-sensitive text match; the first match wins, and
        // null means there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row at position of list. */
    protected static void tapRow(ListView list, int position) {
        // Goes through the list's item click path with a freshly built row view, so the listener
        // runs as it would for a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** Runs the services that were started, as the system would. */
    protected static void runStartedServices() {
        // A service that stopped itself, without an id or with its last start id, is destroyed,
        // as the system does.
        for (String name : new ArrayList<String>(services.keySet())) {
            ShadowService shadow = shadowOf(services.get(name).get());
            // For example, a service started twice holds start id 2: stopSelf(1) leaves it
            // running, while stopSelf(2) destroys it.
            if (shadow.isStoppedBySelf() && (shadow.getStopSelfId() == 0 || shadow.getStopSelfId() == startIds.get(name))) {
                destroyService(name);
            }
        }
        Intent intent;
        // Drains every start request the application has recorded, including ones queued by a
        // service started earlier in this same loop.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> service = services.get(name);
            // The first start creates the service. Only AudioService gets its own class; every
            // other name is built as ActionExecutorService.
            if (service == null) {
                service = name.equals(AudioService.class.getName())
                        ? Robolectric.buildService(AudioService.class, intent).create()
                        : Robolectric.buildService(ActionExecutorService.class, intent).create();
                services.put(name, service);
                startIds.put(name, 0);
            }
            // Start ids count up from 1 for each service, as the system numbers them, and the
            // stopSelf ids above are compared with them.
            startIds.put(name, startIds.get(name) + 1);
            service.withIntent(intent).startCommand(0, startIds.get(name));
        }
    }

    /** Destroys a running service, as the system may at any time. */
    protected static void destroyService(String name) {
        // Destroying also drops the controller, so the next start intent for that class builds a
        // new instance with its start id counted from 1 again.
        services.remove(name).destroy();
    }

    /** Lets the main thread and the background actions run until condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each ending in a 20 ms pause, give background threads about ten
        // seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            runStartedServices();
            // Services run first, then the queued main-thread messages, so any results they post
            // are in place before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The intents that started the activities that next opened. */
    private static final Map<Activity, Intent> startedBy = new HashMap<Activity, Intent>();

    /** Opens the activity that from started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the intent resolves through the package manager to expected, so an intent
        // aimed at the wrong screen is caught here.
        assertEquals(expected.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // The activity gets a copy of the intent and goes through setup, while the original intent
        // object is kept for deliverResult.
        T activity = Robolectric.buildActivity(expected, new Intent(intent)).setup().get();
        startedBy.put(activity, intent);
        return activity;
    }

    /** Hands the result of a finished activity back to the one that started it. */
    protected static void deliverResult(Activity caller, Activity finished) {
        Intent started = startedBy.get(finished);
        // The finished activity's result code and data are passed with the very intent that
        // started it, so the caller can match them to its request.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}

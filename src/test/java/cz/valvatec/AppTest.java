package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cz.valvatec.action.ActionExecutorService;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.ContentServer;

/**
 * Runs the app's screens against the stand-in content server, as a user on a device would.
 */
public abstract class AppTest {

    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(TestContent.ROOT, 18080, 1).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the services that were started, as the system would. */
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(ActionExecutorService.class.getName())) {
                Robolectric.buildService(ActionExecutorService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Lets the main thread and the background actions run until condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Opens the activity that from started last, checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the result of a finished activity back to the one that started it. */
    protected static void deliverResult(Activity caller, Activity finished) {
        Intent started = finished.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}

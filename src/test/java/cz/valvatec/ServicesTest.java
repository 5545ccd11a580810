/*
 * Runs the import action end to end under Robolectric against local HTTP endpoints and checks what
 * it reports. startImport builds an ImportAction, registers a ListenerActivity and a progress
 * callback for its id, starts the action and runs the started services. finish then polls the
 * ActionManager until that id is done and returns the manager's record. The tests cover a
 * successful content import, failures that carry an ImporterException reason, and UTF-8 form
 * encoding in SingleThreadHttpClient. They also cancel running and queued imports by holding a
 * connection open on a socket that never answers.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import cz.valvatec.action.ActionExecutorService;
import cz.valvatec.action.ActionListener;
import cz.valvatec.action.ActionManager;
import cz.valvatec.action.ActionState;
import cz.valvatec.importer.GuideHttpInterceptor;
import cz.valvatec.importer.ImportAction;
import cz.valvatec.importer.ImportProgressBroadcaster;
import cz.valvatec.importer.SingleThreadHttpClient;
import cz.valvatec.utils.GuideUtils;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.taltevik.ImporterException.Reason;
import org.taltevik.Parameter;
import org.taltevik.Parameters;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTest {

    /** A screen that follows an action, as ImportActivity does. */
    public static class ListenerActivity extends Activity implements ActionListener<ImportAction> {
        /**
         * Every onActionChange call is appended, so tests can count callbacks; a finished import
         * is expected to produce exactly one.
         */
        final List<ImportAction> changes = new ArrayList<ImportAction>();

        @Override
        public void onActionChange(ImportAction action) {
            changes.add(action);
        }
    }

    /**
     * Replaced on every startImport call, so after several imports it is the listener of the
     * latest one.
     */
    private ListenerActivity listener;
    /**
     * Shared by all imports a test starts, since each registration appends to this same list.
     */
    private final List<Integer> phases = new ArrayList<Integer>();

    private ImportAction startImport(String url) {
        ActionManager manager = BaseApplication.getInstance().getActionManager();
        listener = Robolectric.buildActivity(ListenerActivity.class).setup().get();
        ImportAction action = new ImportAction(manager);
        action.setUrl(url);
        action.setTmpDir(GuideUtils.getTmpDirectory());
        action.setAppDataDir(GuideUtils.getAppDataDirectory());
        action.setXmlFileName("main.xml");
        // The listener and progress callback are registered before start(), so no change or phase
        // that the start triggers is missed.
        manager.registerListener(action.getActionId(), listener);
        ImportProgressBroadcaster.register(action.getActionId(), (phase, progress) -> phases.add(phase));
        action.start();
        // Robolectric does not run started services by itself; this drives them so the action
        // actually begins.
        runStartedServices();
        return action;
    }

    private ImportAction finish(ImportAction action) throws Exception {
        ActionManager manager = BaseApplication.getInstance().getActionManager();
        // Polls until done; the returned action is the one the manager holds under the id, not
        // necessarily the argument.
        waitFor(() -> manager.getAction(action.getActionId()).isDone());
        return manager.getAction(action.getActionId());
    }

    @Test
    public void importsContentFromServer() throws Exception {
        String url = BaseApplication.getInstance().getPreferences().getEnglishContentUrl();
        ImportAction action = finish(startImport(url));

        assertEquals(ActionState.SUCCESS, action.getState());
        assertEquals(1, listener.changes.size());
        assertTrue(listener.changes.get(0).isSuccess());
        // Phase 2 must have been broadcast at least once during the import.
        assertTrue(phases.contains(2));
        assertTrue(new File(GuideUtils.getAppDataDirectory(), "welcome.png").isFile());
        assertTrue(new File(GuideUtils.getAppDataDirectory(), "img/place10.png").isFile());
        assertEquals("Collections", BaseApplication.getInstance().getGuideDB().newSession().getGalleryContentDao()
                .load(2001L).getTitle());
    }

    @Test
    public void importErrorsEndWithTheirReason() throws Exception {
        // The protected path on the server at port 18080 must end the import with UNAUTHORIZED.
        ImportAction action = finish(startImport("http://127.0.0.1:18080/files/protected/big.png"));
        assertTrue(action.isFailure());
        assertEquals(Reason.UNAUTHORIZED, action.getErrorReason());

        // A second server on port 18081 over the same content root, built with a different last
        // argument; an import from it must end with APPLICATION_UPDATE_AVAILABLE. It is stopped in
        // finally so its port is freed even when the assertion fails.
        ContentServer newer = new ContentServer(TestContent.ROOT, 18081, 3).start();
        try {
            action = finish(startImport("http://127.0.0.1:18081/content/cz"));
            assertEquals(Reason.APPLICATION_UPDATE_AVAILABLE, action.getErrorReason());
        } finally {
            newer.stop();
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the import must fail with NO_CONNECTION_AVAILABLE; this step
        // comes last because the shadow stays offline for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
        action = finish(startImport("http://127.0.0.1:18080/content/cz"));
        assertEquals(Reason.NO_CONNECTION_AVAILABLE, action.getErrorReason());
    }

    @Test
    public void formValuesAreSentAsUtf8() throws Exception {
        // A one-element array lets the anonymous interceptor hand back the request it saw.
        HttpRequestBase[] sent = new HttpRequestBase[1];
        SingleThreadHttpClient client = new SingleThreadHttpClient(new GuideHttpInterceptor(BaseApplication.getInstance().getPreferences()) {
            @Override
            public void interceptPost(HttpRequestBase req, List<NameValuePair> nvpParams) {
                // The super call runs first, so the captured request holds whatever the
                // interceptor itself adds.
                super.interceptPost(req, nvpParams);
                sent[0] = req;
            }
        });
        Parameters params = new Parameters();
        params.add(new Parameter("title", "Žluťoučký kůň"));
        client.post(new URL("http://127.0.0.1:18080/files/big.png"), new File(GuideUtils.getTmpDirectory(), "big.png"), params, null);
        HttpEntity form = ((HttpPost) sent[0]).getEntity();
        // The form entity must carry no Content-Encoding, and the body must start with the title
        // percent-encoded as UTF-8; the trailing & requires more pairs to follow it.
        assertNull(form.getContentEncoding());
        assertTrue(EntityUtils.toString(form).startsWith("title=" + URLEncoder.encode("Žluťoučký kůň", "UTF-8") + "&"));
    }

    @Test
    public void cancelledImportIsTerminated() throws Exception {
        // Port 0 lets the system pick a free port; the socket accepts but never answers, so the
        // import stays blocked on its request. The 10 s accept timeout makes the test fail rather
        // than hang if no connection comes.
        try (ServerSocket silent = new ServerSocket(0)) {
            silent.setSoTimeout(10000);
            ImportAction action = startImport("http://127.0.0.1:" + silent.getLocalPort() + "/content/cz");
            try (Socket connection = silent.accept()) {
                // Cancelling while the request is open must end the action as terminated and
                // report that as the listener's first change.
                action.cancel();
                action = finish(action);
                assertTrue(action.isTerminated());
                assertTrue(listener.changes.get(0).isTerminated());
            }
        }
    }

    @Test
    public void queuedImportsAreCancelledAndTheServiceStillStops() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            silent.setSoTimeout(10000);
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/content/cz";
            ImportAction running = startImport(url);
            // Same URL; the single accepted connection is held by the first import, and this
            // second one is cancelled while it waits.
            ImportAction queued = startImport(url);
            try (Socket connection = silent.accept()) {
                queued.cancel();
            }
            // Closing the connection without a response must end the running import as a failure,
            // after which the wake lock must be released.
            assertTrue(finish(running).isFailure());
            waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());

            running = startImport(url);
            queued = startImport(url);
            try (Socket connection = silent.accept()) {
                // Destroying the executor service while the first import holds the connection must
                // terminate the queued one.
                destroyService(ActionExecutorService.class.getName());
                assertTrue(finish(queued).isTerminated());
            }
        }
    }
}

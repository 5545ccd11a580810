package cz.valvatec.action;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import cz.valvatec.BaseApplication;
import cz.valvatec.db.GuideDB;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.taltevik.ImporterHttpClient;

/**
 * Prijima pozadavky na provedeni akce a provadi je v pozadi.
 */
public class ActionExecutorService extends Service {

	private static final String TAG = "ActionExecutorService";

	/**
	 * Parametr akce komponenty ve <code>Service</code>. Identifikacni cislo akce pro <code>ActionManager</code>,
	 * ktere se jiz nemuze zmenit.
	 */
	public static final String INPUT_PARAM_ACTION_ID = "actionId";

	/**
	 * A single thread runs the submitted actions one at a time in submission order. Later ones
	 * wait in the queue.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();
	private ActionManager actionManager;
	private PowerManager.WakeLock wl;
	private ImporterHttpClient httpDownloader;
	private GuideDB guideDB;

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while actions run with the screen off. It is
		// held from onCreate until onDestroy.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ActionExecutorService.class.getSimpleName());
		wl.acquire();

		Log.i(TAG, "onCreate() - " + this);

		final BaseApplication app = BaseApplication.getInstance();
		this.actionManager = app.getActionManager();
		this.httpDownloader = app.getImporterHttpClient();
		this.guideDB = app.getGuideDB();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		wl.release();

		Log.i(TAG, "onDestroy()" + this);

		// shutdownNow interrupts the running action and returns the queued ones that never
		// started, each as the ActionFuture that submitTask queued.
		List<Runnable> awaitingExecution = executorService.shutdownNow();
		for (Runnable runnable : awaitingExecution) {
			actionManager.cancel(((ActionFuture) runnable).wrapper.actionId);
		}

		httpDownloader.close();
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

		// If the process is killed, the service is not restarted, so queued actions are not
		// delivered again.
		return START_NOT_STICKY;
	}

	private void handleCommand(Intent intent, int startId) {
		Log.i(TAG, "Sluzba startuje se startId=" + startId);
		submitTask(startId, intent);
	}

	private void submitTask(final int startId, Intent intent) {
		// getExtras() must not be null here. ActionManagerImpl.start always puts the action id
		// into the intent.
		final int actionId = intent.getExtras().getInt(INPUT_PARAM_ACTION_ID);
		Log.d(TAG, "Submitting action to executor service actionId=" + actionId);
		ActionFuture future = new ActionFuture(new RunnableWrapper(startId, actionId));
		executorService.execute(future);
		// The future is stored so that ActionManager.cancel can interrupt or drop this action
		// later.
		actionManager.registerStartedAction(actionId, future);
	}

	/**
	 * Vykonava akci z {@link ActionManager} a po jejim dokonceni zastavi celou sluzbu (coz vzhledem k jeho roli je
	 * skutecny konec).
	 */
	private class RunnableWrapper implements Runnable {
		private final int startId;
		private final int actionId;

		public RunnableWrapper(int startId, int actionId) {
			super();
			this.startId = startId;
			this.actionId = actionId;
		}

		public void run() {
			Log.i(TAG, "Spoustim akci actionId=" + actionId);
			Action action = actionManager.getAction(actionId);

			if (action != null) {
				// zde by mohlo dojit ke crashi z nejakeho duvodu, ale v pripade ze je akce
				// opravdu uz dokoncena (nebo jinak zrusena) tak to zadnou chybu nezpusobi
				if (!action.isDone()) {
					action.execute(new ActionExecutionContext() {

						@Override
						public ImporterHttpClient getHttpClient() {
							return httpDownloader;
						}

						@Override
						public Context getAndroidContext() {
							return getApplicationContext();
						}

						@Override
						public GuideDB getGuideDB() {
							return guideDB;
						}
					});
					Log.i(TAG, "Akce vykonana actionId=" + actionId);
				} else {
					Log.i(TAG, "Akci uz nema cenu vykonavat actionId=" + actionId + " state=" + action.getState());
				}
			}
			// This runs even when the action is missing or already done. stopSelf(startId) only
			// stops the service if no later start arrived, so queued actions keep it alive.
			ActionExecutorService.this.stopSelf(startId);
		}
	}

	/**
	 * The queued form of a {@link RunnableWrapper}. It keeps the action id for onDestroy. An action
	 * cancelled while still queued never runs its wrapper, so its turn here stops the service.
	 */
	private class ActionFuture extends FutureTask<Void> {
		private final RunnableWrapper wrapper;

		public ActionFuture(RunnableWrapper wrapper) {
			super(wrapper, null);
			this.wrapper = wrapper;
		}

		@Override
		public void run() {
			super.run();
			if (isCancelled()) {
				ActionExecutorService.this.stopSelf(wrapper.startId);
			}
		}
	}

}

/*
 * Shows the splash layout, stores the platform size and screen density in preferences, then after
 * 500 ms either goes on to LanguageActivity or first checks the app data directory. startTime is
 * taken before super.onCreate, so startApp can keep the splash up for at least MIN_SHOWTIME_PERIOD
 * in total. The Handler created in onCreate carries both delays. A missing or failing data
 * directory shows a non-cancelable error dialog whose button finishes the activity, and the
 * initialized flag is set only once that check passes.
 */
package cz.valvatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuideUtils;

import java.io.File;

/**
 * Main activity with initial loader.
 */
public class SplashScreenActivity extends Activity {

	private static final String TAG = "SplashScreenActivity";

	/** Dialog for showing setup error */
	private static final int DIALOG_SETUP_ERROR = 1;
	/** Dialog for showing external storage error */
	private static final int DIALOG_EXTERNAL_STORAGE_ERROR = 2;

	/** Minimal showtime period */
	private static final int MIN_SHOWTIME_PERIOD = 2000;

	private Handler handler;
	private GuidePreferences settings;
	/**
	 * Wall-clock millis at the start of onCreate; the base for the minimum showtime.
	 */
	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		startTime = System.currentTimeMillis();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen_activity);

		settings = BaseApplication.getInstance().getPreferences();

		// Resolve platform
		settings.setGuidePlatform(GuideUtils.resolvePlatformSize(this));

		// Store screen density
		settings.setScreenDensity(GuideUtils.resolvePlatformDensity(this));
		Log.i(TAG, "SCREEN DENISTY: " + GuideUtils.resolvePlatformDensity(this));

		// Initialize local handler
		handler = new Handler();


		// Wait briefly before starting or setting up the app
		handler.postDelayed(new Runnable() {

			public void run() {
				// The flag is set by setupApp once the storage check passes, so later launches
				// skip that check.
				if (settings.isApplicationInitialized()) {
					startApp();
				}
				else {
					setupApp();
				}
			}
		}, 500);
	}



	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog = null;

		switch (id) {
			case DIALOG_SETUP_ERROR:
				AlertDialog.Builder setupErrorBuilder = new AlertDialog.Builder(SplashScreenActivity.this);
				setupErrorBuilder.setMessage(R.string.setupAppError);
				setupErrorBuilder.setCancelable(false);
				setupErrorBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						// The dialog cannot be cancelled, so this button is the only way out and
						// it ends the activity.
						setResult(RESULT_OK, getIntent());
						finish();
					}
				});
				dialog = setupErrorBuilder.create();
				break;
			case DIALOG_EXTERNAL_STORAGE_ERROR:
				AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
				builder.setMessage(R.string.externalStorageError);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						setResult(RESULT_OK, getIntent());
						finish();
					}
				});
				dialog = builder.create();
				break;
		}

		return dialog;
	}

	/**
	 * Start application after ensuring app was set up successfully
	 */
	private void startApp() {
		// With the initial 500 ms delay, timeSpentInHere is about 500, so doStartApp is posted
		// about 1500 ms later, giving roughly 2000 ms on screen.
		long timeSpentInHere = System.currentTimeMillis() - startTime;
		// Make sure we show splashscreen for at least MIN_SHOWTIME_PERIOD
		if (timeSpentInHere < MIN_SHOWTIME_PERIOD) {
			handler.postDelayed(new Runnable() {
				public void run() {
					doStartApp();
				}
			}, MIN_SHOWTIME_PERIOD - timeSpentInHere);
		}
		else {
			doStartApp();
		}
	}

	/**
	 * Go to LanguageActivity
	 */
	private void doStartApp() {
		startActivity(LanguageActivity.intent(SplashScreenActivity.this));
		finish();
	}

	/**
	 * Setup app for first use
	 */
	private void setupApp() {
		try {
			File file = GuideUtils.getAppDataDirectory();
			// A missing directory and an exception while resolving it lead to the same dialog, and
			// both return before the flag is set, so the check runs again on the next launch.
			if (!file.exists()) {
				Log.e(TAG, "Error while checking external storage");
				showDialog(DIALOG_EXTERNAL_STORAGE_ERROR);
				return;
			}
		}
		catch (Exception e) {
			Log.e(TAG, "Error while checking external storage");
			showDialog(DIALOG_EXTERNAL_STORAGE_ERROR);
			return;
		}

		// The flag is stored before startApp so that setup runs only until it first succeeds.
		settings.setApplicationInitialized(true);
		startApp();
	}

}

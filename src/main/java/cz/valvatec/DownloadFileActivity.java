/*
 * Downloads one URL to a local file behind a spinner dialog and returns the outcome to the caller
 * as an activity result. The DownloadFileAction runs under the application's ActionManager, so it
 * outlives a recreated activity. The action id is saved in the instance state and looked up again
 * in onCreate, and the listener is attached in onResume and detached in onPause. Each state change
 * reaches reportAction, which returns RESULT_OK on success and RESULT_CANCELED on termination, and
 * shows an error dialog on failure.
 */
package cz.valvatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cz.valvatec.action.ActionListener;
import cz.valvatec.action.ActionManager;
import cz.valvatec.importer.DownloadFileAction;
import cz.valvatec.utils.BundleHelper;

import java.io.File;

public class DownloadFileActivity extends Activity implements
		ActionListener<DownloadFileAction> {

	private static final String TAG = "ImportActivity";

	private ActionManager actionManager;

	private DownloadFileAction action;

	private String filePath;

	private String url;

	private ProgressDialog progressDialog = null;

	/**
	 * Ids for the managed dialogs built in onCreateDialog.
	 */
	private static final int DIALOG_PROGRESS = 1;
	private static final int DOWNLOAD_ERROR = 2;
	private static final int DOWNLOAD_UNAUTHORIZED = 3;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty_activity);

		actionManager = BaseApplication.getInstance().getActionManager();

		url = BundleHelper.getString(getIntent(), Activities.PARAM_URL, null);
		filePath = BundleHelper.getString(getIntent(),
				Activities.PARAM_TARGET_FILE_PATH, null);

		// -1 means no action was saved. A saved id that the manager no longer knows ends the
		// activity without setting a result.
		if (savedInstanceState != null) {
			int actionId = savedInstanceState.getInt("actionId", -1);
			Log.d(TAG, "saved actionId=" + actionId);
			if (actionId != -1) {
				action = (DownloadFileAction) actionManager.getAction(actionId);
				if (action == null) {
					finish();
					return;
				}
			}
		}

		Log.d(TAG, "saved action=" + action);

		// Only reached when no action survived, so a recreated screen does not start a second
		// download.
		if (action == null) {
			action = new DownloadFileAction(actionManager);
			Log.d(TAG, "creating new action id=" + action.getActionId());
			action.setUrl(url);
			action.setToFile(new File(filePath));
			actionManager.registerListener(action.getActionId(), this);
			Log.d(TAG,
					"action listener registered actionId="
							+ action.getActionId());
			// The spinner is shown before start(), so reportAction has a dialog to dismiss even if
			// the action reports at once.
			showDialog(DIALOG_PROGRESS);
			action.start();
			Log.d(TAG, "action started actionId=" + action.getActionId());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Catches results that arrived while paused. The action is fetched again from the manager
		// by id, and if it is already done it is reported straight away. A null from the manager
		// leaves action null, so later lifecycle calls skip it.
		if (action != null) {
			action.registerListener(this);
			action = (DownloadFileAction) actionManager.getAction(action
					.getActionId());
			if (action != null && action.isDone()) {
				Log.d(TAG, "action is done actionId=" + action.getActionId());
				reportAction(action);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaching here keeps state changes from reaching a paused activity; onResume catches up
		// on them.
		if (action != null) {
			action.unregisterListener(this);
			Log.d(TAG,
					"action listener unregistered actionId="
							+ action.getActionId());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstance()");

		// action is cleared on success, so no id is saved in that case.
		if (action != null) {
			outState.putInt("actionId", action.getActionId());
			Log.d(TAG, "action saved actionId=" + action.getActionId());
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		Dialog dialog = null;

		switch (id) {
		case DIALOG_PROGRESS:
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back dismisses the spinner and cancels the download, but touches outside the dialog
			// do not.
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(getString(R.string.downloadingImage));
			dialog = progressDialog;
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					if (action != null) {
						action.cancel();
					}
				}
			});
			break;

		// The error dialogs can only be closed with OK, which ends the screen with RESULT_CANCELED
		// and the original intent.
		case DOWNLOAD_ERROR: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.downloadDataError);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							setResult(RESULT_CANCELED, getIntent());
							finish();
						}
					});
			dialog = builder.create();
			break;
		}

		case DOWNLOAD_UNAUTHORIZED: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.downloadDataUnathorized);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							setResult(RESULT_CANCELED, getIntent());
							finish();
						}
					});
			dialog = builder.create();
			break;
		}

		}

		return dialog;
	}

	public void onActionChange(DownloadFileAction action) {
		Log.d(TAG, "onActionChange() actionId=" + action.getActionId());
		reportAction(action);
	}

	/**
	 * Checks success, then failure, then termination, and any other state throws, so this must
	 * only run once the action has finished.
	 */
	private void reportAction(DownloadFileAction action) {
		Log.d(TAG, "reportAction() actionId=" + action.getActionId()
				+ " state=" + action.getState());
		// The spinner is dismissed first in every branch, including failure, before an error
		// dialog replaces it.
		dismissDialog(DIALOG_PROGRESS);
		Intent intent = getIntent();
		// getIntent() is reused as the result data so the caller gets its own extras back; a new
		// empty intent is used when it is null.
		if (intent == null) {
			intent = new Intent();
		}
		if (action.isSuccess()) {
			// Cleared so that onPause and onSaveInstanceState ignore the finished action.
			this.action = null;
			setResult(RESULT_OK, intent);
			finish();
		} else if (action.isFailure()) {
			// Only ERROR_UNAUTHORIZED gets its own message; any other error code shows the generic
			// error dialog.
			if (action.getErrorCode() == DownloadFileAction.ERROR_UNAUTHORIZED) {
				showDialog(DOWNLOAD_UNAUTHORIZED);
			} else {
				showDialog(DOWNLOAD_ERROR);
			}
		} else if (action.isTerminated()) {
			setResult(RESULT_CANCELED, intent);
			finish();
		} else {
			throw new IllegalStateException("It should never happen");
		}
	}

	public static Intent intent(Context context, String url,
			String targetFileName) {
		// targetFileName is stored under PARAM_TARGET_FILE_PATH, and onCreate uses it as a full
		// file path.
		Intent intent = new Intent(Activities.ACTION_DOWNLOADFILE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_URL, url);
		intent.putExtra(Activities.PARAM_TARGET_FILE_PATH, targetFileName);
		return intent;
	}

}

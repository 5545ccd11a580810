/*
 * Runs a data import as an ImportAction owned by the application's ActionManager, then reports the
 * outcome to the caller through setResult and finish. The URL, XML name, dialog texts, guids and
 * the error-dialog switch all come from intent extras. The action id is saved in instance state,
 * so a recreated activity reattaches to the running action instead of starting another. The
 * action's listener and the progress broadcaster are attached in onResume and detached in onPause.
 * Progress may arrive off the UI thread and is moved onto it for the spinner. Completion goes
 * through reportAction, which maps success, a failure reason or termination onto a result code or
 * a dialog.
 */
package cz.valvatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cz.valvatec.action.ActionListener;
import cz.valvatec.action.ActionManager;
import cz.valvatec.db.GuideDB;
import cz.valvatec.entity.DaoSession;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointDao;
import cz.valvatec.importer.ImportAction;
import cz.valvatec.importer.ImportProgressBroadcaster;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;

import org.taltevik.ImporterException;

public class ImportActivity extends Activity implements 
    ActionListener<ImportAction>, ImportProgressBroadcaster.ImportProgressReceiver {

	private static final String TAG = "ImportActivity";
	
    /**
     * These ids are passed to showDialog and resolved in onCreateDialog, one per dialog kind.
     */
    private static final int DIALOG_PROGRESS = 1;
    private static final int DIALOG_NO_CONNECTIVITY = 2;
    private static final int DIALOG_IMPORT_ERROR = 3;
    private static final int DIALOG_IMPORT_UNAUTHORIZED = 4;
    private static final int DIALOG_APPLICATION_UPDATE_AVAILABLE = 5;
    private static final int DIALOG_OFFLINE_CONTENT_NO_AVAILABLE = 6;
    
    private GuideDB guideDB;
    private ActionManager actionManager;
    
    private ImportAction action;
    private ProgressDialog progressDialog = null;
    
    /**
     * When true, any failure finishes at once with RESULT_CANCELED, and no error dialog is shown.
     */
    private boolean supressErrorDialog;
    private String url;
    private String xmlName;
    private Long galleryContentGuid;
    /**
     * When set, this selects a point-oriented import, with an offline shortcut in
     * checkAndPrepareAction and its own no-connectivity dialog.
     */
    private Long galleryPointGuid;
    private String dialoMessage;
	private String dialogTitle;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        
        setContentView(R.layout.empty_activity);
        
        BaseApplication app = BaseApplication.getInstance();
        actionManager = app.getActionManager();
        guideDB = app.getGuideDB();
        
        url = BundleHelper.getString(getIntent(), "IN_URL", null);
        xmlName = BundleHelper.getString(getIntent(), "IN_XML_NAME", null);
        dialoMessage = BundleHelper.getString(getIntent(), "IN_DIALOG_MESSAGE", null);
        dialogTitle = BundleHelper.getString(getIntent(), "IN_DIALOG_TITLE", null);
        supressErrorDialog = BundleHelper.getBoolean(getIntent(), "IN_SUPRESS_ERROR_DIALOGS", false);
        
        galleryContentGuid = BundleHelper.getBigLong(getIntent(), "IN_GALLERY_CONTENT_GUID", null);
        galleryPointGuid = BundleHelper.getBigLong(getIntent(), "IN_GALLERY_POINT_GUID", null);
        
        if (savedInstanceState != null) {
            // -1 means no action id was saved. If the manager no longer knows the saved id, the
            // activity finishes without a result, so the caller receives RESULT_CANCELED.
            int actionId = savedInstanceState.getInt("actionId", -1);
            Log.d(TAG, "saved actionId="+actionId);
            if (actionId != -1) {
                action = (ImportAction)actionManager.getAction(actionId);
                if (action == null) {
                    finish();
                    return;
                }
            }
        }
        
        Log.d(TAG, "saved action="+action);
        // A new action starts only when nothing was restored, so rotation does not launch a second
        // import.
        if (action == null) {
            checkAndPrepareAction();
        }
    }

    private void checkAndPrepareAction() {
        // Offline shortcut: with no connection, a point that exists locally with at least one
        // media card counts as already imported and returns RESULT_OK. In every other case a new
        // action is started, even offline.
        if (galleryPointGuid != null) {
        	
            // point oriented download - without connectivity check
            // whether the content already exists
            if (!GuideUtils.checkConnection(this)) {
            	DaoSession daoSession = guideDB.newSession();
            	GalleryPointDao dao = daoSession.getGalleryPointDao();
                GalleryPoint point = dao.load(galleryPointGuid);
                if (point != null) {
                	if (!point.getGalleryPointMediaCards().isEmpty()) {
                		// no connectivity available but content already exists - we can terminate
                		setResult(RESULT_OK, getIntent());
                    	finish();
                        return;
                	}
                }
            }
        }
        
        // The "Try again" button calls this method again, so each retry creates and starts a new
        // action with a new id.
        action = new ImportAction(actionManager);
        
        action.setUrl(url);
        action.setTmpDir(GuideUtils.getTmpDirectory());
        action.setAppDataDir(GuideUtils.getAppDataDirectory());
        action.setXmlFileName(xmlName);
        action.setGalleryContentGuid(galleryContentGuid);
        action.setGalleryPointGuid(galleryPointGuid);
        
        // The listener is registered before start(), so a change fired as soon as the action runs
        // already has a receiver.
        actionManager.registerListener(action.getActionId(), this);
        Log.d(TAG, "action listener registered actionId="+action.getActionId());
        showDialog(DIALOG_PROGRESS);
        action.start();
        Log.d(TAG, "action started actionId="+action.getActionId());
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        if (action != null) {
            // Listeners are reattached here because onPause removed them. Any change that happened
            // in between was not delivered.
            action.registerListener(this);
            ImportProgressBroadcaster.register(action.getActionId(), this);
            Log.d(TAG, "action listener registered actionId="+action.getActionId());
            // The action is fetched again from the manager by id to get its current object. If the
            // action finished while the listeners were detached, its result is reported now. If
            // the manager returns null, the field becomes null and nothing further happens.
            action = (ImportAction)actionManager.getAction(action.getActionId());
            if (action != null && action.isDone()) {
                Log.d(TAG, "action is done actionId="+action.getActionId());
                reportAction(action);
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (action != null) {
            action.unregisterListener(this);
            ImportProgressBroadcaster.unregister(action.getActionId());
            Log.d(TAG, "action listener unregistered actionId="+action.getActionId());
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstance()");
        if (action != null) {
            // Only the id is saved, and onCreate uses it to look the live action up in the
            // manager.
            outState.putInt("actionId", action.getActionId());
            Log.d(TAG, "action saved actionId="+action.getActionId());
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // With managed dialogs, this runs only the first time an id is shown. Later showDialog
        // calls reuse the same dialog, so its title and message are set once.
        super.onCreateDialog(id);
        Dialog dialog = null;
        switch (id) {
        case DIALOG_PROGRESS:
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelling the spinner (for example with Back) cancels the action. Touching outside
            // is disabled so the import is not cancelled by accident.
            progressDialog.setCancelable(true);
            progressDialog.setTitle(resolveDialogTitle());
            progressDialog.setMessage(resolveDialogMessage());
            progressDialog.setCanceledOnTouchOutside(false);
            
            // if the user explicitly cancels the dialog,
            // we also want to abort the download
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (action != null) {
                        action.cancel();
                    }
                }
            });
            
            dialog = progressDialog;
            break;
        case DIALOG_NO_CONNECTIVITY:
            // For a point import, "Try again" re-runs the check-and-start sequence, and "Close"
            // finishes with RESULT_CANCELED.
            if (this.galleryPointGuid != null) {
            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            	builder.setMessage(R.string.noConnectionNoContentTitle);
            	builder.setCancelable(false);
            	builder.setPositiveButton(R.string.tryAgain, new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int id) {
            			checkAndPrepareAction();
            		}
            	});
            	builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int id) {
            			setResult(RESULT_CANCELED, getIntent());
            			dialog.cancel();
            			finish();
            		}
            	});
            	dialog = builder.create();
            } else {
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setMessage(R.string.noConnectionTitle);
	            builder.setCancelable(false);
	            // Otherwise "yes" finishes with RESULT_OK and "no" with RESULT_CANCELED. The
	            // dialog cannot be dismissed without choosing one of the two.
	            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int id) {
	            		setResult(RESULT_OK, getIntent());
	            		finish();
	            	}
	            });
	            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int id) {
	            		setResult(RESULT_CANCELED, getIntent());
	            		dialog.cancel();
	            		finish();
	            	}
	            });
	            dialog = builder.create();
            }
            break;
        case DIALOG_IMPORT_ERROR:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.importDataError);
            builder.setCancelable(false);
            // A general import error uses the same mapping: "yes" gives RESULT_OK and "no" gives
            // RESULT_CANCELED.
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setResult(RESULT_CANCELED, getIntent());
                    dialog.cancel();
                    finish();
                }
            });
            dialog = builder.create();
            break;
        case DIALOG_IMPORT_UNAUTHORIZED:
            AlertDialog.Builder unauthorizedBuilder = new AlertDialog.Builder(this);
            unauthorizedBuilder.setMessage(R.string.downloadDataUnathorized);
            unauthorizedBuilder.setCancelable(false);
            // This dialog has only one button, and it always ends with RESULT_CANCELED.
            unauthorizedBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                }
            });
            dialog = unauthorizedBuilder.create();
            break;
        case DIALOG_APPLICATION_UPDATE_AVAILABLE:
            AlertDialog.Builder versionBuilder = new AlertDialog.Builder(this);
            versionBuilder.setMessage(R.string.applicationUpdateAvailable);
            versionBuilder.setCancelable(false);
            // "yes" finishes with RESULT_CANCELED and opens the store URL from the string
            // resource. "no" gives RESULT_OK.
            versionBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                    
                    Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.androidMarketURL)));
                    startActivity(updateIntent);
                }
            });
            versionBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setResult(RESULT_OK, getIntent());
                    dialog.cancel();
                    finish();
                }
            });
            dialog = versionBuilder.create();
            break;
        }
        return dialog;
    }
    
    private String resolveDialogMessage() {
        // The extra passed in the intent is sent to GuideUtils.getNonEmptyString together with the
        // resource default. The title below is chosen the same way.
        return GuideUtils.getNonEmptyString(dialoMessage, getString(R.string.dataDownloadPhaseInitializing));
    }
    
    private String resolveDialogTitle() {
        return GuideUtils.getNonEmptyString(dialogTitle, getString(R.string.dataDownloadTitle));
    }
    
    @Override
    public void onProgress(final int phase, final int progress) {
    	Log.d(TAG, "Progress: phase="+phase+" progress="+progress);
        // onProgress may be called from the import's thread, so the dialog is updated on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressDialog(phase, progress);
            }});
    }
    
    private void updateProgressDialog(int phase, int progress) {
        if (progressDialog != null) {
            // Phase 1 shows initializing and phase 2 shows fetching, and any other value shows
            // updating. The progress number is only logged. Before the spinner exists, nothing
            // changes.
            if (phase == 1) {
                progressDialog.setMessage(getString(R.string.dataDownloadPhaseInitializing));
            } else if (phase == 2) {
                progressDialog.setMessage(getString(R.string.dataDownloadPhaseFetching));
            } else {
                progressDialog.setMessage(getString(R.string.dataDownloadPhaseUpdating));
            }
        }
    }
    
    @Override
    public void onActionChange(ImportAction action) {
    	Log.d(TAG, "onActionChange() actionId="+action.getActionId());
        reportAction(action);
    }
    
    private void reportAction(ImportAction action) {
    	Log.d(TAG, "reportAction() actionId="+action.getActionId()+" state="+action.getState()+" error="+action.getErrorReason());
    	
        // The spinner is dismissed before any result dialog is shown or the activity finishes.
        dismissDialog(DIALOG_PROGRESS);

        Intent intent = getIntent();
        // A fresh Intent stands in when getIntent() returns null, so setResult always has data to
        // return.
        if (intent == null) {
            intent = new Intent();
        }
        
        if (action.isSuccess()) {
        	// Clearing the field on success stops onPause and onSaveInstanceState from handling an
        	// action that has already ended.
        	this.action = null;
            setResult(RESULT_OK, intent);
            finish();
        } else if (action.isFailure()) {
            if (this.supressErrorDialog) {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            } else {
                // Each known failure reason has its own dialog. Every other reason falls through
                // to the general import error dialog.
                if (action.getErrorReason() == ImporterException.Reason.NO_CONNECTION_AVAILABLE) {
                    showDialog(DIALOG_NO_CONNECTIVITY);
                } else if (action.getErrorReason() == ImporterException.Reason.UNAUTHORIZED) {
                    showDialog(DIALOG_IMPORT_UNAUTHORIZED);
                } else if (action.getErrorReason() == ImporterException.Reason.APPLICATION_UPDATE_AVAILABLE) {
                    showDialog(DIALOG_APPLICATION_UPDATE_AVAILABLE);
                } else {
                    showDialog(DIALOG_IMPORT_ERROR);
                }
            }
        } else if (action.isTerminated()) {
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            // This is reached if the reported action is in none of the success, failure or
            // terminated states.
            throw new IllegalStateException("It should never happen");
        }
    }
    
}

/*
 * Downloads one URL into a local file as an action that an ActionManager runs, and records why a
 * failed download failed. doExecute first checks connectivity through GuideUtils, then creates the
 * target's parent directories, then fetches through the context's HTTP client. On an
 * ImporterException it maps the reason to errorCode, deletes toFile and rethrows. An interrupted
 * transfer becomes an InterruptedException instead. makeCopy hands url, toFile and errorCode to a
 * new instance bound to another manager.
 */
package cz.valvatec.importer;

import android.util.Log;

import cz.valvatec.action.AbstractAction;
import cz.valvatec.action.ActionExecutionContext;
import cz.valvatec.action.ActionManager;
import cz.valvatec.utils.GuideUtils;

import java.io.File;
import java.net.URL;

import org.taltevik.ImporterException;
import org.taltevik.Parameters;

/**
 * Downloads one file from url into toFile.
 */
public class DownloadFileAction extends AbstractAction {
    private static final String TAG = "DownloadFileAction";

    /**
     * The server refused the download (HTTP 401).
     */
    public static final int ERROR_UNAUTHORIZED = 2;

    /**
     * Any other failure.
     */
    public static final int ERROR_DOWNLOAD = 1;

    private String url;
    private File toFile;
    /**
     * Stays 0 until a failed execution stores ERROR_DOWNLOAD or ERROR_UNAUTHORIZED, and nothing
     * here resets it to 0.
     */
    private int errorCode;

    public DownloadFileAction(ActionManager actionManager) {
        super(actionManager);
    }

    /**
     * Copies errorCode too, so a copy of a failed action reports the same failure.
     */
    private DownloadFileAction(ActionManager actionManager, DownloadFileAction values) {
        super(actionManager, values);
        setUrl(values.getUrl());
        setToFile(values.getToFile());
        errorCode = values.getErrorCode();
    }

    @Override
    public DownloadFileAction makeCopy(ActionManager actionManager) {
        return new DownloadFileAction(actionManager, this);
    }

    @Override
    protected void doExecute(ActionExecutionContext context) throws Exception {
        try {
            if (!GuideUtils.checkConnection(context.getAndroidContext())) {
                throw new ImporterException(ImporterException.Reason.NO_CONNECTION_AVAILABLE);
            }
            // getParentFile() is null for a bare file name, so toFile must name a directory as
            // well; a false result from mkdirs, as when the directory exists, is ignored.
            toFile.getParentFile().mkdirs();
            context.getHttpClient().get(new URL(url), toFile, new Parameters(), null);
        } catch (ImporterException e) {
            Log.i(TAG, "Error while downloading " + url + ": " + e.getReason(), e);
            // This check runs before errorCode is set or the file is deleted, so a cancelled
            // download leaves errorCode unchanged and toFile in place.
            if (e.getReason() == ImporterException.Reason.INTERRUPTED) {
                throw new InterruptedException();
            }
            // Example: Reason.UNAUTHORIZED gives 2, while NO_CONNECTION_AVAILABLE or any other
            // reason gives 1.
            errorCode = e.getReason() == ImporterException.Reason.UNAUTHORIZED ? ERROR_UNAUTHORIZED : ERROR_DOWNLOAD;
            toFile.delete();
            throw e;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getToFile() {
        return toFile;
    }

    public void setToFile(File toFile) {
        this.toFile = toFile;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

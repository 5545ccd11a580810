/*
 * Holds one importer's settings: the app data and temporary directories, the object factory and
 * context, the HTTP client, the delegate, a clean-if-success flag, and a register that maps data
 * type codes to DataTypeAction instances. defaultConfig fills the register and sets a delegate
 * whose callbacks do nothing. It leaves the directories, factory, context and client for the
 * caller to set. The register is created with the config and has no setter, so it can only be
 * filled.
 */
package org.taltevik;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.taltevik.action.BooleanConvertor;
import org.taltevik.action.DataTypeAction;
import org.taltevik.action.DateConvertor;
import org.taltevik.action.DownloadFileConvertor;
import org.taltevik.action.FloatConvertor;
import org.taltevik.action.IntegerConvertor;
import org.taltevik.action.LongConvertor;
import org.taltevik.action.MoveFileConvertor;
import org.taltevik.action.MoveFolderConvertor;
import org.taltevik.action.ShortConvertor;
import org.taltevik.action.StringConvertor;

/**
 * Settings of one importer: directories, the object factory and context, the HTTP client, the
 * delegate and the data type actions by code.
 */
public class ImporterConfig {

    /**
     * Codes 1 to 10 key the data type register; defaultConfig binds each to its convertor, for
     * example DATE (7) to DateConvertor.
     */
    public static final int STRING = 1;
    public static final int SHORT = 2;
    public static final int INTEGER = 3;
    public static final int LONG = 4;
    public static final int FLOAT = 5;
    public static final int BOOLEAN = 6;
    public static final int DATE = 7;
    public static final int FILE = 8;
    public static final int MOVE_FILE = 9;
    public static final int MOVE_FOLDER = 10;

    private File appDataDir;
    private File tmpDir;
    private ObjectFactory objectFactory;
    private ObjectContext objectContext;
    private ImporterHttpClient importerHttpClient;
    private ImporterDelegate importerDelegate;
    private boolean cleanIfSuccess;
    /**
     * Final and created here, so every caller of getDataTypeActionRegister gets and fills the same
     * register.
     */
    private final DataTypeActionRegister dataTypeActionRegister = new DataTypeActionRegister();

    /**
     * A config with every data type action registered under its code and a delegate that keeps
     * the URLs' own file names.
     */
    public static ImporterConfig defaultConfig() {
        ImporterConfig config = new ImporterConfig();
        // A later register call under one of these codes replaces the default convertor, because
        // the register is a map.
        DataTypeActionRegister register = config.getDataTypeActionRegister();
        register.register(STRING, new StringConvertor());
        register.register(SHORT, new ShortConvertor());
        register.register(INTEGER, new IntegerConvertor());
        register.register(LONG, new LongConvertor());
        register.register(FLOAT, new FloatConvertor());
        register.register(BOOLEAN, new BooleanConvertor());
        register.register(DATE, new DateConvertor());
        register.register(FILE, new DownloadFileConvertor());
        register.register(MOVE_FILE, new MoveFileConvertor());
        register.register(MOVE_FOLDER, new MoveFolderConvertor());
        // Every callback of this delegate does nothing and resolveImportFileName returns null for
        // every URL, so progress and data notifications are dropped until another delegate is set.
        config.setImporterDelegate(new ImporterDelegate() {

            @Override
            public void onProgress(ImportProgress progress) {
            }

            @Override
            public void retreiveData(Set<SyncObject> newSyncObjects) {
            }

            @Override
            public void addData(Set<SyncObject> newSyncObjects) {
            }

            @Override
            public String resolveImportFileName(URL url) {
                return null;
            }
        });
        return config;
    }

    public File getAppDataDir() {
        return appDataDir;
    }

    public void setAppDataDir(File appDataDir) {
        this.appDataDir = appDataDir;
    }

    public File getTmpDir() {
        return tmpDir;
    }

    public void setTmpDir(File tmpDir) {
        this.tmpDir = tmpDir;
    }

    /**
     * Packages are fetched and unpacked under the tmp dir.
     */
    public File getUnzipDir() {
        // Returns a new File on each call and creates nothing on disk; with tmpDir null it
        // resolves to "unzip" relative to the working directory.
        return new File(tmpDir, "unzip");
    }

    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }

    public void setObjectFactory(ObjectFactory objectFactory) {
        this.objectFactory = objectFactory;
    }

    public ObjectContext getObjectContext() {
        return objectContext;
    }

    public void setObjectContext(ObjectContext objectContext) {
        this.objectContext = objectContext;
    }

    public ImporterHttpClient getImporterHttpClient() {
        return importerHttpClient;
    }

    public void setImporterHttpClient(ImporterHttpClient importerHttpClient) {
        this.importerHttpClient = importerHttpClient;
    }

    public ImporterDelegate getImporterDelegate() {
        return importerDelegate;
    }

    public void setImporterDelegate(ImporterDelegate importerDelegate) {
        this.importerDelegate = importerDelegate;
    }

    public boolean isCleanIfSuccess() {
        return cleanIfSuccess;
    }

    public void setCleanIfSuccess(boolean cleanIfSuccess) {
        this.cleanIfSuccess = cleanIfSuccess;
    }

    public DataTypeActionRegister getDataTypeActionRegister() {
        return dataTypeActionRegister;
    }

    /**
     * Data type actions by code.
     */
    public static class DataTypeActionRegister {

        private final Map<Integer, DataTypeAction> actions = new HashMap<Integer, DataTypeAction>();

        public void register(int code, DataTypeAction action) {
            // A second register under the same code replaces the earlier action.
            actions.put(code, action);
        }

        public DataTypeAction get(int code) {
            DataTypeAction action = actions.get(code);
            // A code with no action fails at once with UNKNOWN_DATA_TYPE, so get never returns
            // null.
            if (action == null) {
                throw new ImporterException(ImporterException.Reason.UNKNOWN_DATA_TYPE, "Unknown data type " + code);
            }
            return action;
        }
    }
}

/*
 * Opens the local SQLite database through greenDAO and hands out sessions on it. The constructor
 * opens the database with ProductionOpenHelper, whose create and upgrade hooks run inside
 * getWritableDatabase. It then wraps the open handle in one DaoMaster that newSession and cleanDB
 * reuse. An upgrade from schema 3 to 4 adds columns in place; any other upgrade, or a failed one,
 * rebuilds the tables empty and clears the initialized flag in preferences.
 */
package cz.valvatec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cz.valvatec.entity.DaoMaster;
import cz.valvatec.entity.DaoSession;
import cz.valvatec.utils.GuidePreferencesImpl;

/**
 * implementation using Green DAO
 *
 */
public class GuideDBGreenDao implements GuideDB {

    public static final String DB_NAME_GALLERY_GUIDE = "gask-db";

    private SQLiteDatabase db;

    private DaoMaster daoMaster;

    public GuideDBGreenDao(Context context) {

        DaoMaster.OpenHelper helper = new ProductionOpenHelper(context, DB_NAME_GALLERY_GUIDE, null);

        // Schema creation or upgrade runs inside this call, so it is finished before DaoMaster
        // wraps the handle.
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);

    }

    @Override
    public SQLiteDatabase getDatabase() {
        return db;
    }

    @Override
    public DaoSession newSession() {
        // Each call returns a new session with its own identity scope, so cached entities are not
        // shared between callers.
        return daoMaster.newSession();
    }

    @Override
    public void cleanDB() {

        // Empties every table of the schema through a fresh session, clearing link and media-card
        // tables before the entity tables. The deletes are not in a transaction here, so a failure
        // partway leaves the earlier tables already emptied.
        DaoSession session = daoMaster.newSession();

        session.getGalleryPointMediaCardDao().deleteAll();
        session.getGalleryGuideGalleryPointDao().deleteAll();
        session.getGalleryContentMediaCardDao().deleteAll();
        session.getGalleryPlaceMediaCardDao().deleteAll();
        session.getGalleryGuideMediaCardDao().deleteAll();
        session.getMediaCardDao().deleteAll();
        session.getGalleryPointDao().deleteAll();
        session.getGalleryGuideDao().deleteAll();
        session.getGalleryPlaceDao().deleteAll();
        session.getGalleryContentDao().deleteAll();
        session.getSettingsDao().deleteAll();
    }

    /**
     * Subclass of DaoMaster.OpenHelper
     * migrates schema version 3 to 4 by altering the tables;
     * if that fails, or for any other upgrade, all tables are dropped and created again.
     */
    public static class ProductionOpenHelper extends DaoMaster.OpenHelper {

        final private static int FIRST_SCHEMA = 3;
        final private static int SECOND_SCHEMA = 4;

        /**
         * Kept only so that migrationFallback can reach the preferences.
         */
        private final Context context;

        public ProductionOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

            // Only the 3 to 4 step is migrated in place; any other version pair rebuilds every
            // table through the fallback.
            if (oldVersion == FIRST_SCHEMA && newVersion == SECOND_SCHEMA) {
                try {
                    // SQLite adds one column per ALTER TABLE statement, hence one call per column;
                    // if one throws, the columns already added remain until the fallback drops the
                    // tables.
                    db.execSQL("ALTER TABLE 'GALLERY_POINT' ADD 'LATITUDE' REAL");

                    db.execSQL("ALTER TABLE 'GALLERY_POINT' ADD 'LONGITUDE' REAL");
                    db.execSQL("ALTER TABLE 'GALLERY_POINT' ADD 'MARKER_TEXT' TEXT");
                    db.execSQL("ALTER TABLE 'SETTINGS' ADD 'ONLINE_MAP_GUIDE' INTEGER");

                } catch (Exception e) {
                    Log.i("greenDAO", "Migration failure!!!", e);
                    migrationFallback(db);
                }
            } else {
                migrationFallback(db);
            }
        }

        /**
         * use Fall Back Solution :(
         * <p>
         * - drop all tables
         * - create all tables
         * - mark the application as not initialized in the preferences
         */
        private void migrationFallback(SQLiteDatabase db) {

            Log.i("greenDAO", "use Fall Back Solution :(");

            // Passing true tolerates absent or existing tables, for example when a failed
            // migration left the schema partly changed.
            DaoMaster.dropAllTables(db, true);

            DaoMaster.createAllTables(db, true);

            GuidePreferencesImpl pref = new GuidePreferencesImpl();
            pref.setContext(this.context);
            pref.setApplicationInitialized(false);

        }
    }
}

/*
 * Declares the greenDAO schema at version 5 and the eleven DAO types it is made of. Static
 * createAllTables and dropAllTables run the DDL for each DAO in a fixed order. OpenHelper passes
 * SCHEMA_VERSION to SQLiteOpenHelper, so a new database gets all tables and an older one goes to a
 * subclass's onUpgrade. An instance registers every DAO class, building the config map that each
 * newSession hands to DaoSession.
 */
package cz.valvatec.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices that hold a lower stored
     * version.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // A new DAO must also be added to dropAllTables, to the constructor's registrations and to
        // DaoSession, or its table or config will be missing.
        SettingsDao.createTable(db, ifNotExists);
        GalleryContentDao.createTable(db, ifNotExists);
        GalleryPlaceDao.createTable(db, ifNotExists);
        GalleryGuideDao.createTable(db, ifNotExists);
        GalleryPointDao.createTable(db, ifNotExists);
        GalleryGuideGalleryPointDao.createTable(db, ifNotExists);
        MediaCardDao.createTable(db, ifNotExists);
        GalleryPointMediaCardDao.createTable(db, ifNotExists);
        GalleryContentMediaCardDao.createTable(db, ifNotExists);
        GalleryPlaceMediaCardDao.createTable(db, ifNotExists);
        GalleryGuideMediaCardDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SettingsDao.dropTable(db, ifExists);
        GalleryContentDao.dropTable(db, ifExists);
        GalleryPlaceDao.dropTable(db, ifExists);
        GalleryGuideDao.dropTable(db, ifExists);
        GalleryPointDao.dropTable(db, ifExists);
        GalleryGuideGalleryPointDao.dropTable(db, ifExists);
        MediaCardDao.dropTable(db, ifExists);
        GalleryPointMediaCardDao.dropTable(db, ifExists);
        GalleryContentMediaCardDao.dropTable(db, ifExists);
        GalleryPlaceMediaCardDao.dropTable(db, ifExists);
        GalleryGuideMediaCardDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on an empty database; a table that
            // already existed would make the statement fail.
            createAllTables(db, false);
        }
        
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost; onCreate then rebuilds the tables at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig keyed by DAO class to daoConfigMap; DaoSession looks
        // these up by class and fails on any class not registered here.
        registerDaoClass(SettingsDao.class);
        registerDaoClass(GalleryContentDao.class);
        registerDaoClass(GalleryPlaceDao.class);
        registerDaoClass(GalleryGuideDao.class);
        registerDaoClass(GalleryPointDao.class);
        registerDaoClass(GalleryGuideGalleryPointDao.class);
        registerDaoClass(MediaCardDao.class);
        registerDaoClass(GalleryPointMediaCardDao.class);
        registerDaoClass(GalleryContentMediaCardDao.class);
        registerDaoClass(GalleryPlaceMediaCardDao.class);
        registerDaoClass(GalleryGuideMediaCardDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Default sessions use IdentityScopeType.Session, caching loaded entities for the lifetime
        // of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

/*
 * Gives access to the application's SQLite database and its greenDAO sessions, and clears imported
 * content.
 */
package cz.valvatec.db;

import android.database.sqlite.SQLiteDatabase;

import cz.valvatec.entity.DaoSession;

/**
 * The application's database.
 */
public interface GuideDB {

    public SQLiteDatabase getDatabase();

    public DaoSession newSession();

    /**
     * Deletes the imported content.
     */
    public void cleanDB();
}

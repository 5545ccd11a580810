/*
 * Session base class that only hands the database to AbstractDaoSession and adds no state or
 * behaviour.
 */
package cz.jalmevel.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * Session base of the DAOs that extend EternalDao.
 */
public class EternalDaoSession extends AbstractDaoSession {

    public EternalDaoSession(SQLiteDatabase db) {
        super(db);
    }
}

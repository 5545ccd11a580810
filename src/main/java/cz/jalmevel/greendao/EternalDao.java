/*
 * Abstract greenDAO base DAO that adds one operation, deleteCascade, to the standard DAO. Both
 * constructors pass the config, and in one case the session, straight to AbstractDao, and each
 * subclass decides which references it clears.
 */
package cz.jalmevel.greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO of synchronized rows: sync never removes them, and a delete may first detach the rows that
 * refer to the entity.
 */
public abstract class EternalDao<T, K> extends AbstractDao<T, K> {

    public EternalDao(DaoConfig config) {
        super(config);
    }

    public EternalDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Deletes entity after clearing the references that other rows hold to it.
     */
    public abstract void deleteCascade(T entity);
}

/*
 * Adapts a DaoSession to the importer's ObjectContext. loadEntity maps a table name to an entity
 * class through the shared ObjectFactoryImpl and loads by guid; persistEntity writes with
 * insert-or-replace; runInTransaction runs work inside a session transaction. The relation and
 * delete callbacks throw IllegalStateException, so an import that reaches them fails.
 */
package cz.valvatec.importer;

import cz.valvatec.entity.DaoSession;
import cz.valvatec.entity.ObjectFactoryImpl;

import org.taltevik.ObjectContext;
import org.taltevik.ObjectFactory;
import org.taltevik.RelationObject;
import org.taltevik.SyncObject;

public class ObjectContextImpl implements ObjectContext {

    private final DaoSession daoSession;
    private final ObjectFactory objectFactory;

    public ObjectContextImpl(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // Uses the singleton factory, not the ObjectFactoryImpl instance that ImportAction passes
        // to the importer config.
        this.objectFactory = ObjectFactoryImpl.getInstance();
    }

    @Override
    public SyncObject loadEntity(final String tableName, final long guid) {
        final Class<? extends SyncObject> cls = objectFactory.resolveClass(tableName);
        return daoSession.load(cls, guid);
    }

    @Override
    public void persistEntity(final SyncObject entity) {
        // Insert-or-replace means re-importing an entity whose key is already stored overwrites
        // that row instead of failing.
        daoSession.insertOrReplace(entity);
    }

    @Override
    public void deleteRelation(final RelationObject relation) {
        throw new IllegalStateException("ObjectContextImpl.deleteRelation() should not be used in GalleryGuide");
    }

    @Override
    public void deleteSyncObject(final SyncObject entity) {
        throw new IllegalStateException("ObjectContextImpl.deleteSyncObject() should not be used in GalleryGuide");

    }

    @Override
    public void persistRelation(final RelationObject relation) {
        throw new IllegalStateException("ObjectContextImpl.persistRelation() should not be used in GalleryGuide");
    }

    @Override
    public void runInTransaction(final Runnable runnable) {
        daoSession.runInTx(runnable);
    }
}

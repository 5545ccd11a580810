/*
 * Abstracts the entity store: it loads an entity by entity name and guid, persists or deletes
 * entities and relations, and runs a block of work inside a transaction.
 */
package org.taltevik;

/**
 * The store that imported entities are loaded from and written to.
 */
public interface ObjectContext {

    /**
     * @return the stored entity, or null when there is none
     */
    public SyncObject loadEntity(String entityName, long guid);

    public void persistEntity(SyncObject entity);

    public void deleteRelation(RelationObject relation);

    public void deleteSyncObject(SyncObject entity);

    public void persistRelation(RelationObject relation);

    public void runInTransaction(Runnable runnable);
}

/*
 * Maps entity names to classes and creates blank entities, relations between two guids, and the
 * comparator that orders entities.
 */
package org.taltevik;

import java.util.Comparator;

/**
 * Creates the entities that the importer merges.
 */
public interface ObjectFactory {

    public Class<? extends SyncObject> resolveClass(String entityName);

    public SyncObject createEntity(String entityName, long guid);

    public RelationObject createRelation(String relationName, long meGuid, long refGuid);

    public Comparator<SyncObject> getEntityComparator();
}

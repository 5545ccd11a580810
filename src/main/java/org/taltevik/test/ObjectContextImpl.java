/*
 * Keeps entities in a map keyed by entity name plus guid, and relations in a list, for imports run
 * with the TestEntity factory.
 */
package org.taltevik.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.taltevik.ObjectContext;
import org.taltevik.RelationObject;
import org.taltevik.SyncObject;
import org.taltevik.test.ObjectFactoryImpl.TestEntity;

/**
 * In-memory store for local test imports; it prints what it writes.
 */
public class ObjectContextImpl implements ObjectContext {

	private final Map<String, SyncObject> entities = new HashMap<String, SyncObject>();
	private final List<RelationObject> relations = new ArrayList<RelationObject>();

	@Override
	public SyncObject loadEntity(String entityName, long guid) {
		// The key is the name followed by the guid, so entity Item with guid 12 is stored under
		// Item12; a missing key gives null.
		return entities.get(entityName + guid);
	}

	@Override
	public void persistEntity(SyncObject entity) {
		// Only TestEntity instances work here, because the name comes from the cast; putting the
		// same key again replaces the earlier entity.
		entities.put(((TestEntity) entity).getEntityName() + entity.getGuid(), entity);
		System.out.println("Persisted " + entity);
	}

	@Override
	public void deleteRelation(RelationObject relation) {
		// Removes the first element equal to relation; without an equals override, that means the
		// same instance.
		relations.remove(relation);
	}

	@Override
	public void deleteSyncObject(SyncObject entity) {
		entities.remove(((TestEntity) entity).getEntityName() + entity.getGuid());
	}

	@Override
	public void persistRelation(RelationObject relation) {
		relations.add(relation);
		System.out.println("Persisted relation " + relation);
	}

	@Override
	public void runInTransaction(Runnable runnable) {
		// Runs the work directly, with no rollback if it throws.
		runnable.run();
	}
}

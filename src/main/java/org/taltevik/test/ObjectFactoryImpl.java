/*
 * Builds every entity and every relation as a TestEntity, which keeps its extra properties in a
 * map, so imports can run without real entity classes.
 */
package org.taltevik.test;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.taltevik.EntityOrderComparator;
import org.taltevik.ObjectFactory;
import org.taltevik.RelationObject;
import org.taltevik.SyncObject;

/**
 * Factory for local test imports: every entity is a TestEntity holding its properties by name.
 */
public class ObjectFactoryImpl implements ObjectFactory {

	@Override
	public Class<? extends SyncObject> resolveClass(String entityName) {
		// Every entity name maps to the same class.
		return TestEntity.class;
	}

	@Override
	public SyncObject createEntity(String entityName, long guid) {
		TestEntity entity = new TestEntity(entityName);
		entity.setGuid(guid);
		return entity;
	}

	@Override
	public RelationObject createRelation(String relationName, long meGuid, long refGuid) {
		// A relation is a TestEntity named after the relation, with the two guids stored under me
		// and ref; its own guid stays null.
		TestEntity relation = new TestEntity(relationName);
		relation.updateProperty("me", meGuid);
		relation.updateProperty("ref", refGuid);
		return relation;
	}

	@Override
	public Comparator<SyncObject> getEntityComparator() {
		return new EntityOrderComparator(Collections.<String>emptyList());
	}

	/**
	 * Entity of any name with any properties.
	 */
	public static class TestEntity extends SyncObject implements RelationObject {

		private final String entityName;
		private final Map<String, Object> properties = new HashMap<String, Object>();

		public TestEntity(String entityName) {
			this.entityName = entityName;
		}

		public String getEntityName() {
			return entityName;
		}

		@Override
		public void updateProperty(String name, Object value) {
			// Only guid and timestamp go to the typed fields, so they still need Long values; any
			// other name is accepted with any value.
			if ("guid".equals(name) || "timestamp".equals(name)) {
				super.updateProperty(name, value);
			} else {
				properties.put(name, value);
			}
		}

		@Override
		public Object getProperty(String name) {
			if ("guid".equals(name) || "timestamp".equals(name)) {
				return super.getProperty(name);
			}
			Object value = properties.get(name);
			// A property that was never set reads as an empty list rather than null.
			return value != null ? value : Collections.emptyList();
		}

		@Override
		public String toString() {
			// Prints as the name, the guid in brackets, then the property map, as in
			// Item[12]{title=...}.
			return entityName + "[" + guid + "]" + properties;
		}
	}
}

/*
 * Holds a document's entities keyed by guid in a LinkedHashMap. Registering an existing guid again
 * replaces the entity but keeps the guid's first position.
 */
package org.taltevik;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entities of one document by guid.
 */
public class Entities {

    private final Map<Long, SyncObject> entities = new LinkedHashMap<Long, SyncObject>();

    public void register(Long guid, SyncObject entity) {
        entities.put(guid, entity);
    }

    public SyncObject get(Long guid) {
        return entities.get(guid);
    }

    public Iterable<SyncObject> getValues(Comparator<SyncObject> comparator) {
        // Sorts a copy, so the map's order is untouched. Collections.sort is stable, so entities
        // that the comparator ranks equal stay in registration order.
        List<SyncObject> values = new ArrayList<SyncObject>(entities.values());
        Collections.sort(values, comparator);
        return values;
    }
}

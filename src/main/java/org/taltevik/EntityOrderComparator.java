/*
 * Orders sync objects by where their runtime simple class name appears in a list of names.
 */
package org.taltevik;

import java.util.Comparator;
import java.util.List;

/**
 * Orders entities by the position of their class name in a list; unlisted classes go last.
 */
public class EntityOrderComparator implements Comparator<SyncObject> {

    private final List<String> entityNames;

    public EntityOrderComparator(List<String> entityNames) {
        this.entityNames = entityNames;
    }

    @Override
    public int compare(SyncObject o1, SyncObject o2) {
        // Integer.compare avoids the overflow that subtracting Integer.MAX_VALUE could cause.
        return Integer.compare(indexOf(o1), indexOf(o2));
    }

    private int indexOf(SyncObject o) {
        int index = entityNames.indexOf(o.getClass().getSimpleName());
        // Example: with the list [A, B], a B ranks 1 and an unlisted C ranks Integer.MAX_VALUE,
        // after both; two unlisted classes compare equal.
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}

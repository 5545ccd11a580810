/*
 * A list entry that can also be placed on the map. It passes id, first line and icon path to
 * ListItem with null as the third argument, and keeps fixed float coordinates.
 */
package cz.valvatec.map;

import cz.valvatec.list.ListItem;

/**
 * A list item with the coordinates of its map marker.
 */
public class MapItem extends ListItem {
    public final float latitude;
    public final float longitude;

    public MapItem(long id, String line1, String iconPath, float latitude, float longitude) {
        super(id, line1, null, iconPath);
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

/*
 * Stores MediaCards in order for the card adapter and looks them up by position or guid; the guid
 * also serves as the list's item id.
 */
package cz.valvatec.list;

import cz.valvatec.entity.MediaCard;

import java.util.ArrayList;
import java.util.List;

public class MediaCardListModel {
    private final List<MediaCard> items;

    /**
     * Keeps the given list itself rather than a copy, so the caller and the model see each other's
     * changes.
     */
    public MediaCardListModel(final List<MediaCard> items) {
        this.items = items;
    }

    public MediaCardListModel() {
        this(new ArrayList<MediaCard>());
    }
    
    public List<MediaCard> getItems() {
        return items;
    }
    
    public int size() {
        return items.size();
    }

    public void add(MediaCard item){
    	items.add(item);
    }
    
    public MediaCard getByPosition(int pos) {
        return items.get(pos);
    }

    /**
     * Linear scan that returns the first card with that guid, or null if none matches.
     */
    public MediaCard getByGuid(long guid) {
    	for (MediaCard item : items)
    		if (item.getGuid() == guid)
    			return item;
    	
    	return null;
    }
    
    /**
     * Serves as the adapter's getItemId, so row ids are card guids; an out-of-range pos throws
     * from List.get.
     */
    public long getIdByPosition(int pos) {
    	return getByPosition(pos).getGuid();
    }
}

/*
 * Holds list items in order and looks them up by position or id; the adapter reads its count, rows
 * and row ids from here.
 */
package cz.valvatec.list;

import java.util.ArrayList;
import java.util.List;

public class AbstractListModel<T extends ListItem> {
    private final List<T> items;

    /**
     * Wraps the given list itself, so items added here appear in the caller's list and the other
     * way round.
     */
    public AbstractListModel(final List<T> items) {
        this.items = items;
    }

    public AbstractListModel() {
        this(new ArrayList<T>());
    }
    
    public List<T> getItems() {
        return items;
    }
    
    public int size() {
        return items.size();
    }

    public void add(T item){
    	items.add(item);
    }
    
    public T getByPosition(int pos) {
        return items.get(pos);
    }

    /**
     * Linear scan that returns the first item with that id, so duplicates resolve to the earliest,
     * or null when none matches.
     */
    public T getById(long id) {
    	for (T item : items)
    		if (item.id == id)
    			return item;
    	
    	return null;
    }
    
    public long getIdByPosition(int pos) {
    	return getByPosition(pos).id;
    }
}

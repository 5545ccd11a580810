/*
 * Binds the generic list adapter to plain ListItem rows.
 */
package cz.valvatec.list;

import android.content.Context;

public class ListAdapter extends AbstractListAdapter<ListItem> {
	public ListAdapter(Context context) {
		super(context);
	}
}

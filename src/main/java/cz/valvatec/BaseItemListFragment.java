/*
 * Item list fragment built on the item_list layouts with an AbstractListAdapter. It also handles
 * row clicks itself.
 */
package cz.valvatec;

import android.os.Bundle;
import android.widget.AdapterView;

import cz.valvatec.list.AbstractListAdapter;
import cz.valvatec.list.ListItem;

/**
 * zakladni seznam pomoci AbstractListAdapteru a vzytazniho layoutu jednodušších položek
 *
 */
public abstract class BaseItemListFragment<T extends ListItem> extends BaseListFragment implements AdapterView.OnItemClickListener {

	protected AbstractListAdapter<T> adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the parent has set up the list, so listView is not null here.
		listView.setOnItemClickListener(this);
	}

	@Override
	protected int getListLayoutId() {
		return R.layout.item_list;
	}

	@Override
	protected int getListHeaderLayoutId() {
		return R.layout.item_list_header;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected AbstractListAdapter<T> createAdapter() {
		// Keeps the adapter in a field as well as returning it, so subclasses can fill it later.
		return adapter = new AbstractListAdapter<>(getActivity());
	}
}

/*
 * List fragment that shows media cards using the media_list layouts and a MediaCardListAdapter.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.list.MediaCardListAdapter;

/**
 * zakladni prohlizec s adapterem na media
 *
 */
public abstract class BaseMediaListFragment extends BaseListFragment {

	protected MediaCardListAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getListLayoutId() {
		return R.layout.media_list;
	}

	@Override
	protected int getListHeaderLayoutId() {
		return R.layout.media_list_header;
	}

	@Override
	protected MediaCardListAdapter createAdapter() {
		// Keeps the adapter in a field so subclasses can fill it after the list is attached.
		return adapter = new MediaCardListAdapter(this.getActivity());
	}

}

/*
 * Lists every non-deleted place of the hosting ContentActivity's content and opens a place when
 * its row is tapped. The list is built in onActivityCreated, and no model is set when the activity
 * holds no content.
 */
package cz.valvatec;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.list.ListItem;
import cz.valvatec.list.ListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class ContentPlacesFragment extends BaseItemListFragment<ListItem> {

	public ContentPlacesFragment() {
	}

	@Override
	protected String getHeaderText() {
		return getString(R.string.content_header_placeList);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ContentActivity activity = (ContentActivity) getBaseActivity();
		GalleryContent content = activity.getContent();

		if (content != null) {
			List<GalleryPlace> places = content
					.getGalleryPlaces();

			ListModel model = new ListModel();

			for (GalleryPlace item : places) {
				if (GuideUtils.isNotDeleted(item)) {
						// Unlike the map tab, places without coordinates are included here.
						model.add(new ListItem(item.getGuid(), item.getTitle(), item.getShortDesc(), item.getThumbnailPath()));
				}
			}

			adapter.setModel(model);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's id for the tapped row goes straight to PlaceActivity.
		startActivity(PlaceActivity.intent(getActivity(), id));
	}

	public static ContentPlacesFragment create() {
		ContentPlacesFragment fragment = new ContentPlacesFragment();
		return fragment;
	}
}

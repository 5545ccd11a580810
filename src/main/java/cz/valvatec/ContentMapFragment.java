/*
 * Shows the non-deleted places of the hosting ContentActivity's content as map markers and opens a
 * place when its marker is used. onActivityCreated fills the model list, prepareMarkers turns each
 * entry into a marker, and fireMarkerAction receives the place id stored with that marker.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.map.MapItem;
import cz.valvatec.utils.GuideUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentMapFragment extends BaseMapFragment {

	/**
	 * Set in onActivityCreated only when the activity has content; prepareMarkers reads it.
	 */
	private List<MapItem> model;

	public ContentMapFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ContentActivity activity = (ContentActivity) getBaseActivity();
		GalleryContent content = activity.getContent();

		if (content != null) {

			List<GalleryPlace> places = content
					.getGalleryPlaces();

			model = new ArrayList<MapItem>();

			for (GalleryPlace item : places) {
				if (GuideUtils.isNotDeleted(item)) {
					// Places lacking either coordinate are left off the map, though
					// ContentPlacesFragment still lists them.
					if (item.getLatitude()!=null && item.getLongitude()!=null) {
						// The coordinates are narrowed to float and the guid to a long marker id.
						model.add(new MapItem(item.getGuid().longValue(), item.getTitle(), item.getThumbnailPath(), item.getLatitude().floatValue(), item.getLongitude().floatValue()));
					}
				}
			}
		}
	}

	public static ContentMapFragment create() {
		ContentMapFragment fragment = new ContentMapFragment();
		return fragment;
	}
	
	@Override
	protected void prepareMarkers() {
		for (MapItem item : model){
			addMarker(item.line1, item.iconPath, item.id, item.latitude, item.longitude);
		}
	}
	
	@Override
	protected void	fireMarkerAction(Long extraId) {
		// extraId is the guid that prepareMarkers passed to addMarker.
		startActivity(PlaceActivity.intent(getActivity(), extraId));
	}
}

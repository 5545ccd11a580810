/*
 * Shows the host GuideActivity's points as map markers. onActivityCreated turns each point into a
 * MapItem of its GUID, title, no icon and float coordinates. prepareMarkers adds one marker per
 * item, and a marker tap passes its id to GuideActivity.selectGalleryPoint.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.map.MapItem;

import java.util.ArrayList;
import java.util.List;

public class GuideMapFragment extends BaseMapFragment {

	private List<GalleryPoint> points;

	private List<MapItem> model;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		GuideActivity activity = ((GuideActivity) getBaseActivity());

		points = activity.getPoints();

		model = new ArrayList<MapItem>();

		for (GalleryPoint point : points) {
			// Points missing either coordinate get no marker.
			if (point.getLatitude() != null && point.getLongitude() != null) {
				model.add(new MapItem(point.getGuid(), point.getTitle(), null, point.getLatitude()
						.floatValue(), point.getLongitude().floatValue()));
			}
		}
	}

	public static GuideMapFragment create() {
		GuideMapFragment fragment = new GuideMapFragment();
		return fragment;
	}

	@Override
	protected void prepareMarkers() {
		for (MapItem point : model) {
			addMarker(point.line1, point.iconPath, point.id, point.latitude, point.longitude);
		}
	}

	@Override
	protected void fireMarkerAction(Long markerId) {
		GuideActivity guideActivity = (GuideActivity) getActivity();
		guideActivity.selectGalleryPoint(markerId);
	}
}

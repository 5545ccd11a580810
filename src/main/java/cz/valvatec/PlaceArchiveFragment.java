/*
 * Lists the current place's guides that are not deleted and have status 2, building the model once
 * the hosting activity is created. Tapping a row opens that guide. PlaceGuidesFragment has the
 * same structure but selects status 1, so each guide with one of those two statuses appears in
 * exactly one of the two lists.
 */
package cz.valvatec;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.list.ListItem;
import cz.valvatec.list.ListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class PlaceArchiveFragment extends BaseItemListFragment<ListItem>
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The cast means this fragment can only be hosted by PlaceActivity.
		PlaceActivity activity = (PlaceActivity) getBaseActivity();
		GalleryPlace place = activity.getPlace();
		if (place != null)
		{
			List<GalleryGuide> guides = place.getGalleryGuides();

			ListModel model = new ListModel();
			for (GalleryGuide guide : guides)
			{
				if (GuideUtils.isNotDeleted(guide))
				{
					// Status 1 guides go to PlaceGuidesFragment instead, and guides with any other
					// status appear in neither list.
					if (2 == guide.getStatus())
					{
						model.add(new ListItem(guide.getGuid(), guide.getTitle(), guide.getShortDesc(), guide.getThumbnailPath()));
					}
				}
			}

			adapter.setModel(model);
		}
	}

	@Override
	protected String getHeaderText()
	{
		return getString(R.string.place_header_visitedList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Opens the guide identified by the id of the clicked row.
		startActivity(GuideActivity.intent(getActivity(), id));
	}

	public static PlaceArchiveFragment create()
	{
		return new PlaceArchiveFragment();
	}
}

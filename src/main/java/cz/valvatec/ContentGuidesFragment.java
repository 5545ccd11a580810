/*
 * Lists the guides of the content held by the hosting ContentActivity and opens a guide when its
 * row is tapped. The list is built once in onActivityCreated from the activity's GalleryContent,
 * and no model is set when that content is null.
 */
package cz.valvatec;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.list.ListItem;
import cz.valvatec.list.ListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class ContentGuidesFragment extends BaseItemListFragment<ListItem> {

	public ContentGuidesFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires this fragment to be hosted by ContentActivity.
		ContentActivity activity = (ContentActivity) getBaseActivity();
		GalleryContent content = activity.getContent();

		if (content != null) {
			List<GalleryGuide> guides = content.getGalleryGuides();

			ListModel model = new ListModel();

			for (GalleryGuide item : guides) {
				// only guides with status 1 are listed
				if (GuideUtils.isNotDeleted(item)
						&& 1 == item.getStatus().shortValue()) {
					// Each row carries the guid, title, short description and thumbnail path.
					model.add(new ListItem(item.getGuid(), item.getTitle(), item
							.getShortDesc(), item.getThumbnailPath()));
				}
			}
			adapter.setModel(model);

		}
	}

	@Override
	protected String getHeaderText() {
		return getString(R.string.content_header_guideList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id the adapter supplies for the tapped row is passed to GuideActivity unchanged.
		startActivity(GuideActivity.intent(getActivity(), id));
	}

	public static ContentGuidesFragment create() {
		ContentGuidesFragment fragment = new ContentGuidesFragment();
		return fragment;
	}
}

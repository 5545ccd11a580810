/*
 * Fills the base list adapter with the host GuideActivity's media cards, in link order. A card is
 * kept only when its guide link and the card itself are not deleted and its type is text or image.
 * Nothing is set when the guide is null.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.list.MediaCardListModel;
import cz.valvatec.utils.GuideUtils;

public class GuideInfoFragment extends BaseMediaListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		GuideActivity activity = ((GuideActivity) getBaseActivity());

		GalleryGuide guide = activity.getGuide();

		if (guide != null) {

			MediaCardListModel model = new MediaCardListModel();
			for (GalleryGuideMediaCard guideCard : guide.getGalleryGuideMediaCards()) {
				if (GuideUtils.isFalse(guideCard.getDeleted())) {

					MediaCard card = guideCard.getMediaCard();
					if (GuideUtils.isFalse(card.getDeleted())
							&& ((card.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_TEXT) || (card
									.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_IMAGE))) {

						model.add(card);
					}
				}
			}

			// The adapter comes from the base class and receives the model only after filtering.
			adapter.setModel(model);
		}
	}	

	@Override
	protected String getHeaderText() {
		return getString(R.string.guide_header_info);
	}

	public static GuideInfoFragment create() {
		GuideInfoFragment fragment = new GuideInfoFragment();
		return fragment;
	}

}

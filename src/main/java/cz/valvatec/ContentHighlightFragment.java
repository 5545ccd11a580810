/*
 * Lists the main-exhibition media cards of the hosting ContentActivity's content. These are the
 * text and image cards that come before the first separator card in the content's card list.
 * ContentInfoFragment applies the opposite split to the same list.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.list.MediaCardListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class ContentHighlightFragment extends BaseMediaListFragment {

	public ContentHighlightFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ContentActivity activity = (ContentActivity) getBaseActivity();
		GalleryContent content = activity.getContent();

		if (content != null) {

			List<GalleryContentMediaCard> gmcs = content
					.getGalleryContentMediaCards();

			// Stays true until the first separator is met, so only cards ahead of it are added.
			boolean mainExh = true;

			MediaCardListModel model = new MediaCardListModel();

			// Example: the cards text A, image B, separator, text C give the list A, B, and cards
			// of any other type are ignored. A card counts only when isFalse holds for both the
			// link's and the card's deleted flag.
			for (GalleryContentMediaCard item : gmcs) {
				if (GuideUtils.isFalse(item.getDeleted())) {
					MediaCard mediaCard = item.getMediaCard();
					if (GuideUtils.isFalse(mediaCard.getDeleted())) {

						// cards of type 1 and 2 are listed until a type 7 card separates them
						if (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_TEXT
								|| (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_IMAGE)) {
							if (mainExh) {
								model.add(mediaCard);
							}
						} else if (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_SEPARATOR) {
							mainExh = false;
						}
					}
				}
			}

			adapter.setModel(model);
		}
	}

	@Override
	protected String getHeaderText() {
		return getString(R.string.content_header_mainExhibition);
	}

	public static ContentHighlightFragment create() {
		ContentHighlightFragment fragment = new ContentHighlightFragment();
		return fragment;
	}
}

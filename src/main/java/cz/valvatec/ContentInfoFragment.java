/*
 * Lists the additional-information media cards of the hosting ContentActivity's content, which are
 * the text and image cards that follow the first separator card. It mirrors
 * ContentHighlightFragment, which shows the cards before that separator.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.list.MediaCardListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class ContentInfoFragment extends BaseMediaListFragment {

	public ContentInfoFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ContentActivity activity = (ContentActivity) getBaseActivity();
		GalleryContent content = activity.getContent();

		if (content != null) {

			List<GalleryContentMediaCard> gmcs = content
					.getGalleryContentMediaCards();

			// Flips to true at the first separator, and later separators leave it true, so every
			// text or image card after the first separator is kept.
			boolean addExh = false;

			MediaCardListModel model = new MediaCardListModel();

			// Example: text A, image B, separator, text C, separator, image D give C, D. Links or
			// cards whose deleted flag fails GuideUtils.isFalse are skipped before their type is
			// looked at.
			for (GalleryContentMediaCard item : gmcs) {
				if (GuideUtils.isFalse(item.getDeleted())) {
					MediaCard mediaCard = item.getMediaCard();
					if (GuideUtils.isFalse(mediaCard.getDeleted())) {

						// cards of type 1 and 2 are listed only after a type 7 separator card
						if (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_TEXT
								|| (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_IMAGE)) {
							if (addExh) {
								model.add(mediaCard);
							}
						} else if (mediaCard.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_SEPARATOR) {
							addExh = true;
						}
					}
				}
			}

			adapter.setModel(model);
		}
	}

	@Override
	protected String getHeaderText() {
		return getString(R.string.content_header_info);
	}

	public static ContentInfoFragment create() {
		ContentInfoFragment fragment = new ContentInfoFragment();
		return fragment;
	}
}

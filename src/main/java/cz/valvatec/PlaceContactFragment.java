/*
 * Shows the place's media cards that come after the first separator card, keeping only text and
 * image cards. Cards are skipped if either the place-card link or the card itself is marked
 * deleted. PlaceInfoFragment applies the opposite split, so the info and contact tabs divide one
 * card list at its first separator.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.entity.GalleryPlaceMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.list.MediaCardListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class PlaceContactFragment extends BaseMediaListFragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		PlaceActivity activity = (PlaceActivity) getBaseActivity();
		GalleryPlace place = activity.getPlace();
		if (place != null)
		{
			List<GalleryPlaceMediaCard> cards = place.getGalleryPlaceMediaCards();

			// Switches to true at the first non-deleted separator and never switches back; for
			// example, text, separator, image, separator, text yields the image and the last text.
			boolean afterSeparator = false;

			MediaCardListModel model = new MediaCardListModel();
			for (GalleryPlaceMediaCard contentCard : cards)
			{
				if (GuideUtils.isFalse(contentCard.getDeleted()))
				{
					MediaCard card = contentCard.getMediaCard();
					// Deletion is checked on the card itself as well as on its link to the place.
					if (GuideUtils.isFalse(card.getDeleted()))
					{
						// Only text and image cards are shown; separators only move the split, and
						// any other type is ignored.
						if ((card.getType() == GuideUtils.MEDIA_CARD_TYPE_TEXT) || (card.getType() == GuideUtils.MEDIA_CARD_TYPE_IMAGE))
						{
							if (afterSeparator)
							{
								model.add(card);
							}
						}
						else if (card.getType() == GuideUtils.MEDIA_CARD_TYPE_SEPARATOR)
						{
							afterSeparator = true;
						}
					}
				}
			}

			adapter.setModel(model);
		}
	}

	@Override
	protected String getHeaderText()
	{
		return getString(R.string.place_header_contact);
	}

	public static PlaceContactFragment create()
	{
		return new PlaceContactFragment();
	}
}

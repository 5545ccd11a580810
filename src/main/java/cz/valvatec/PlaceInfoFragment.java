/*
 * Shows the place's text and image cards that come before the first separator card, skipping cards
 * whose place link or card record is marked deleted. PlaceContactFragment shows the cards after
 * that separator, so the two tabs split one ordered card list.
 */
package cz.valvatec;

import android.os.Bundle;

import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.entity.GalleryPlaceMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.list.MediaCardListModel;
import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class PlaceInfoFragment extends BaseMediaListFragment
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

			// Switches to false at the first non-deleted separator; for example, text, image,
			// separator, text yields the text and the image, and a list with no separator shows
			// every text and image card.
			boolean beforeSeparator = true;

			MediaCardListModel model = new MediaCardListModel();
			for (GalleryPlaceMediaCard contentCard : cards)
			{
				// A deleted link is skipped entirely, so a deleted separator does not split the
				// list.
				if (GuideUtils.isFalse(contentCard.getDeleted()))
				{
					MediaCard card = contentCard.getMediaCard();
					if (GuideUtils.isFalse(card.getDeleted()))
					{
						if ((card.getType() == GuideUtils.MEDIA_CARD_TYPE_TEXT) || (card.getType() == GuideUtils.MEDIA_CARD_TYPE_IMAGE))
						{
							if (beforeSeparator)
							{
								model.add(card);
							}
						}
						else if (card.getType() == GuideUtils.MEDIA_CARD_TYPE_SEPARATOR)
						{
							beforeSeparator = false;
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
		return getString(R.string.place_header_info);
	}

	public static PlaceInfoFragment create()
	{
		return new PlaceInfoFragment();
	}
}

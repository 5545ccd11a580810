/*
 * Shows one GalleryPlace, loaded by the guid in the intent extra, beneath a toolbar whose four
 * buttons swap the content fragment between info, guides, archive and contact. The fragments read
 * the place back through getPlace, so it must already be loaded when they attach. If no place is
 * found, the activity logs a warning and finishes.
 */
package cz.valvatec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ToggleButton;

import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.utils.BundleHelper;

public class PlaceActivity extends BaseActivity
{
	public static Intent intent(Context context, long placeGuid)
	{
		Intent intent = new Intent(Activities.ACTION_PLACE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_PLACE_GUID, placeGuid);
		return intent;
	}

	protected static final String TAG = PlaceActivity.class.getSimpleName();

	private GalleryPlace place;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle, R.layout.place_activity);

		// A missing extra yields -1 as the guid.
		long placeGuid = BundleHelper.getLong(getIntent(), Activities.PARAM_PLACE_GUID, -1L);
		place = daoSession.getGalleryPlaceDao().load(placeGuid);
		if (place == null)
		{
			Log.w(TAG, "GalleryPlace guid=" + placeGuid + " not found");
			finish();
		}
		else
		{
			setTitlebarTitle(place.getTitle());
			if (isFirstCreate())
			{
				// Selects the first toolbar button only on the first creation.
				doToolbarButtonClick(1);
			}
		}
	}

	public GalleryPlace getPlace()
	{
		return place;
	}

	@Override
	protected void onToolbarButtonClick(ToggleButton button)
	{
		super.onToolbarButtonClick(button);
		// Each toolbar click builds a new fragment instance rather than reusing an earlier one.
		replaceContent(createFragment(button.getId()));
	}

	private Fragment createFragment(int buttonId)
	{
		// Buttons 1 to 4 map to info, guides, archive and contact; any other id falls back to the
		// guides list.
		Fragment fragment =
				(buttonId == R.id.btnToolbar1) ? PlaceInfoFragment.create()
						: (buttonId == R.id.btnToolbar2) ? PlaceGuidesFragment.create()
								: (buttonId == R.id.btnToolbar3) ? PlaceArchiveFragment.create()
										: (buttonId == R.id.btnToolbar4) ? PlaceContactFragment.create() : PlaceGuidesFragment.create();
		return fragment;
	}
}

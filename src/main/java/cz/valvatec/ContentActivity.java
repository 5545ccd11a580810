/*
 * Shows one language's gallery content as a screen with four toolbar tabs, each backed by a
 * fragment that reads the content back through getContent(). onCreate looks up the single
 * GalleryContent row for the language passed in the intent, and closes the screen if there is
 * none. Toolbar clicks then swap in the fragment for the pressed button. intent() builds the
 * matching launch intent.
 */
package cz.valvatec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;

import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentDao;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideLanguage;

import de.greenrobot.dao.query.QueryBuilder;

public class ContentActivity extends BaseActivity {

	protected static final String TAG = ContentActivity.class.getSimpleName();

	private GalleryContent content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.content_activity);

		setTitlebarTitle(R.string.contentTitle);

		// Falls back to the CZ language code when the intent carries no language extra.
		int lngCode = BundleHelper.getInt(getIntent(),
				Activities.PARAM_LANGUAGE_CODE, GuideLanguage.CZ.getLngCode());
		QueryBuilder<GalleryContent> qb = daoSession
				.queryBuilder(GalleryContent.class);
		qb.where(GalleryContentDao.Properties.Language.eq(lngCode));

		// greenDAO's unique() returns null when no row matches, and throws when several rows share
		// the language.
		content = qb.unique();

		if (content == null) {
			Log.w(TAG, "GalleryContent lng=" + lngCode + " not found");
			finish();
		} else {
			// The first tab is opened here only on a first creation; otherwise no tab is opened at
			// this point.
			if (isFirstCreate()) {
				doToolbarButtonClick(0);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public GalleryContent getContent() {
		return content;
	}

	@Override
	protected void onToolbarButtonClick(ToggleButton button) {
		super.onToolbarButtonClick(button);
		replaceContent(createFragment(button.getId()));
	}

	/**
	 * Maps button ids to tabs: btnToolbar1 is places, 2 is map, 3 is highlights and 4 is info. Any
	 * other id falls back to the places list.
	 */
	private Fragment createFragment(final int id) {
		return (id == R.id.btnToolbar1) ? ContentPlacesFragment.create()
				: (id == R.id.btnToolbar2) ? ContentMapFragment.create()
						: (id == R.id.btnToolbar3) ? ContentHighlightFragment
								.create() : (id == R.id.btnToolbar4) ? ContentInfoFragment
								.create()
								: ContentPlacesFragment.create();
	}

	public static Intent intent(Context context, int languageCode) {
		Intent intent = new Intent(Activities.ACTION_CONTENT);
		// Limits resolution to this app's package, so no other app's activity is chosen for the
		// action.
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_LANGUAGE_CODE, languageCode);
		return intent;
	}
}

/*
 * Lets the user pick a content language, either by tapping one of the language buttons or
 * automatically on first creation from a string resource, and then launches an import activity for
 * that language's content URL. downloadData looks up any stored GalleryContent row for the
 * language so that its guid can be passed to the importer, and it tags the request with the
 * language code. When the importer returns RESULT_OK, onActivityResult reads a language code from
 * the returned intent, opens the content list and finishes this activity.
 */
package cz.valvatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cz.valvatec.entity.DaoSession;
import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentDao;
import cz.valvatec.utils.ActivityLauncher;
import cz.valvatec.utils.GuideLanguage;
import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuideUtils;

import de.greenrobot.dao.query.QueryBuilder;

import org.taltevik.utils.IOUtils;

public class LanguageActivity extends Activity implements View.OnClickListener
{
	private static final String TAG = "LanguageActivity";

	/**
	 * Request code that onActivityResult matches to recognise the import result among other
	 * results.
	 */
	private static final int REQUEST_CODE_IMPORT = 1;

	/**
	 * Extra key used both to hand the language code to the importer and to read a code back from
	 * its result intent.
	 */
	private static final String INTENT_DATA_GALLERY_CONTENT_LANG = "INTENT_DATA_GALLERY_CONTENT_LANG";

	private GuidePreferences settings;

	private DaoSession daoSession;

	public void onCreate(Bundle savedInstanceState)
	{
		// ---- disable activity animation ----
		overridePendingTransition(0, 0);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_activity);
		// settings supplies the per-language content URLs, and daoSession is a new session used to
		// look up stored content for a language.
		settings = BaseApplication.getInstance().getPreferences();
		daoSession = BaseApplication.getInstance().getGuideDB().newSession();
		registerButtonListeners();
		// The automatic import only runs on a fresh start, so recreating the activity from saved
		// state does not launch the importer again.
		if (savedInstanceState == null)
		{
			String autoLanguageSelection = getString(R.string.auto_language_selection);
			if (!GuideUtils.isEmpty(autoLanguageSelection))
			{
				// A non-empty resource must exactly match a GuideLanguage constant name, because
				// valueOf throws IllegalArgumentException for anything else; for example, "EN"
				// selects GuideLanguage.EN.
				GuideLanguage language = GuideLanguage.valueOf(autoLanguageSelection);
				downloadData(language);
			}
		}
	}

	public void onClick(View v)
	{
		downloadData(resolveLanguage(v));
	}

	protected void registerButtonListeners()
	{
		registerButtonListener(R.id.btnCzech);
		registerButtonListener(R.id.btnEnglish);
		registerButtonListener(R.id.btnGerman);
		registerButtonListener(R.id.btnPolish);
		registerButtonListener(R.id.btnRussian);
	}

	protected void registerButtonListener(int viewId)
	{
		View view = findViewById(viewId);
		// Buttons missing from the layout are skipped, so a layout can offer only some of the
		// languages.
		if (view != null)
			view.setOnClickListener(this);
	}

	protected GuideLanguage resolveLanguage(View v)
	{
		// Any view id other than the five language buttons falls back to Czech.
		return (v.getId() == R.id.btnCzech) ? GuideLanguage.CZ : (v.getId() == R.id.btnEnglish) ? GuideLanguage.EN : (v.getId() == R.id.btnGerman) ? GuideLanguage.DE : (v.getId() == R.id.btnPolish) ? GuideLanguage.PL : (v.getId() == R.id.btnRussian) ? GuideLanguage.RU : GuideLanguage.CZ;
	}

	protected String resolveLanguageUrl(GuideLanguage lang)
	{
		String url;
		switch (lang)
		{
		case CZ:
			url = settings.getCzechContentUrl();
			break;
		case EN:
			url = settings.getEnglishContentUrl();
			break;
		case DE:
			url = settings.getGermanContentUrl();
			break;
		case PL:
			url = settings.getPolishContentUrl();
			break;
		case RU:
			url = settings.getRussianContentUrl();
			break;
		default:
			// Mirrors the CZ case, so an unexpected language still gets the Czech content URL.
			url = settings.getCzechContentUrl();
		}
		return url;
	}

	protected void downloadData(GuideLanguage lang)
	{
		QueryBuilder<GalleryContent> builder = daoSession.queryBuilder(GalleryContent.class);
		builder.where(GalleryContentDao.Properties.Language.eq(lang.getLngCode()));
		// Returns null when no content row has this language code yet.
		GalleryContent galleryContent = builder.unique();

		String initUrl = resolveLanguageUrl(lang);

		// A null guid tells the importer that no content exists yet; otherwise it receives the
		// guid of the stored content for this language.
		Long l;
		if (galleryContent == null)
		{
			l = null;
		}
		else
		{
			l = galleryContent.getGuid();
		}

		ActivityLauncher.ImportActivityLauncher launcher = new ActivityLauncher.ImportActivityLauncher();
		launcher.setUrl(initUrl);
		launcher.setXmlName(GuideUtils.OVERALL_UPDATE_XML_FILENAME);
		launcher.setGalleryContentGuid(l);
		launcher.add(INTENT_DATA_GALLERY_CONTENT_LANG, lang.getLngCode());
		// The result arrives in onActivityResult under REQUEST_CODE_IMPORT.
		launcher.callForResult(this, REQUEST_CODE_IMPORT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		switch (requestCode)
		{
		case REQUEST_CODE_IMPORT:
			if (resultCode == RESULT_OK)
			{
				// Defaults to -1 when the returned intent carries no language code.
				launchGuideList(intent.getIntExtra(INTENT_DATA_GALLERY_CONTENT_LANG, -1));
			}
			break;
		default:
			break;
		}
	}

	private void launchGuideList(int lngCode)
	{
		startActivity(ContentActivity.intent(this, lngCode));
		// Finishing removes the language picker, so going back from the content list does not
		// return here.
		finish();
	}

	@SuppressLint("ShowToast")
	private void resetApplication()
	{
		Log.i(TAG, "Clearring all directories");
		IOUtils.deleteDir(GuideUtils.getAppDataDirectory());

		Log.i(TAG, "Clearing the database");
		BaseApplication.getInstance().getGuideDB().cleanDB();

		settings.clear();
		Toast.makeText(this, "Data aplikace smazana", Toast.LENGTH_SHORT);
	}

	/**
	 * Restricting the intent to this app's package means only a component of this app can resolve
	 * ACTION_LANGUAGE.
	 */
	public static Intent intent(Context context)
	{
		Intent intent = new Intent(Activities.ACTION_LANGUAGE);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}

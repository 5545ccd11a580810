/*
 * Hosts one gallery guide: onCreate loads the guide named by the intent, finishes if it is absent,
 * and otherwise sets the title, shows or hides the schema button and collects the guide's active
 * points. Each toolbar click replaces the content with a fragment chosen by button id, and those
 * fragments read the guide and points back through getGuide and getPoints. The field pointGuid
 * carries a requested point into the next points fragment, which uses it once. That request can
 * come from onCreate, a QR or URL result, or a map marker.
 */
package cz.valvatec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideGalleryPoint;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to show a gallery guide.
 */
public class GuideActivity extends BaseActivity {

	/** The tag information for logs */
	protected static final String TAG = GuideActivity.class.getSimpleName();

	/** Request code for importing points */
	protected static final int REQUEST_CODE_IMPORT = 1;
	
	/** Dialog when no gallery point was found */
	protected static final int DIALOG_NO_GALLERY_POINT_FOUND = 1;

	/** Request code for QR code reader */
	protected static final int REQUEST_CODE_QR = 49374;

	/** The gallery guide to display */
	private GalleryGuide guide;

	/** List of gallery points */
	private List<GalleryPoint> points = new ArrayList<GalleryPoint>();

	/** Initial gallery point */
	protected long pointGuid = -1l;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.guide_activity);

		// A missing guide extra gives -1; if the DAO returns null for the GUID, the activity logs
		// and finishes without building content.
		long guideGuid = BundleHelper.getLong(getIntent(), Activities.PARAM_GUIDE_GUID, -1l);
		guide = daoSession.getGalleryGuideDao().load(guideGuid);

		if (guide == null) {
			Log.w(TAG, "GalleryGuide guid=" + guideGuid + " not found");
			finish();
		} else {
			setTitlebarTitle(guide.getTitle());
			adjustCustomViews();
			// The points list is only appended to, so it is filled once here, before fragments
			// read it through getPoints.
			loadPoints();

			// The initial point GUID is stored before the toolbar click, so a points fragment
			// created by that click can pick it up.
			if (isFirstCreate()) {
				pointGuid = BundleHelper.getLong(getIntent(), Activities.PARAM_POINT_GUID, -1l);

				doToolbarButtonClick(1);
				
				if (guidePreferences.isShowConverflowHint()) {
					startActivity(CoverflowHintActivity.intent(this));
				}
			}
		}
	}

	public GalleryGuide getGuide() {
		return guide;
	}

	public List<GalleryPoint> getPoints() {
		return points;
	}

	@Override
	protected void onToolbarButtonClick(ToggleButton button) {
		super.onToolbarButtonClick(button);

		replaceContent(createFragment(button.getId()));
	}

	protected Fragment createFragment(int buttonId) {
		// Buttons 1 to 5 map to info, points, QR, schema and map fragments; any other id falls
		// back to the info fragment.
		return (buttonId == R.id.btnToolbar1)
				? GuideInfoFragment.create()
				: (buttonId == R.id.btnToolbar2)
						? createPointsFragment()
						: (buttonId == R.id.btnToolbar3)
								? GuideQRFragment.create()
								: (buttonId == R.id.btnToolbar4)
										? GuideSchemaFragment.create()
										: (buttonId == R.id.btnToolbar5)
												? GuideMapFragment.create()
												: GuideInfoFragment.create();
	}

	protected Fragment createPointsFragment() {
		GuidePointsFragment fragment;
		// A pending point GUID goes to the new fragment once and is then reset to -1, so later
		// switches to this tab do not force that point again.
		if (pointGuid < 0) {
			fragment = GuidePointsFragment.create();
		} else {
			fragment = GuidePointsFragment.create(pointGuid);
			pointGuid = -1;
		}

		return fragment;
	}

	/**
	 * Loads the list of active gallery points.
	 */
	private void loadPoints() {
		List<GalleryGuideGalleryPoint> list = guide.getGalleryGuideGalleryPoints();

		// A point is kept only when both its guide link and the point itself are not deleted, in
		// link order.
		for (GalleryGuideGalleryPoint gggp : list) {
			if (GuideUtils.isNotDeleted(gggp)) {
				GalleryPoint galleryPoint = gggp.getGalleryPoint();
				if (GuideUtils.isNotDeleted(galleryPoint)) {
					points.add(galleryPoint);
				}
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		// Only the no-point dialog is built; any other id returns null.
		if (id == DIALOG_NO_GALLERY_POINT_FOUND) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.noGalleryPointFoundForThisQRAndGuide))
			.setCancelable(true)
			.setPositiveButton(getString(R.string.ok), null);

			dialog = builder.create();
		}

		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
			case REQUEST_CODE_IMPORT: {
				// On a successful import, the point's GUID is read from the result extras and its
				// detail activity is opened; other results are ignored.
				if (resultCode == RESULT_OK) {
					openGaleryPoint(intent.getExtras().getLong("IN_GALLERY_POINT_GUID"));
				}
				break;
			}
		}
	}

	protected void openGaleryPoint(Long galleryPointGuid) {
		startActivity(PointActivity.intent(this, galleryPointGuid));
	}

	@Override
	protected void onResultOfUrlSelect(String url) {

		String galleryPointCode = GuideUtils.extractGalleryPointCodeFromPointUrl(url);

		if (selectGalleryPoint(galleryPointCode)) {
			// nothing to do here
		}
	}

	@Override
	protected void onResultOfQRReader(String qrCode) {

		String galleryPointCode = GuideUtils.extractGalleryPointCodeFromQR(qrCode);

		// When the code matches no point of this guide, default QR handling gets the code and the
		// guide's content GUID, or -1 when the guide has no content.
		if (!selectGalleryPoint(galleryPointCode)) {
			long contentGuid = -1l;
			if (guide.getGalleryContent() != null) {
				contentGuid = guide.getGalleryContent().getGuid();
			}

			defaultQRHandling(galleryPointCode, contentGuid);
		}

	}

	private boolean selectGalleryPoint(String galleryPointCode) {
		boolean selectGalleryPoint;
		if (galleryPointCode != null) {
			long pointGuid = findGalleryPointInCoverFlow(galleryPointCode);
			selectGalleryPoint = selectGalleryPoint(pointGuid);
		} else {
			selectGalleryPoint = false;
		}
		return selectGalleryPoint;
	}

	public boolean selectGalleryPoint(long galleryPointGuid) {
		boolean result = true;
		// A non-negative GUID is stored and toolbar button 1 is clicked again; -1 from a failed
		// lookup only returns false.
		if (galleryPointGuid >= 0) { // open parametrized point
			pointGuid = galleryPointGuid;
			doToolbarButtonClick(1);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Linear search over the loaded points, returning the GUID of the first point whose code
	 * equals the given one, else -1.
	 */
	private long findGalleryPointInCoverFlow(String galleryPointCode) {
		long guid;
		for (int i = 0; i < points.size(); i++) {
			GalleryPoint point = points.get(i);

			if (galleryPointCode.equals(point.getCode())) {
				guid = point.getGuid();
				return guid;
			}
		}

		guid = -1l;
		return guid;
	}

	protected void adjustCustomViews() {
		View mapButton = getMapButton();
		if (mapButton != null) {
			// The map button is btnToolbar4, which createFragment maps to the schema fragment, so
			// it is hidden when that fragment says it should not be visible.
			boolean mapCardExists = GuideSchemaFragment.shouldBeVisible(guide);
			mapButton.setVisibility(mapCardExists ? View.VISIBLE : View.GONE);
		}
	}

	protected View getMapButton() {
		return findViewById(R.id.btnToolbar4);
	}

	public static Intent intent(Context context, long guideGuid) {
		Intent intent = new Intent(Activities.ACTION_GUIDE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_GUIDE_GUID, guideGuid);
		return intent;
	}

	public static Intent intent(Context context, long guideGuid, long pointGuid) {
		Intent intent = new Intent(Activities.ACTION_GUIDE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_GUIDE_GUID, guideGuid);
		intent.putExtra(Activities.PARAM_POINT_GUID, pointGuid);
		return intent;
	}
}

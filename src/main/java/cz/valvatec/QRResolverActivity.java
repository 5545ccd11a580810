/*
 * Resolves a scanned point code to a gallery guide and opens GuideActivity for it. onCreate reads
 * an optional content guid from the intent, where -1 means any content, along with the point code.
 * On a fresh start only, init finds a non-deleted point that has a live guide in the wanted
 * content, then collects that point's live guides. If none are found it shows an error dialog, if
 * one is found it opens that guide directly, and if several are found it fills parallel name and
 * guid arrays for a picker dialog. Those arrays and the point guid are saved and restored across
 * recreation.
 */
package cz.valvatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cz.valvatec.db.GuideDB;
import cz.valvatec.entity.DaoSession;
import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideGalleryPoint;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointDao;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves instances of gallery-content matching passed gallery-point code and pushes the match to GuideActivity.
 */
public class QRResolverActivity extends Activity {

	/**
	 * Ids passed to showDialog and switched on in onCreateDialog.
	 */
	private static final int DIALOG_NO_GALLERY_GUIDE_FOUND = 1;
	private static final int DIALOG_MULTIPLE_GALLERY_POINTS_FOUND_START = 2;

	private GuideDB guideDB;
	private DaoSession daoSession;

	/**
	 * Boxed value read with a default of -1L, which disables the content filter in init.
	 */
	private Long galleryContentGuid;
	private String galleryPointCode;

	/**
	 * Filled only on the picker path; index i in both arrays describes the same guide, and the
	 * picker maps a tapped row back through that index.
	 */
	private String[] foundGalleryGuideNames;
	private long[] foundGalleryGuideGuids;
	private long foundGalleryPointGuid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.empty_activity);

		guideDB = BaseApplication.getInstance().getGuideDB();

		galleryContentGuid = BundleHelper.getLong(getIntent(), Activities.PARAM_CONTENT_GUID, -1L);
		galleryPointCode = BundleHelper.getString(getIntent(), Activities.PARAM_POINT_CODE, null);

		// On recreation init is skipped, and the found arrays come back through
		// onRestoreInstanceState instead.
		if (savedInstanceState == null) {
			init();
		}
	}

	/**
	 * Initializes instance.
	 */
	private void init() {
		daoSession = guideDB.newSession();

		// With no code there is nothing to match, so the not-found dialog is shown and its OK
		// button finishes the activity.
		if (galleryPointCode == null) {
			showDialog(DIALOG_NO_GALLERY_GUIDE_FOUND);
		}
		else {
			GalleryPointDao galleryPointDao = daoSession.getGalleryPointDao();
			QueryBuilder<GalleryPoint> builder = galleryPointDao.queryBuilder();
			// Several points can share a code, so all of them are fetched and filtered in the loop
			// below.
			builder.where(GalleryPointDao.Properties.Code.eq(galleryPointCode));
			List<GalleryPoint> galleryPoints = builder.list();
			GalleryPoint galleryPoint = null;

			for (GalleryPoint gPoint : galleryPoints) {
				if (GuideUtils.isNotDeleted(gPoint)) {
					for (GalleryGuideGalleryPoint gggp : gPoint.getGalleryPointGalleryGuides()) {
						if (GuideUtils.isNotDeleted(gggp)) {
							GalleryGuide galleryGuide = gggp.getGalleryGuide();
							if (GuideUtils.isNotDeleted(galleryGuide)) {
								GalleryContent galleryContent = galleryGuide.getGalleryContent();
								// break leaves only the inner guide loop, so the outer loop keeps
								// scanning and a later matching point replaces galleryPoint. For
								// example, with contentGuid -1, the last non-deleted point that
								// has any live guide wins.
								if ((galleryContentGuid.longValue() == -1) || galleryContentGuid.equals(galleryContent.getGuid())) {
									galleryPoint = gPoint;
									break;
								}
							}
						}
					}
				}
			}

			if (galleryPoint == null) {
				showDialog(DIALOG_NO_GALLERY_GUIDE_FOUND);
			}
			else {
				foundGalleryPointGuid = galleryPoint.getGuid();

				// Guides are collected again without the content filter, so the list can include
				// guides that belong to other contents.
				List<GalleryGuide> galleryGuides = new ArrayList<GalleryGuide>();
				for (GalleryGuideGalleryPoint gggp : galleryPoint.getGalleryPointGalleryGuides()) {
					if (GuideUtils.isNotDeleted(gggp)) {
						GalleryGuide galleryGuide = gggp.getGalleryGuide();
						if (GuideUtils.isNotDeleted(galleryGuide)) {
							galleryGuides.add(galleryGuide);
						}
					}
				}

				if (galleryGuides.isEmpty()) {
					Log.i("TAG", "No gallery guide found!!!");
					showDialog(DIALOG_NO_GALLERY_GUIDE_FOUND);
				}
				else if (galleryGuides.size() == 1) {
					// openGuideDetail finishes this activity, so no dialog is left behind.
					openGuideDetail(galleryGuides.get(0).getGuid(), galleryPoint.getGuid());
				}
				else {
					foundGalleryGuideNames = new String[galleryGuides.size()];
					foundGalleryGuideGuids = new long[galleryGuides.size()];

					for (int i = 0; i < galleryGuides.size(); i++) {
						GalleryGuide guide = galleryGuides.get(i);
						foundGalleryGuideNames[i] = guide.getTitle();
						foundGalleryGuideGuids[i] = guide.getGuid();
					}

					showDialog(DIALOG_MULTIPLE_GALLERY_POINTS_FOUND_START);
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys must match those written in onSaveInstanceState, spelled exactly as they are there.
		foundGalleryGuideNames = savedInstanceState.getStringArray("FOUND_GALLERY_GUIDE_NAMES");
		foundGalleryGuideGuids = savedInstanceState.getLongArray("FOUND_GALLERY_GUIDE_GUIDES");
		foundGalleryPointGuid = savedInstanceState.getLong("FOUND_GALLERY_POINT_GUID");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The arrays are still null unless the picker path ran.
		outState.putStringArray("FOUND_GALLERY_GUIDE_NAMES", foundGalleryGuideNames);
		outState.putLongArray("FOUND_GALLERY_GUIDE_GUIDES", foundGalleryGuideGuids);
		outState.putLong("FOUND_GALLERY_POINT_GUID", foundGalleryPointGuid);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			case DIALOG_NO_GALLERY_GUIDE_FOUND:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.noGalleryPointFoundForThisQR)).setCancelable(true)
						.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
				dialog = builder.create();
				break;
			case DIALOG_MULTIPLE_GALLERY_POINTS_FOUND_START:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setTitle(getString(R.string.chooseGalleryGuide));
				builder1.setItems(foundGalleryGuideNames, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						// item is the tapped row index, which is also the position in the guid
						// array.
						long galleryGuideGuid = foundGalleryGuideGuids[item];
						removeDialog(DIALOG_MULTIPLE_GALLERY_POINTS_FOUND_START);
						openGuideDetail(galleryGuideGuid, foundGalleryPointGuid);
						finish();
					}
				});
				// Cancelling the picker drops the managed dialog and closes the activity without
				// opening a guide.
				builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						removeDialog(DIALOG_MULTIPLE_GALLERY_POINTS_FOUND_START);
						finish();
					}
				});
				dialog = builder1.create();
				break;
		}
		return dialog;
	}

	/**
	 * Opens guide-detail activity
	 * 
	 * @param galleryDetailGuid
	 */
	private void openGuideDetail(long galleryDetailGuid, long galleryPointGuid) {
		startActivity(GuideActivity.intent(QRResolverActivity.this, galleryDetailGuid, galleryPointGuid));
		finish();
	}

	/**
	 * setPackage makes the custom action resolve only within this app. Pass -1 as contentGuid to
	 * accept a point in any content.
	 */
	public static Intent intent(Context context, long contentGuid, String pointCode) {
		Intent intent = new Intent(Activities.ACTION_GUIDEPICKER);
		intent.setPackage(context.getPackageName());
		intent.putExtra(Activities.PARAM_CONTENT_GUID, contentGuid);
		intent.putExtra(Activities.PARAM_POINT_CODE, pointCode);
		return intent;
	}

}

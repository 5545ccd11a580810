/*
 * Opens a guide from a deep-link URI whose host selects the target: "gp" opens a gallery point
 * inside the first guide linked to it, and "gg" opens a guide directly. The URI path, without its
 * leading slash, is the code being looked up. Each lookup returns the first matching row that is
 * not marked deleted, or else throws. Any exception is logged, and the activity finishes in every
 * case, so it never stays on screen.
 */
package cz.valvatec;

import android.os.Bundle;
import android.util.Log;

import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideDao;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointDao;
import cz.valvatec.utils.GuideUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class LinkActivity extends BaseActivity
{
	protected static final String TAG = LinkActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.guide_activity);
		try
		{
			getIntent().getData().getScheme();

			String host = getIntent().getData().getHost();
			// Drops the leading slash; for example, the path "/A12" yields the code "A12".
			String code = getIntent().getData().getPath().substring(1);

			if ("gp".equals(host))
			{
				GalleryPoint galleryPoint = findGalleryPoint(code);
				// Uses the first guide linked to the point; an empty link list throws, and the
				// catch below handles it.
				GalleryGuide galleryGuide = galleryPoint.getGalleryPointGalleryGuides().get(0).getGalleryGuide();
				startActivity(GuideActivity.intent(this, galleryGuide.getGuid(), galleryPoint.getGuid()));
			}
			else if ("gg".equals(host))
			{
				GalleryGuide galleryGuide = findGalleryGuide(code);
				startActivity(GuideActivity.intent(this, galleryGuide.getGuid()));
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Cannot open activity:" + getIntent());
		}
		finally
		{
			// Runs after both success and failure, so this activity only forwards to
			// GuideActivity.
			finish();
		}
	}

	/**
	 * Several rows may share a code; the first one not marked deleted wins, and if there is none
	 * the exception becomes a log entry in onCreate.
	 */
	private GalleryPoint findGalleryPoint(String code)
	{
		GalleryPointDao galleryPointDao = daoSession.getGalleryPointDao();
		QueryBuilder<GalleryPoint> builder = galleryPointDao.queryBuilder();
		builder.where(GalleryPointDao.Properties.Code.eq(code));
		List<GalleryPoint> galleryPoints = builder.list();

		for (GalleryPoint gPoint : galleryPoints)
		{
			if (GuideUtils.isNotDeleted(gPoint))
			{
				return gPoint;
			}
		}

		throw new IllegalArgumentException("GalleryPoint with code=" + code + " not found");
	}

	private GalleryGuide findGalleryGuide(String code)
	{
		GalleryGuideDao galleryGuideDao = daoSession.getGalleryGuideDao();
		QueryBuilder<GalleryGuide> builder = galleryGuideDao.queryBuilder();
		builder.where(GalleryGuideDao.Properties.Code.eq(code));
		List<GalleryGuide> galleryGuides = builder.list();

		for (GalleryGuide gGuide : galleryGuides)
		{
			if (GuideUtils.isNotDeleted(gGuide))
			{
				return gGuide;
			}
		}

		throw new IllegalArgumentException("GalleryGuide with code=" + code + " not found");
	}
}

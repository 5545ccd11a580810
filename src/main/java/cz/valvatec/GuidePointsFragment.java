package cz.valvatec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cz.valvatec.coverflow.CoverFlow;
import cz.valvatec.coverflow.CoverFlowFileSystemAdapter;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.utils.ActivityLauncher;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;
import cz.valvatec.view.GuideWebViewClient;

import java.util.ArrayList;
import java.util.List;

public class GuidePointsFragment extends BaseFragment {

	/** The tag information for logs */
	private static final String TAG = GuidePointsFragment.class.getSimpleName();

	/** Handler to update content */
	private Handler handler;

	/** List of gallery points */
	private List<GalleryPoint> points = new ArrayList<GalleryPoint>();

	/** The title of the point */
	private TextView txtTitle;

	/** The artist of the point */
	private TextView txtArtist;

	/** The short text of the point */
	private WebView txtShortText;

	/** The CoverFlow */
	private CoverFlow coverFlow;
	/** The cover flow image adapter */
	private CoverFlowFileSystemAdapter coverImageAdapter;

	/** Detail button */
	private Button btnDetail;

	/** Used for content changes */
	private long lastShortTextUpdate = -1l;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guide_points_fragment, container, false);

		txtTitle = (TextView) view.findViewById(R.id.txtTitle);
		txtArtist = (TextView) view.findViewById(R.id.txtArtist);
		txtShortText = (WebView) view.findViewById(R.id.txtShortText);
		txtShortText.setWebViewClient(new GuideWebViewClient());


		coverFlow = (CoverFlow) view.findViewById(R.id.coverflowReflect);
		btnDetail = (Button) view.findViewById(R.id.btnDetail);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		GuideActivity activity = ((GuideActivity) getBaseActivity());

		GalleryGuide guide = activity.getGuide();

		if (guide != null) {
			points = activity.getPoints();

			handler = new Handler();

			coverImageAdapter = new CoverFlowFileSystemAdapter(getActivity());
			// An empty resource array is set first, so the adapter has one even when the guide has
			// no points.
			coverImageAdapter.setResources(new String[0]);
			coverFlow.setAdapter(coverImageAdapter);
			coverFlow.setOnItemClickListener(new CoverFlowOnItemClickListener());
			coverFlow.setOnItemSelectedListener(new CoverFlowOnItemSelectedListener());
			btnDetail.setOnClickListener(new DetailButtonListener());

			if (points.isEmpty()) {
				Toast.makeText(getActivity(),
						R.string.emptyGalleryGuide, Toast.LENGTH_SHORT).show();
			} else {
				// Thumbnails are added in points order, so coverflow position i shows
				// points.get(i). The detail button and loadPage rely on this.
				List<String> fileNames = new ArrayList<String>(points.size());
				for (GalleryPoint point : points) {
					fileNames.add(point.getThumbnailPath());
				}
				coverImageAdapter.setResources(fileNames.toArray(new String[fileNames.size()]));
				// The first point is loaded directly, without the 400 ms selection delay, so the
				// views are filled at once.
				coverFlow.setSelection(0, true);
				loadPage(0);

				long pointGuid = BundleHelper.getLong(getArguments(), Activities.PARAM_POINT_GUID, -1l);
				// The initial point is applied only when savedInstanceState is null. A guid not in
				// the list shows the not-found dialog.
				if (savedInstanceState == null && pointGuid != -1l) {
					int index = findGalleryPointInCoverFlow(pointGuid);
					selectGalleryPointInCoverFlow(index);
				}
			}
		}
	}

	/**
	 * Finds the index of the gallery point in the coverflow adapter.
	 * 
	 * @param galleryPointGuid
	 *            The GUID of the gallery point
	 * 
	 * @return the index to the list or -1 if not found
	 */
	private int findGalleryPointInCoverFlow(long galleryPointGuid) {
		// Returns an index into points, not a guid.
		int i = -1;
		for (i = 0; i < points.size(); i++) {
			GalleryPoint point = points.get(i);

			if (galleryPointGuid == point.getGuid()) {
				return i;
			}
		}

		i = -1;
		return i;
	}

	/**
	 * Selects the gallery point definitioni on the coverflow and opens it.
	 * 
	 * @param pageId
	 *            the index of the coverflow adapter
	 */
	protected void selectGalleryPointInCoverFlow(int pageId) {
		Log.d("TAG", "TabIndex found: " + pageId);
		// A negative index shows GuideActivity's not-found dialog through showDialog, which ends
		// in its onCreateDialog.
		if (pageId >= 0) {
			coverFlow.setSelection(pageId, true);
			loadPage(pageId);
		} else {
			getActivity().showDialog(GuideActivity.DIALOG_NO_GALLERY_POINT_FOUND);
		}

	}

	/**
	 * Loads the given page into the point views
	 * 
	 * @param pageId
	 *            The ID of the page
	 * */
	@SuppressLint("NewApi")
	private void loadPage(int pageId) {
		Log.i("GalleryPointList", "Load Page = " + pageId);

		// Indices at or above points.size() are ignored, and the views keep the previous point.
		if (pageId < points.size()) {
			GalleryPoint point = points.get(pageId);
			txtTitle.setText(point.getTitle());
			txtArtist.setText(point.getArtist());

			txtTitle.setVisibility(GuideUtils.isEmpty(point.getTitle()) ? View.GONE
					: View.VISIBLE);

			txtArtist.setVisibility(GuideUtils.isEmpty(point.getArtist()) ? View.GONE
					: View.VISIBLE);

			// The short text is inserted between header and footer as raw HTML. It is loaded as is,
			// so a hash or percent sign in it is no URL syntax.
			String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><body style='padding: 0px; margin: 0px; font-size: 12pt'><head></head>";
			String footer = "</body>";

			String content = header + point.getShortText() + footer;
			txtShortText.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "utf-8", null);
			// setLayerType exists only from API 11, hence the check and the NewApi suppression.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				txtShortText.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			}

			// A transparent background lets the layout behind the WebView show through.
			txtShortText.setBackgroundColor(Color.TRANSPARENT);
			txtShortText.requestFocus(View.FOCUS_DOWN);
		}
	}

	/**
	 * Creates a new Guide point fragment
	 * 
	 * @return the created fragment
	 */
	public static GuidePointsFragment create() {
		GuidePointsFragment fragment = new GuidePointsFragment();
		return fragment;
	}

	/**
	 * Creates a new Guide point fragment with the given point.
	 * 
	 * @param pointGuid
	 *            The GUID of the gallery point to display
	 * @return the created fragment
	 */
	public static GuidePointsFragment create(long pointGuid) {
		// The argument key matches the one onActivityCreated reads. create() without it yields -1
		// there, so no point is preselected.
		GuidePointsFragment fragment = new GuidePointsFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(Activities.PARAM_POINT_GUID, pointGuid);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * An implementation of the coverflow click listener
	 */
	private class CoverFlowOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "onItemClick() position=" + position + " id=" + id);

		}
	}

	/**
	 * An implementation of the coverflow selection listener to change the data in the screen
	 */
	private class CoverFlowOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Each selection stamps nanoTime and schedules a load 400 ms later; the refresher
			// loads only if no newer selection came in. Selections at 0 and 100 ms give one load,
			// at 500 ms. The item id is used as the page index.
			lastShortTextUpdate = System.nanoTime();
			handler.postDelayed(new ContentRefresher(lastShortTextUpdate, (int) id), 400);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	/**
	 * Listener for the detail button
	 */
	private class DetailButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Log.d(TAG, "Selected cover item=" + coverFlow.getSelectedItemPosition());
			// The selected coverflow position indexes points directly. A guide without points has
			// no selection, and the button does nothing.
			if (coverFlow.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
				return;
			}
			GalleryPoint galleryPoint = points.get(coverFlow.getSelectedItemPosition());

			Log.i(TAG, "Launching gallery point detail guid=" + galleryPoint.getGuid());

			// In offline mode the detail opens directly. Otherwise point.xml is imported first,
			// and the result returns to GuideActivity.onActivityResult under REQUEST_CODE_IMPORT,
			// which opens the point.
			if (getResources().getBoolean(R.bool.offlineMode)) {
				((GuideActivity) getBaseActivity()).openGaleryPoint(galleryPoint.getGuid());
			} else {

				// we import data and then open a PointActivity with parameters
				ActivityLauncher.ImportActivityLauncher launcher = new ActivityLauncher.ImportActivityLauncher();
				launcher.setUrl(galleryPoint.getMediaCardsDefinitionUrl());
				launcher.setXmlName(GuideUtils.GALLERYPOINT_UPDATE_XML_FILENAME);
				launcher.setGalleryPointGuid(galleryPoint.getGuid());

				// call import service
				launcher.callForResult(getActivity(), GuideActivity.REQUEST_CODE_IMPORT);
			}

		}
	}

	/**
	 * This class refreshes the content with a delay
	 */
	private class ContentRefresher implements Runnable {
		private final long update;
		private final int id;

		public ContentRefresher(long update, int id) {
			this.update = update;
			this.id = id;
		}

		public void run() {
			// A refresh superseded by a later selection does nothing.
			if (update == lastShortTextUpdate) {
				loadPage(id);
			}
		}

	}

	/**
	 * Implementation of the touch listener
	 */
	public class OnSwipeTouchListener implements View.OnTouchListener {

		private final GestureDetector gestureDetector;

		public OnSwipeTouchListener(Context ctx) {
			gestureDetector = new GestureDetector(ctx, new GestureListener());
		}

		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

		private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

			private static final int SWIPE_DISTANCE_THRESHOLD = 70;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = false;
				float distanceX = e2.getX() - e1.getX();
				float distanceY = e2.getY() - e1.getY();
				// A fling counts only when it is mostly horizontal, longer than 70 px and faster
				// than 100 px/s. For example, dx 80, dy 30, vx 150 gives a right swipe.
				if (Math.abs(distanceX) > Math.abs(distanceY)
						&& Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
						&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					if (distanceX > 0)
						onSwipeRight();
					else
						onSwipeLeft();
					result = true;
				}

				return result;
			}
		}

		/**
		 * Empty hooks for subclasses to override.
		 */
		public void onSwipeRight() {
		}

		public void onSwipeLeft() {
		}

	}
}

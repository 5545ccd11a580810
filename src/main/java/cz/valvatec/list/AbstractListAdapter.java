/*
 * Feeds a ListView with rows of two text lines and an icon, taken from a model that can be
 * swapped, and loads each icon off the UI thread. getView binds a recycled or freshly inflated row
 * through its ViewHolder. It then shows the icon from an in-memory cache or starts
 * lazyThumbnailLoad. That task decodes and resizes the file, then on the UI thread caches it and
 * shows it only if the row still belongs to the same item id.
 */
package cz.valvatec.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cz.valvatec.R;
import cz.valvatec.utils.GuideUtils;

public class AbstractListAdapter<T extends ListItem> extends BaseAdapter {
	private static final String TAG = AbstractListAdapter.class.getSimpleName();

	/**
	 * Only the application context is kept; the background task reads the thumbnail dimensions
	 * from its resources.
	 */
	private Context context;
	private LayoutInflater mInflater;
	private AbstractListModel<T> model;
	/**
	 * Decoded thumbnails keyed by item id; with the default entry-count sizing it holds up to 20
	 * bitmaps and evicts the least recently used first. setModel does not clear it.
	 */
	private LruCache<Long, Bitmap> bitmapCache = new LruCache<Long, Bitmap>(20);

	public AbstractListAdapter(Context context) {
		this.context = context.getApplicationContext();
		this.model = new AbstractListModel<T>();
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return model.size();
	}

	@Override
	public T getItem(int position) {
		return model.getByPosition(position);
	}

	@Override
	public long getItemId(int position) {
		return model.getIdByPosition(position);
	}

	/**
	 * Reuses the holder stored in convertView's tag when a row is recycled; otherwise it inflates
	 * the row and tags it with a new holder.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_row, null);

			holder = new ViewHolder();
			holder.txtLine1 = (TextView) convertView.findViewById(R.id.listRowLine1);
			holder.txtLine2 = (TextView) convertView.findViewById(R.id.listRowLine2);
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.listRowIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		T item = model.getByPosition(position);
		
		// A recycled row that showed another item hides its old icon until the new one is ready;
		// rebinding the same id keeps the icon visible.
		if (holder.id != item.id)
			holder.imgIcon.setVisibility(View.INVISIBLE);
		// The finished load compares against this id to tell whether the row was reused in the
		// meantime.
		holder.id = item.id;

		holder.txtLine1.setText(item.line1);
		holder.txtLine2.setText(item.line2);

		// A cache hit shows the icon at once; a miss starts a load on every bind until one
		// finishes, so fast scrolling can start several loads for the same id.
		Bitmap bitmap = bitmapCache.get(item.id);
		if (bitmap == null) {
			lazyThumbnailLoad(item, holder);
		} else {
			showThumbnail(holder.imgIcon, bitmap);
		}

		return convertView;
	}

	private void showThumbnail(ImageView imgView, Bitmap bitmap) {
		imgView.setVisibility(View.VISIBLE);
		imgView.setImageBitmap(bitmap);
	}
	
	/**
	 * Decodes the item's icon file in an AsyncTask and, back on the UI thread, caches the result
	 * under item.id.
	 */
	@SuppressLint("NewApi")
	private void lazyThumbnailLoad(T item, ViewHolder holder) {
		AsyncTask<Object, Void, Bitmap> myTask = new AsyncTask<Object, Void, Bitmap>() {
			private ViewHolder viewHolder;

			@Override
			protected Bitmap doInBackground(Object... params) {
				Bitmap bitmap = null;
				try {
					viewHolder = (ViewHolder) params[0];
					T item = (T) params[1];

					BitmapFactory.Options options = new BitmapFactory.Options();
					// Keeps the decoded size equal to the file's pixels, so the comparison with
					// the thumbnail dimensions below uses raw sizes.
					options.inScaled = false;

					Resources resources = context.getResources();
					int thumbnailWidth = resources
							.getDimensionPixelSize(R.dimen.list_thumbnailWidth);
					int thumbnailHeight = resources
							.getDimensionPixelSize(R.dimen.list_thumbnailHeight);

					String name = GuideUtils.getAppDataDirectory() + "/"
							+ item.iconPath;
					Log.d(TAG, "Decoding file : " + name);
					// If decodeFile returns null, the getWidth call below throws; the catch logs
					// it and the task returns null, so nothing is cached or shown.
					bitmap = BitmapFactory.decodeFile(name, options);
					Log.d(TAG, "Size of loaded image: " + bitmap.getWidth()
							+ "x" + bitmap.getHeight() + " D="
							+ bitmap.getDensity());

					// Forces the exact thumbnail size: with 96x72 dimensions, a 200x150 file
					// becomes a filtered 96x72 copy, and a file already 96x72 is kept as it is.
					if (thumbnailWidth != bitmap.getWidth()
							|| thumbnailHeight != bitmap.getHeight()) {
						// Resample
						bitmap = Bitmap.createScaledBitmap(bitmap,
								thumbnailWidth, thumbnailHeight, true);
					}
					Log.d(TAG,
							"Size of resized image: " + bitmap.getWidth()
									+ "x" + bitmap.getHeight() + " D="
									+ bitmap.getDensity());
				} catch (Exception e) {
					Log.w(TAG,"Error: " + e.getMessage());
					bitmap = null;
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				if (result != null) {
					// The result is cached even if the row has moved on, so the next bind of that
					// id is a cache hit.
					bitmapCache.put(item.id, result);

					// Draws into the row only while it still shows the item this task loaded.
					if (viewHolder.id == item.id)
						showThumbnail(viewHolder.imgIcon, result);
				}
			}

		};

		// From Honeycomb on, execute runs tasks one after another on a single thread; the thread
		// pool lets several thumbnails decode at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					holder, item);
		} else {
			myTask.execute(holder, item);
		}
	}
	
	/**
	 * Swaps the whole data set and tells the list to rebind its rows.
	 */
	public void setModel(AbstractListModel<T> model) {
		this.model = model;		
		notifyDataSetChanged();
	}
	
	public AbstractListModel<T> getModel() {
		return this.model;
	}
	
	/**
	 * Child views of one row, stored in the row's tag; id is the item currently bound to that row.
	 */
	static class ViewHolder {
		long id;
		TextView txtLine1;
		TextView txtLine2;
		ImageView imgIcon;
	}
}

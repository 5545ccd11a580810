/*
 * Feeds a ListView with MediaCard rows in two layouts: image cards get an image and an HTML body,
 * every other card a title and an HTML body. getItemViewType and getViewTypeCount make the list
 * recycle each layout separately, so getView can trust that a convertView's holder matches the
 * item's mode. lazyThumbnailLoad decodes images off the UI thread into a cache keyed by guid. A
 * finished load is cached and drawn only if its row still shows the same guid.
 */
package cz.valvatec.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cz.valvatec.R;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.utils.GuideUtils;

public class MediaCardListAdapter extends BaseAdapter {
	private static final String TAG = MediaCardListAdapter.class.getSimpleName();

	private Context context;
	private LayoutInflater mInflater;
	private MediaCardListModel model;
	/**
	 * Holds up to 20 decoded images by guid and evicts the least recently used first; setModel
	 * does not clear it.
	 */
	private LruCache<Long, Bitmap> bitmapCache = new LruCache<Long, Bitmap>(20);

	public MediaCardListAdapter(Context context) {
		this.context = context.getApplicationContext();
		this.model = new MediaCardListModel();
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return model.size();
	}

	@Override
	public MediaCard getItem(int position) {
		return model.getByPosition(position);
	}

	@Override
	public long getItemId(int position) {
		return model.getIdByPosition(position);
	}
	
	@Override
	public int getItemViewType(int pos) {
		MediaCard item = model.getByPosition(pos);
		// Image cards use the image row; every other type uses the text row.
		switch(item.getType()) {
			case GuideUtils.MEDIA_CARD_TYPE_IMAGE:
				return 1;
			default:
				return 0;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		// Must be one more than max ID in getItemViewType()
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// mode picks the layout and which holder fields get set: mode 0 sets txtTitle and txtBody,
		// mode 1 sets image and txtBody.
		int mode = getItemViewType(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			
			switch(mode) {
				case 0:  // TEXT 
					convertView = mInflater.inflate(R.layout.media_list_row_text, null);
					holder.txtTitle =  (TextView) convertView.findViewById(R.id.cardListTitle);
					holder.txtBody = (TextView) convertView.findViewById(R.id.cardListBody);
					break;
				case 1:  // IMAGE
					convertView = mInflater.inflate(R.layout.media_list_row_image, null);
					holder.image = (ImageView) convertView.findViewById(R.id.cardListImage);
					holder.txtBody = (TextView) convertView.findViewById(R.id.cardListBody);
					break;
			}
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MediaCard item = model.getByPosition(position);
		// Recorded in both modes; the image load checks it to detect that the row was recycled.
		holder.guid = item.getGuid();

		if (mode == 0) {
			// The title is hidden when GuideUtils.isEmptyOrPrefixed(title, "_") is true, and the
			// body when GuideUtils.isEmpty reports its text empty.
			final boolean showTitle = !GuideUtils.isEmptyOrPrefixed(item.getTitle(), "_");
			final boolean showBody = !GuideUtils.isEmpty(item.getText());
			
			// Hidden views are GONE so they take no height, and their text is set to null so a
			// recycled row keeps nothing from its previous card.
			holder.txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
			holder.txtBody.setVisibility(showBody ? View.VISIBLE : View.GONE);
			
			holder.txtTitle.setText(showTitle ? item.getTitle() : null);
			// The body is parsed as HTML with no image getter and with ListHtmlTagHandler for
			// extra tags; LinkMovementMethod below makes its links respond to taps.
			holder.txtBody.setText(showBody ? Html.fromHtml(item.getText(), null, new ListHtmlTagHandler()) : null);			
			
			holder.txtBody.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (mode == 1) {
			final boolean showBody = !GuideUtils.isEmpty(item.getText());
		
			holder.txtBody.setVisibility(showBody ? View.VISIBLE : View.GONE);			
			
			holder.txtBody.setText(showBody ? Html.fromHtml(item.getText(), null, new ListHtmlTagHandler()) : null);
			holder.txtBody.setMovementMethod(LinkMovementMethod.getInstance());
			
			// The image stays hidden but keeps its space until the cache or a load supplies this
			// card's picture, so the previous card's picture does not show on the reused row.
			holder.image.setVisibility(View.INVISIBLE);

			Bitmap bitmap = bitmapCache.get(item.getGuid());
			if (bitmap == null) {
				lazyThumbnailLoad(item, holder);
			} else {
				showThumbnail(holder.image, bitmap);
			}			
		}
		
		return convertView;
	}

	private void showThumbnail(ImageView imgView, Bitmap bitmap) {
		imgView.setVisibility(View.VISIBLE);
		imgView.setImageBitmap(bitmap);
	}
	
	/**
	 * Decodes the card's thumbnail file in an AsyncTask at its stored size, with no resizing.
	 */
	@SuppressLint("NewApi")
	private void lazyThumbnailLoad(final MediaCard item, ViewHolder holder) {
		AsyncTask<Object, Void, Bitmap> myTask = new AsyncTask<Object, Void, Bitmap>() {
			private ViewHolder holder;

			@Override
			protected Bitmap doInBackground(Object... params) {
				Bitmap bitmap = null;
				try {
					ViewHolder viewholder = (ViewHolder) params[0];
					MediaCard item = (MediaCard) params[1];
					holder = viewholder;
					
					String name = GuideUtils.getAppDataDirectory() + "/" + item.getThumbnailPath();
					
					Log.d(TAG, "Decoding file : " + name);
					BitmapFactory.Options options = new BitmapFactory.Options();
					
					// A null decode makes the getWidth log call throw; the catch turns that into a
					// null result, which onPostExecute ignores.
					bitmap = BitmapFactory.decodeFile(name, options);
					Log.d(TAG, "Size of loaded image: " + bitmap.getWidth() + "x" + bitmap.getHeight() + " D=" + bitmap.getDensity());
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
					// In case of now finished task belongs to old instance
					if (holder.guid == item.getGuid()) {
						// A result whose row was rebound meanwhile is dropped and not cached, so
						// that card loads again the next time it is shown.
						bitmapCache.put(item.getGuid(), result);
						showThumbnail(holder.image, result);
					}
				}
			}
		};

		// On Honeycomb and later the thread pool lets several images decode in parallel instead of
		// one after another.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder,  item);
		} else {
			myTask.execute(holder,  item);
		}
	}
	
	/**
	 * Replaces the cards and makes the list rebind; cached images stay keyed by guid.
	 */
	public void setModel(MediaCardListModel model) {
		this.model = model;		
		notifyDataSetChanged();
	}
	
	/**
	 * Views of one row, kept in the row's tag; which fields are set depends on the row's mode, and
	 * guid names the card now shown.
	 */
	static class ViewHolder {
		long guid;
		TextView txtTitle;
		TextView txtBody;
		ImageView image;
	}
}

/*
 * Base adapter that turns each position into an ImageView showing the bitmap from createBitmap.
 * When the parent is a CoverFlow, the view is sized by it. Subclasses still supply createBitmap
 * and getCount.
 */
package cz.valvatec.coverflow;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter of a CoverFlow: one image per position, made by createBitmap; the item id is the
 * position.
 */
public abstract class AbstractCoverFlowImageAdapter extends BaseAdapter {

    protected abstract Bitmap createBitmap(int position);

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; any other view is replaced with
        // a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        // createBitmap runs on every call, recycled views included, because no bitmap is cached
        // here.
        imageView.setImageBitmap(createBitmap(position));
        // Other parents leave the view with its default layout and scaling.
        if (parent instanceof CoverFlow) {
            ((CoverFlow) parent).applyImageSize(imageView);
        }
        return imageView;
    }
}

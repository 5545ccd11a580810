/*
 * STAND-IN for TileView (not served by any registry): shows the one image of its detail level,
 * scaled, with marker views at relative positions, and reports taps on markers. No tiling,
 * panning or zooming.
 */
package com.qozix.tileview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qozix.tileview.markers.MarkerEventListener;

import java.util.ArrayList;
import java.util.List;

public class TileView extends FrameLayout {

    private final ImageView image;
    private final List<MarkerEventListener> listeners = new ArrayList<MarkerEventListener>();
    private String imagePath;
    private int width;
    private int height;
    private double scale = 1;
    /**
     * Without defineRelativeBounds, positions are fractions of the size here (0..1), whereas
     * TileView reads them as pixels.
     */
    private double left, top, right = 1, bottom = 1;
    private float anchorX, anchorY;

    public TileView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        layoutChildren();
    }

    public void addDetailLevel(float detailScale, String tilePattern, String downsample) {
        // Only the last downsample path is kept, and detailScale and tilePattern are ignored,
        // whereas TileView draws tiles from the pattern at each detail level.
        imagePath = downsample;
        resume();
    }

    public void defineRelativeBounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setMarkerAnchorPoints(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void addMarkerEventListener(MarkerEventListener listener) {
        listeners.add(listener);
    }

    public View addMarker(final View view, double x, double y) {
        view.setTag(new double[] { x, y });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MarkerEventListener listener : listeners) {
                    listener.onMarkerTap(v, (int) v.getX(), (int) v.getY());
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layoutChildren();
        return view;
    }

    public void setScale(double scale) {
        this.scale = scale;
        layoutChildren();
    }

    /**
     * Scrolls so that the relative point x, y is in the middle of the view.
     */
    public void moveToAndCenter(double x, double y) {
        scrollTo((int) (pixelX(x) - getWidth() / 2), (int) (pixelY(y) - getHeight() / 2));
    }

    /**
     * Drops the image; resume shows it again.
     */
    public void clear() {
        image.setImageBitmap(null);
    }

    public void resume() {
        if (imagePath != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }

    public void destroy() {
        clear();
        removeAllViews();
        listeners.clear();
    }

    private double pixelX(double x) {
        return (x - left) / (right - left) * width * scale;
    }

    private double pixelY(double y) {
        return (y - top) / (bottom - top) * height * scale;
    }

    private void layoutChildren() {
        image.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale)));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof double[]) {
                double[] position = (double[]) child.getTag();
                child.measure(0, 0);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.leftMargin = (int) (pixelX(position[0]) + anchorX * child.getMeasuredWidth());
                params.topMargin = (int) (pixelY(position[1]) + anchorY * child.getMeasuredHeight());
                child.setLayoutParams(params);
            }
        }
    }
}

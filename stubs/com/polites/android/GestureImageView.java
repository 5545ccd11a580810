/*
 * STAND-IN for GestureImageView (not served by any registry): an ImageView that a pinch zooms.
 */
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Pinch zoom only, kept between 1 and 5; the library's view also pans and flings
                // the image.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

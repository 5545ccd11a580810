/*
 * Gallery subclass that reads a fixed cover size from XML attributes and applies it to image
 * views. AbstractCoverFlowImageAdapter.getView calls applyImageSize for every view it returns.
 */
package cz.valvatec.coverflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Gallery;
import android.widget.ImageView;

import cz.valvatec.R;

/**
 * A horizontal gallery of covers; imageWidth and imageHeight (styleable CoverFlow) size each
 * cover.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

    private int imageWidth;
    private int imageHeight;

    /**
     * Reads no attributes, so both sizes stay 0 and applyImageSize does nothing.
     */
    public CoverFlow(Context context) {
        super(context);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoverFlow);
        // The dimension is cut down to whole pixels, and a missing attribute gives 0, which counts
        // as unset.
        imageWidth = (int) a.getDimension(R.styleable.CoverFlow_imageWidth, 0);
        imageHeight = (int) a.getDimension(R.styleable.CoverFlow_imageHeight, 0);
        a.recycle();
    }

    void applyImageSize(ImageView imageView) {
        // Both sizes must be positive. With only one of them set, the view keeps its default
        // layout.
        if (imageWidth > 0 && imageHeight > 0) {
            imageView.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageHeight));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}

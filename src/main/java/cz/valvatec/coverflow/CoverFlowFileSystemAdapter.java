/*
 * Supplies cover-flow bitmaps from image files named by a path array under the app data directory.
 * setResources swaps in a private copy of the array and notifies observers. getCount and
 * createBitmap read that same array, and all three lock the adapter, so a bitmap is never built
 * from a half-replaced list. createBitmap returns the image scaled to the height of a dimension
 * resource, or a black square of that height when the file is missing or cannot be decoded.
 */
package cz.valvatec.coverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cz.valvatec.R;
import cz.valvatec.utils.GuideUtils;

import java.io.File;

/**
 * loading images from file system
 */
public class CoverFlowFileSystemAdapter extends AbstractCoverFlowImageAdapter {

    private static final String TAG = CoverFlowFileSystemAdapter.class.getSimpleName();

    private String[] imagePaths = new String[0];

    private Context context;

    public CoverFlowFileSystemAdapter(Context context) {
        this.context = context;
    }

    /**
     * The copy keeps later edits to the caller's array from changing what the adapter shows; a
     * null argument throws NullPointerException.
     */
    public synchronized final void setResources(String[] imagePaths) {
        this.imagePaths = new String[imagePaths.length];
        System.arraycopy(imagePaths, 0, this.imagePaths, 0, this.imagePaths.length);
        notifyDataSetChanged();
    }


    @Override
    public synchronized int getCount() {
        Log.i(TAG, "getCount=" + imagePaths.length);
        return imagePaths.length;
    }


    @Override
    protected synchronized Bitmap createBitmap(final int position) {
        Log.v(TAG, "creating item " + position);

        // position must be below getCount(), otherwise this array access throws.
        String absoluteFilename = imagePaths[position];
        File imageFile = new File(GuideUtils.getAppDataDirectory(), absoluteFilename);
        Log.i("GalleryPoinotList", "creating bitmap " + imageFile);

        int expectedHeight = context.getResources().getDimensionPixelSize(R.dimen.coverflowImageHeight);
        Bitmap result;
        if (imageFile.exists() == false) {
            Log.e(TAG, "IMAGE NOT FOUND!!!: " + imageFile);
            result = createEmptyBitmap(expectedHeight);

        } else {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Density scaling is off so that the decoded height is the file's own pixel height,
            // which the comparison below relies on.
            options.inScaled = false;

            result = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (result == null) {
                Log.e(TAG, "ERROR WHILE DECODING IMAGE!!!: " + imageFile);
                result = createEmptyBitmap(expectedHeight);

            } else {

                Log.d(TAG, "Size of loaded image: " + result.getWidth() + "x" + result.getHeight() + " D=" + result.getDensity());

                if (expectedHeight != result.getHeight()) {

                    // Integer arithmetic with the multiplication done first: a 400x300 image with
                    // an expected height of 150 gets width 400*150/300 = 200.
                    int width = result.getWidth() * expectedHeight / result.getHeight(); //keep ratio
                    result = Bitmap.createScaledBitmap(result, width, expectedHeight, true);
                    Log.d(TAG, "Size of resized image: " + result.getWidth() + "x" + result.getHeight() + " D=" + result.getDensity());
                }
            }
        }
        return result;

    }

    /**
     * Builds a size-by-size placeholder with every pixel set to opaque black (alpha 0xFF).
     */
    private Bitmap createEmptyBitmap(int size) {
        Bitmap result;
        result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        for (int i = 0; i < result.getWidth(); i++) {
            for (int j = 0; j < result.getHeight(); j++) {
                result.setPixel(i, j, 0xFF000000);
            }
        }
        return result;
    }


}

/*
 * Displays one image file, whose path comes from an intent extra, in a gesture-zoomable view. Each
 * onResume shows an indeterminate progress dialog and starts a new ImageLoader that decodes the
 * file off the UI thread. onPause sets the paused flag and waits on the loader's latch until
 * decoding is over, then drops the bitmap and closes the dialog. The flag stops a result delivered
 * after a pause from being shown.
 */
package cz.valvatec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.polites.android.GestureImageView;

import cz.valvatec.utils.GuideUtils;

import java.util.concurrent.CountDownLatch;

public class ImageViewerActivity extends Activity {

    private GestureImageView gestureImageView;

    private String path;
    
    private boolean paused;
    
    private CountDownLatch latch;
    
    private ProgressDialog dialog;
    
    private ImageLoader task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer_activity);

        this.gestureImageView = (GestureImageView)findViewById(R.id.image);

        this.path = getIntent().getStringExtra(Activities.PARAM_IMAGE_PATH);

        this.dialog = new ProgressDialog(this);
        this.dialog.setIndeterminate(true);
        this.dialog.setMessage(getString(R.string.imageViewerLoadingImage));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "Showing image : " + path);
        this.paused = false;
        this.dialog.show();
        System.gc();
        // A fresh one-count latch is needed per resume, because a latch cannot be reset after it
        // reaches zero.
        this.latch = new CountDownLatch(1);
        task = new ImageLoader(latch);
        task.execute(path);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
        try {
            // This blocks the UI thread until the background decode has counted down, so a pause
            // never overlaps a running decode. Interruption is ignored.
            this.latch.await();
        } catch (Exception e) {}
        // Releasing the shown bitmap on every pause frees its memory, and the next resume decodes
        // the file again.
        this.gestureImageView.setImageBitmap(null);
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static Intent intent(Context context, String imagePath) {
        Intent intent = new Intent(Activities.ACTION_IMAGEVIEWER);
        // Setting the package limits resolution of the action to components of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(Activities.PARAM_IMAGE_PATH, imagePath);
        return intent;
    }
    
    private class ImageLoader extends AsyncTask<String, Void, Bitmap> {

        private final CountDownLatch cdLatch;
        
        public ImageLoader(CountDownLatch cdLatch) {
            this.cdLatch = cdLatch;
        }

        @Override
        protected Bitmap doInBackground(String... path) {
            Bitmap bitmap = GuideUtils.createBitmapFromAbsolutePath(path[0]);
            // The count drops before onPostExecute runs, so onPause can return before delivery.
            // The paused check then discards the late bitmap.
            cdLatch.countDown();
            // Held strongly until delivery. A file that cannot be decoded gives null, and then the
            // view stays blank, but the dialog still closes.
            return bitmap;
        }
        
        @Override
        protected void onPostExecute(Bitmap b) {
            // When paused, onPause has already dismissed the dialog, and the bitmap is dropped.
            if (!paused) {
                if (b != null) {
                    gestureImageView.setImageBitmap(b);
                }
                closeDialog();
            }
        }
    }
}

/*
 * Shows an image card's thumbnail and opens the full image on tap. If preferences record a cached
 * file for the URL, it opens that file. Otherwise it launches DownloadFileActivity for a result
 * with an unused file name in the image cache directory. PointActivity.onActivityResult handles
 * that result by recording the cache entry and opening the viewer.
 */
package cz.valvatec;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cz.valvatec.utils.GuideUtils;

import java.io.File;

public class PointImageFragment extends PointFragment {

	private static final String TAG = PointImageFragment.class.getSimpleName();
	ImageView imgImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.point_image_fragment, container,
				false);
		imgImage = (ImageView) v.findViewById(R.id.imgImage);
		return v;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The thumbnail comes from a local path. The full image behind card.getMediaUrl() is
        // fetched only on tap.
        Bitmap bitmap = GuideUtils.createBitmap(card.getThumbnailPath());
        imgImage.setImageBitmap(bitmap);

        imgImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d(TAG, "Image requested url=" + card.getMediaUrl());

                String cachedFile = getPointActivity().guidePreferences.getCachedFile(card.getMediaUrl());
                if(cachedFile != null) {
                    Log.d(TAG, "File is already downloaded [" + cachedFile + "]");
                    getPointActivity().showFullScreenImage(cachedFile);
                } else {
                    Log.d(TAG, "File is not cached. Generating a cache entry name...");
                    // The file name comes from the hash of the URL, so repeated downloads of one
                    // URL start from the same name.
                    File file = new File(GuideUtils.getImageCacheDirectory(), String.valueOf(Math.abs(card.getMediaUrl().hashCode())));

                    Log.d(TAG, "Cache entry name " + file.getAbsolutePath());

                    // Counts name conflicts. For a positive hash such as 12345, the loop tries
                    // 12345, then 123451, 123452 and so on until a name is unused.
                    long fileMatchConter = 0;

                    // Check for a name conflict. If found, create another filename
                    while (file.exists()) {
                        fileMatchConter++;
                        file = new File(GuideUtils.getImageCacheDirectory(), String.valueOf(card.getMediaUrl().hashCode()) + fileMatchConter);
                        Log.d(TAG, "Name conflict. New cache entry name " + file.getAbsolutePath());
                    }

                    // Started through the activity, so the result goes to
                    // PointActivity.onActivityResult with REQUEST_DOWNLOAD_IMAGE rather than to
                    // this fragment.
                    getActivity().startActivityForResult(
                            DownloadFileActivity.intent(getActivity(), card.getMediaUrl(), file.getAbsolutePath()),
                            PointActivity.REQUEST_DOWNLOAD_IMAGE);
                }
            }
        });
    }

    public static PointFragment create(long cardGuid) {
		return setParams(new PointImageFragment(), cardGuid);
	}

}

/*
 * Shows the guide's image-map card as a zoomable tiled image with tappable pins, and a tap on a
 * pin hands that pin's URL to the hosting GuideActivity. onCreateView builds the TileView and puts
 * it in the layout's frame. onActivityCreated then finds the map card and sizes the view from the
 * image's pixel dimensions. It also parses the card text into pins placed in relative 0..1
 * coordinates. The tileView field is shared across the lifecycle callbacks: it is cleared on
 * pause, resumed on resume, and destroyed and nulled in onDestroy.
 */
package cz.valvatec;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qozix.tileview.TileView;
import com.qozix.tileview.markers.MarkerEventListener;

import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.schema.SchemaMarkerImageView;
import cz.valvatec.utils.GuideUtils;

import java.io.File;

public class GuideSchemaFragment extends BaseFragment {

    private static final String TAG = GuideSchemaFragment.class.getSimpleName();

    private TileView tileView;
    
    /**
     * The cast holds because addPin is the only place markers are added, and each one is a
     * SchemaMarkerImageView carrying its URL. The host activity must be a GuideActivity, or the
     * tap throws ClassCastException.
     */
    private MarkerEventListener markerEventListener = new MarkerEventListener() {
        
        @Override
        public void onMarkerTap(View view, int x, int y) {
            SchemaMarkerImageView schemaMarker = (SchemaMarkerImageView)view;
            Log.i(TAG, "You tapped a pin with URL " + schemaMarker.getUrl());
            GuideActivity guideActivity = (GuideActivity)getActivity();
            guideActivity.onResultOfUrlSelect(schemaMarker.getUrl());
        }
    };
    
    public GuideSchemaFragment() {
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause is undone by resume() in onResume, so the two calls must stay paired.
        tileView.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        tileView.resume();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_schema_fragment, container, false);
        // The view is created in code with match-parent size and added to the inflated frame, so
        // it exists before onActivityCreated configures it.
        tileView = new TileView(this.getActivity());
        
        tileView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        FrameLayout frmLayout = (FrameLayout) view.findViewById(R.id.guideSchemaLayout);
        frmLayout.setFocusable(true);
        frmLayout.addView(tileView);
        
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a GuideActivity. If it has no guide or no map card, the TileView stays
        // empty.
        GuideActivity activity = (GuideActivity)getBaseActivity();
        GalleryGuide guide = activity.getGuide();
        if (guide != null) {
            MediaCard mapCard = findMapCard(guide);
            if (mapCard != null) {
                // The thumbnail path is resolved relative to the app data directory, and that
                // image file is used both for sizing and as the only tile source.
                File file = new File(GuideUtils.getAppDataDirectory(), mapCard.getThumbnailPath());
                
                // read only the image dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Because only the bounds are decoded, outWidth and outHeight are filled without
                // loading the bitmap into memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                int width = options.outWidth;
                int height = options.outHeight;
                
                tileView.setSize(width, height);
                tileView.addDetailLevel(1, null, file.getAbsolutePath());
                // Relative bounds 0..1 make marker coordinates fractions of the image size. That
                // is why addPin receives x / width: pixel (300,200) on a 600x400 image becomes
                // (0.5,0.5).
                tileView.defineRelativeBounds(0, 0, 1, 1);
                // Anchor offsets of -0.5 on both axes centre each pin on its point instead of
                // placing its top-left corner there.
                tileView.setMarkerAnchorPoints(-0.5f, -0.5f);
                tileView.addMarkerEventListener(markerEventListener);
                
                // each record is "x,y,url", separated by new lines or semicolons
                String[] lines = mapCard.getText().trim().split("\\r?\\n|\\;");
                for (String line : lines) {
                    try {
                        String trimmedLine = line.trim();
                        // Empty pieces, such as the one after a trailing semicolon, are skipped.
                        if (trimmedLine != null && trimmedLine.length() != 0) {
                            String[] values = trimmedLine.split("\\,");
                            // Integer.valueOf accepts only whole numbers, so "10.5" throws and the
                            // record is skipped. A record with fewer than three fields also throws
                            // and is skipped, and fields after the third are ignored.
                            double x = Integer.valueOf(values[0].trim());
                            double y = Integer.valueOf(values[1].trim());
                            String url = values[2].trim();
                            
                            addPin(x / width, y / height, url);
                        }
                    } catch(Exception e) {
                        // ignore invalid record
                    }
                }
                
                // The view starts at half scale and is then centred on the middle of the image.
                tileView.setScale(0.5d);

                frameTo(0.5, 0.5);
            }
        }
    }
    
    private void addPin(double x, double y, String url) {
        SchemaMarkerImageView imageView = new SchemaMarkerImageView(getActivity());
        imageView.setImageResource(R.drawable.push_pin);
        imageView.setUrl(url);
        tileView.addMarker(imageView, x, y);
    }
    
    /**
     * Posting to the view's queue makes moveToAndCenter run on the UI thread after the work
     * already queued there, instead of inside the current setup call.
     */
    public void frameTo(final double x, final double y) {

        tileView.post( new Runnable() {
            @Override
            public void run() {
                tileView.moveToAndCenter( x, y );
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.tileView.destroy();
        this.tileView = null;
    }

    public static GuideSchemaFragment create() {
        return new GuideSchemaFragment();
    }
    
    /**
     * Returns the first map card, in the guide's list order, whose link and card are both not
     * deleted, or null if there is none.
     */
    private static MediaCard findMapCard(GalleryGuide guide) {
        for (GalleryGuideMediaCard guideCard : guide.getGalleryGuideMediaCards()) {
            if (GuideUtils.isFalse(guideCard.getDeleted())) {
                MediaCard mediaCard = guideCard.getMediaCard();
                if (GuideUtils.isFalse(mediaCard.getDeleted())) {
                    if (mediaCard.getType() == GuideUtils.MEDIA_CARD_TYPE_IMAGE_MAP) {
                        return mediaCard;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Lets callers hide the schema page when the guide has no usable image-map card.
     */
    public static boolean shouldBeVisible(GalleryGuide guide) {
        return findMapCard(guide) != null;
    }
}

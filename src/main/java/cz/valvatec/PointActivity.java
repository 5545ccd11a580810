/*
 * Shows one gallery point as a set of swipeable pages, one for each media card that passes the
 * filter in loadCards, with a dot indicator and a title-bar button that cycles the web text size.
 * onCreate loads the point by the GUID in the launching intent and builds the card list before it
 * creates the adapter, whose getItem picks a text, image, audio or video fragment by card type.
 * The activity finishes early when the point is missing or has no cards to show. Page changes go
 * through onPageChanged, which calls onHide on the previous fragment and onShow on the new one.
 * Image pages start a download for a result, and onActivityResult records the cached file and
 * opens it full screen.
 */
package cz.valvatec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointMediaCard;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;
import cz.valvatec.view.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the download that PointImageFragment starts. That fragment calls
     * startActivityForResult on the activity, so the result arrives in onActivityResult here.
     */
    protected static final int REQUEST_DOWNLOAD_IMAGE = 1;

    private static final String TAG = PointActivity.class.getSimpleName();

    /**
     * Dialog ids handled by onCreateDialog. Fragments show these dialogs through the activity's
     * showDialog.
     */
    protected static final int DIALOG_NO_NETWORK_CONNECTION = 1;
    protected static final int DIALOG_NO_VIDEO_PLAYER = 2;

    private GalleryPoint point;
    /**
     * Filtered cards behind the pager. getCount and getItem index into this list, so it must be
     * filled before the adapter is set. PointFragment also searches it by GUID.
     */
    private List<MediaCard> cards = new ArrayList<MediaCard>();
    /**
     * Becomes true once page 0 has been announced through onPageChanged, so setPrimaryItem
     * announces it only once.
     */
    private boolean firstPageDisplayed;

    private ViewGroup pagerIndicator;
    private PageIndicator pageIndicator;
    private ImageButton btnPageTitleFontZoom;
    private ViewPager mPager;
    private MyAdapter mAdapter;
    /**
     * Fragment of the page now shown, or null until the first page is announced. It receives
     * onHide, onShow and font changes.
     */
    private PointFragment pointFragment;

    /**
     * Current text size, kept in step with guidePreferences. It is read in onCreate and onResume
     * and written in increaseTextSize.
     */
    private WebSettings.TextSize webViewTextSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.point_activity);

        webViewTextSize = guidePreferences.getWebviewTextSize();

        setTitlebarZoomButtonVisible(true);
        btnPageTitleFontZoom = (ImageButton) findViewById(R.id.btnFontZoom);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);

        pagerIndicator = (ViewGroup) findViewById(R.id.pagerIndicator);

        // A missing extra gives -1L, which is passed to load like any other GUID. A null result
        // ends the activity below.
        long pointGuid = BundleHelper.getLong(getIntent(), Activities.PARAM_POINT_GUID, -1L);
        point = daoSession.getGalleryPointDao().load(pointGuid);

        if (point == null) {
            Log.w(TAG, "GalleryPoint guid=" + pointGuid + " not found");
            finish();
            return;
        }

        setTitlebarTitle(point.getTitle());

        loadCards();

        if (cards.isEmpty()) {
            Toast.makeText(this, R.string.emptyGalleryPoints, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The indicator is sized to the card count, so it is built only after the empty check.
        pageIndicator = new PageIndicator(pagerIndicator, cards.size(),
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        mAdapter = new MyAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        // The dots are shown only when there are two or more pages.
        pagerIndicator.setVisibility(cards.size() > 1 ? View.VISIBLE : View.GONE);

        btnPageTitleFontZoom.setOnClickListener(this);

        // Watch for page changes.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * onHide runs on the old fragment before the new one is looked up, so the audio page stops
     * playback when it is left. If the new position's fragment has not been added yet, the lookup
     * gives null and no page gets onShow until the next change.
     */
    public void onPageChanged(int position) {
        pageIndicator.setSelected(position);

        if(pointFragment != null)
            pointFragment.onHide();

        pointFragment = findFragmentByPosition(position);

        if(pointFragment != null)
            pointFragment.onShow();
    }

    protected void showFullScreenImage(String cachedFile) {
        startActivity(ImageViewerActivity.intent(this, cachedFile));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnFontZoom:
                WebSettings.TextSize textSize = increaseTextSize();
                if (pointFragment != null)
                    pointFragment.onFontChanged(textSize);

                break;

        }
    }

    /**
     * Steps through WebSettings.TextSize in enum order and wraps around. NORMAL (ordinal 2)
     * becomes LARGER, while LARGEST (ordinal 4 of 5 values) goes back to SMALLEST. The new size is
     * saved to preferences before it is returned.
     */
    private WebSettings.TextSize increaseTextSize() {
        int count = WebSettings.TextSize.values().length;
        if (webViewTextSize.ordinal() < count -1)
            webViewTextSize = WebSettings.TextSize.values()[webViewTextSize.ordinal() +1];
        else
            webViewTextSize = WebSettings.TextSize.SMALLEST;

        guidePreferences.setWebviewTextSize(webViewTextSize);
        return webViewTextSize;
    }

    public WebSettings.TextSize getWebViewTextSize() {
        return webViewTextSize;
    }

    public List<MediaCard> getCards() {
        return cards;
    }

    /**
     * Rebuilds cards from the point's media card links. It skips deleted links, missing or untyped
     * cards, deleted cards and any type other than text, image, video and audio.
     * daoSession.clear() runs first so the session's cached entities are read again.
     */
    private void loadCards() {
        daoSession.clear();
        cards.clear();

        for (GalleryPointMediaCard galleryPointMediaCard : point.getGalleryPointMediaCards()) {
            if(!GuideUtils.isNotDeleted(galleryPointMediaCard))
                continue;

            MediaCard card = galleryPointMediaCard.getMediaCard();

            if(card != null && card.getType() != null && GuideUtils.isNotDeleted(card)) {
                // Only text, image, video and audio cards are shown
                if(card.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_TEXT ||
                        card.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_IMAGE ||
                        card.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_VIDEO ||
                        card.getType().shortValue() == GuideUtils.MEDIA_CARD_TYPE_AUDIO
                        )
                    cards.add(card);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the size again so that a value saved while this activity was in the background is
        // used. Fragments read it through getWebViewTextSize in their own onResume.
        this.webViewTextSize = guidePreferences.getWebviewTextSize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case REQUEST_DOWNLOAD_IMAGE:
                if(resultCode == RESULT_OK) {
                    // The download activity returns both the source URL and the file it wrote.
                    String url = data.getExtras().getString(Activities.PARAM_URL);
                    String cachedFile = data.getExtras().getString(Activities.PARAM_TARGET_FILE_PATH);

                    Log.d(TAG, "Caching downloaded image url=" + url + " path=" + cachedFile);

                    // Maps the URL to the path, so the next tap on the same image in
                    // PointImageFragment opens the file without downloading it again.
                    guidePreferences.setCachedFile(url, cachedFile);

                    showFullScreenImage(cachedFile);
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the no-connection and no-video-player dialogs. Any other id returns null.
        super.onCreateDialog(id);
        Dialog dialog = null;

        switch(id) {
            case DIALOG_NO_NETWORK_CONNECTION:
            case DIALOG_NO_VIDEO_PLAYER:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                // Both ids share one dialog that differs only in its message. It cannot be
                // cancelled, and its OK button has no listener, so the button only dismisses it.
                alert.setMessage(id == DIALOG_NO_VIDEO_PLAYER ? R.string.noVideoPlayerInstaller : R.string.noConnectionToSeeMediaContent);
                alert.setCancelable(false);
                alert.setPositiveButton(R.string.ok, null);
                dialog = alert.create();
                break;
        }

        return dialog;
    }

    public GalleryPoint getPoint() {
        return point;
    }

    /**
     * Factory hooks called by MyAdapter.getItem. A subclass can override them to supply other
     * fragment classes.
     */
    protected Fragment createTextFragment(long guid) {
        return PointTextFragment.create(guid);
    }

    protected Fragment createImageFragment(long guid) {
        return PointImageFragment.create(guid);
    }

    protected Fragment createAudioFragment(long guid) {
        return PointAudioFragment.create(guid);
    }

    protected Fragment createVideoFragment(long guid) {
        return PointVideoFragment.create(guid);
    }

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives the fragments it adds:
     * "android:switcher:<pager id>:<item id>". MyAdapter does not override getItemId, so the item
     * id is the position. Returns null while the fragment for that position has not been added.
     */
    public PointFragment findFragmentByPosition(int position) {
        return (PointFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mPager.getId() + ":" + mAdapter.getItemId(position));
    }

    /**
     * setPackage makes the implicit ACTION_POINT intent resolve only within this app's package.
     */
    public static Intent intent(Context context, long pointGuid) {
        Intent i = new Intent(Activities.ACTION_POINT);
        i.setPackage(context.getPackageName());
        i.putExtra(Activities.PARAM_POINT_GUID, pointGuid);
        return i;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, and it calls
     * getItem only when no fragment with that position's tag exists.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Fragment getItem(int position) {
            MediaCard card = cards.get(position);
            // The type is unboxed here. loadCards only admits text, image, audio and video cards
            // with a non-null type.
            switch(card.getType()) {
                case GuideUtils.MEDIA_CARD_TYPE_TEXT:
                    return createTextFragment(card.getGuid());
                case GuideUtils.MEDIA_CARD_TYPE_IMAGE:
                    return createImageFragment(card.getGuid());
                case GuideUtils.MEDIA_CARD_TYPE_AUDIO:
                    return createAudioFragment(card.getGuid());
                case GuideUtils.MEDIA_CARD_TYPE_VIDEO:
                    return createVideoFragment(card.getGuid());
                default:
                    // Unsupported card types fall back to the text fragment
                    return createTextFragment(card.getGuid());
            }
        }

        /**
         * ViewPager calls this for the current page. It is used to announce page 0 once that
         * page's fragment is resumed, because this call can come before the fragment resumes and
         * the page listener never reports the initial page. Once firstPageDisplayed is true, later
         * calls for page 0 do nothing.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if(!firstPageDisplayed && position == 0) {
                PointFragment pf = (PointFragment) object;

                if(pf != null && pf.isResumed()) {
                    firstPageDisplayed = true;
                    onPageChanged(position);
                }
            }
        }

    }

}

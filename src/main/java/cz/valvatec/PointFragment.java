/*
 * Base page of PointActivity's pager. It finds the page's card from the GUID in its arguments,
 * then fills an optional header and an optional HTML web view that a subclass layout may contain.
 * The text size comes from the activity: onResume and onShow apply it, and the activity's zoom
 * button reaches onFontChanged on the visible page. onShow also shows the zoom button only when
 * the page has a web view. onHide does nothing here, and PointAudioFragment overrides it to stop
 * playback.
 */
package cz.valvatec;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.utils.BundleHelper;
import cz.valvatec.utils.GuideUtils;
import cz.valvatec.view.GuideWebViewClient;

public class PointFragment extends BaseFragment {

    protected MediaCard card;
    protected GalleryPoint point;
    protected TextView txtHeader;
    protected WebView webInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PointActivity activity = (PointActivity) getBaseActivity();

        point = activity.getPoint();
        long cardGuid = BundleHelper.getLong(getArguments(), Activities.PARAM_CARD_GUID, -1L);

        // The card is looked up in the activity's already filtered list. A recreated page whose
        // card has left that list since reads it from the database.
        for (MediaCard c : activity.getCards()) {
            if (c.getGuid() == cardGuid) {
                card = c;
                break;
            }
        }
        if (card == null) {
            card = activity.daoSession.getMediaCardDao().load(cardGuid);
        }

        txtHeader = (TextView) getView().findViewById(R.id.txtHeader);
        // Each view is looked up by id and skipped when the layout lacks it. The header is hidden
        // when the title is empty.
        if (txtHeader != null) {
            txtHeader.setText(card.getTitle());
            txtHeader.setVisibility(GuideUtils.isEmpty(card.getTitle()) ? View.GONE : View.VISIBLE);
        }

        webInfo = ((WebView) getView().findViewById(R.id.txtInfo));
        if (webInfo != null) {
            // With empty card text the web view is hidden and never loaded, so the tag that
            // setWebViewText sets stays unset.
            webInfo.setVisibility(GuideUtils.isEmpty(card.getText()) ? View.GONE : View.VISIBLE);
            if (!GuideUtils.isEmpty(card.getText())) {
                webInfo.setWebViewClient(new GuideWebViewClient());
                setWebViewText(card.getText(), true);
            }
        }

    }

    public PointActivity getPointActivity() {
        return (PointActivity) getBaseActivity();
    }

    /**
     * PointActivity.onPageChanged calls this when the page becomes current.
     */
    public void onShow() {
        onFontChanged(getPointActivity().getWebViewTextSize());
        getPointActivity().setTitlebarZoomButtonVisible(webInfo != null);
    }

    public void onHide() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the size again in case it changed while this page was paused.
        onFontChanged(getPointActivity().getWebViewTextSize());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps the size to a WebView text zoom percentage: SMALLEST 75, SMALLER 90, NORMAL 100, LARGER
     * 125, LARGEST 150. Any other value falls through to NORMAL.
     */
    private int resolveTextSize(WebSettings.TextSize textSize) {
        switch (textSize){
            case SMALLEST:
                return 75;

            case SMALLER:
                return 90;

            default:
            case NORMAL:
                return 100;

            case LARGER:
                return 125;

            case LARGEST:
                return 150;
        }
    }

    @SuppressLint("NewApi")
    protected void onFontChanged(WebSettings.TextSize textSize) {
            if (webInfo != null) {
                // From API 14 the percentage zoom is used, and older versions get the TextSize
                // value directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    int textSizeNew = resolveTextSize(textSize);
                    webInfo.getSettings().setTextZoom(textSizeNew);
                } else
                    webInfo.getSettings().setTextSize(textSize);

                // At the smallest size the content is reloaded
                if (textSize == WebSettings.TextSize.SMALLEST) {
                    // The raw text is read back from the tag that setWebViewText stores. Passing
                    // false skips setting the size again, since it was just set.
                    setWebViewText(webInfo.getTag(R.id.webViewData)  + " ", false);
                }
        }
    }

    @SuppressLint("NewApi")
    public void setWebViewText(String sourceText, boolean setTextSize)
    {
        if(webInfo == null)
            return;

        // The card's HTML is placed between this fixed header and footer, with a 16pt base font
        // that the zoom then scales.
        final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><body style='padding: 0px; margin: 0px; font-size: 16pt'><head></head>";
        final String footer = "</body>";

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            this.webInfo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        String text = (header + sourceText + footer);
        this.webInfo.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "utf-8", null);
        // Keeps the raw text on the view so onFontChanged can reload it without going back to the
        // card.
        this.webInfo.setTag(R.id.webViewData, sourceText);
        this.webInfo.setBackgroundColor(Color.TRANSPARENT);
        this.webInfo.requestFocus(View.FOCUS_DOWN);

        // The first load from onActivityCreated passes true, so the activity's current size
        // applies straight away.
        if (setTextSize) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                this.webInfo.getSettings().setTextZoom(resolveTextSize(getPointActivity().getWebViewTextSize()));
            else
                this.webInfo.getSettings().setTextSize(getPointActivity().getWebViewTextSize());
        }
    }

    /**
     * Puts the GUID in the arguments, which the fragment manager keeps when it recreates the
     * fragment. onActivityCreated reads it back.
     */
    protected static PointFragment setParams(PointFragment pointFragment, long cardGuid) {
        Bundle bundle = new Bundle();
        bundle.putLong(Activities.PARAM_CARD_GUID, cardGuid);
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

}

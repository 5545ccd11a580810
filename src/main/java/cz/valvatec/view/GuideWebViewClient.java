package cz.valvatec.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cz.valvatec.BaseApplication;

import java.util.List;

/**
 * Modify WebViewClient so url's in our web view will be open in system browser
 * 
 */
public class GuideWebViewClient extends WebViewClient {

    public static final String TAG = GuideWebViewClient.class.getSimpleName();

    /**
     * Always returns true, null URL included, so the WebView never loads a page itself; every link
     * goes to another app or is dropped, as are phone and mail links on a device without a dialer
     * or mail app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "Intercepting [" + url + "]");

        if (url != null) {
            // The prefix test also matches https.
            if (url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } else if (url.startsWith("tel")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "No app handles [" + url + "]");
                }
            } else if (url.startsWith("mailto")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "No app handles [" + url + "]");
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Other schemes are handed on only when some activity can handle them; otherwise
                // the link is ignored.
                List<ResolveInfo> list = BaseApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                        0);
                if (list.size() > 0) {
                    view.getContext().startActivity(intent);
                }
            }
        }
        return true;
    }

}

/*
 * Adds client details from GuidePreferences to the importer's HTTP traffic, and carries a guide
 * key from responses to later requests. GET requests get the platform and screen density appended
 * to the query string. POST requests keep their URI unchanged and instead get those two values,
 * the protocol version and an optional customer-debug flag as form parameters. interceptResponse
 * saves any non-empty guide key header into the settings, and both request hooks send it back as a
 * header, so the key only appears on requests made after a response that supplied it.
 */
package cz.valvatec.importer;

import android.util.Log;

import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuideUtils;

import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

public class GuideHttpInterceptor implements HttpInterceptor {

    private static final String TAG = "GuideHttpInterceptor";

    private final GuidePreferences settings;

    public GuideHttpInterceptor(final GuidePreferences settings) {
        this.settings = settings;
    }

    @Override
    public URI interceptGetURI(URI uri) {
        try {
            final String query = uri.getQuery();
            final StringBuilder b = new StringBuilder(uri.toString());
            if (query == null) {
                b.append("?");
            } else {
                b.append("&");
            }
            b.append(GuideUtils.HTTP_PLATFORM_PARAM_NAME);
            b.append("=");
            b.append(settings.getGuidePlatform());
            b.append("&");
            b.append(GuideUtils.HTTP_DENSITY_PARAM_NAME);
            b.append("=");
            b.append(settings.getScreenDensity());
            uri = new URI(b.toString());
        } catch (final Exception e) {
            Log.e(TAG, "Error while intercepting uri " + uri, e);
        }
        return uri;
    }

    @Override
    public URI interceptPostURI(URI uri) {
        return uri;
    }

    @Override
    public void interceptGet(HttpRequestBase req) {
        interceptGuideKey(req);
    }

    @Override
    public void interceptPost(HttpRequestBase req, List<NameValuePair> nvpParams) {
        this.interceptGuideKey(req);
        nvpParams.add(new BasicNameValuePair(GuideUtils.HTTP_PLATFORM_PARAM_NAME, settings.getGuidePlatform()));
        nvpParams.add(new BasicNameValuePair(GuideUtils.HTTP_DENSITY_PARAM_NAME, settings.getScreenDensity()));
        nvpParams.add(new BasicNameValuePair(GuideUtils.HTTP_PROTOCOL_PARAM_NAME, settings.getProtocolVersion()));

        // The debug parameter is only sent when debugging is enabled; when it is off, no "false"
        // value is sent.
        if (settings.isCustomerDebugEnabled()) {
            nvpParams.add(new BasicNameValuePair(GuideUtils.HTTP_CUSTOMER_DEBUG_PARAM_NAME, "true"));
        }
    }

    @Override
    public void interceptResponse(HttpResponse response) {
        final Header header = response.getFirstHeader(GuideUtils.HTTP_GUIDE_KEY_PARAM_NAME);
        // An absent or empty header leaves the stored key alone, so a response without one never
        // clears a key saved earlier.
        if (header != null && !GuideUtils.isEmpty(header.getValue())) {
            settings.setGuideKey(header.getValue());
        }
    }

    private void interceptGuideKey(final HttpRequestBase req) {
        final String guideKey = settings.getGuideKey();
        if (!GuideUtils.isEmpty(guideKey)) {
            req.setHeader(GuideUtils.HTTP_GUIDE_KEY_PARAM_NAME, guideKey);
        }
    }

}

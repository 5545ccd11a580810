/*
 * Pulls a guide key out of each scanned code through GuideUtils and saves it in the injected
 * preferences.
 */
package cz.valvatec.qr;

import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuideUtils;

/**
 * Stores the guide key that a check-in code (http://host/check-in/{point}/{guide-key}) carries;
 * the key is sent with later requests.
 */
public class GuideQRCodeInterceptor implements QRCodeInterceptor {

    private final GuidePreferences preferences;

    public GuideQRCodeInterceptor(GuidePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void intercept(String qrCode) {
        String guideKey = GuideUtils.extractGuideKeyFromQR(qrCode);
        // A null or empty result leaves the stored key as it was, so a code that yields no key
        // does not erase the one saved earlier.
        if (guideKey != null && guideKey.length() > 0) {
            preferences.setGuideKey(guideKey);
        }
    }
}

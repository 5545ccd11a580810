/*
 * Persisted application state: the initialized flag, platform and density, the debug switch and
 * URL, the guide key, one content URL per language, hint and text-size settings, and a map from
 * URL to cached file path.
 */
package cz.valvatec.utils;

import android.webkit.WebSettings;

/**
 * Settings and state that the application keeps between runs.
 */
public interface GuidePreferences {

    public boolean isApplicationInitialized();

    public void setApplicationInitialized(boolean initialized);

    public String getGuidePlatform();

    public void setGuidePlatform(String platform);

    public String getScreenDensity();

    public void setScreenDensity(String density);

    /**
     * No setter is declared, so this value is read-only through the interface.
     */
    public String getProtocolVersion();

    public boolean isCustomerDebugEnabled();

    public void setCustomerDebugEnabled(boolean enabled);

    public String getCustomerDebugUrl();

    /**
     * Settable, for example from a scanned code by GuideQRCodeInterceptor.
     */
    public String getGuideKey();

    public void setGuideKey(String key);

    public String getCzechContentUrl();

    public String getEnglishContentUrl();

    public String getGermanContentUrl();

    public String getPolishContentUrl();

    public String getRussianContentUrl();

    public boolean isShowConverflowHint();

    public void setShowConverflowHint(boolean show);

    public WebSettings.TextSize getWebviewTextSize();

    public void setWebviewTextSize(WebSettings.TextSize textSize);

    /**
     * @return the local path of the file downloaded from url, or null
     */
    public String getCachedFile(String url);

    public void setCachedFile(String url, String path);

    public void clear();
}

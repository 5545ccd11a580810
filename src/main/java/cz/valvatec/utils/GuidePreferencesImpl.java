/*
 * Stores each preference as one key in a private SharedPreferences file named by
 * GuideUtils.PREFERENCES_FILE_NAME. Every call fetches the SharedPreferences from the context
 * again, and every write commits synchronously on the calling thread. Values never written fall
 * back to false or null, to true for the hint, to NORMAL for the text size, or to a string
 * resource for the URL and version getters. Cached file paths share the same file, under keys that
 * start with a prefix.
 */
package cz.valvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

import cz.valvatec.R;

/**
 * GuidePreferences kept in the shared preferences file {@link GuideUtils#PREFERENCES_FILE_NAME};
 * the content URLs, protocol version and debug prefix default to the application's resources.
 */
public class GuidePreferencesImpl implements GuidePreferences {

    /**
     * Keeps cached-file keys apart from the fixed keys: a url u is stored under "cachedFile:" + u.
     */
    private static final String CACHED_FILE_PREFIX = "cachedFile:";

    private Context context;

    /**
     * Leaves context null, so setContext must be called before any getter or setter, because
     * prefs() dereferences context.
     */
    public GuidePreferencesImpl() {
    }

    public GuidePreferencesImpl(Context context) {
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(GuideUtils.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The resource default is read from context on every call while the key is absent, so it
     * tracks the current resources until a value is written.
     */
    private String getString(String key, int defaultResId) {
        return prefs().getString(key, context.getString(defaultResId));
    }

    private void putString(String key, String value) {
        // commit writes synchronously before returning, so a getter called right afterwards sees
        // the new value; its boolean result is not checked.
        prefs().edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean isApplicationInitialized() {
        return prefs().getBoolean("applicationInitialized", false);
    }

    @Override
    public void setApplicationInitialized(boolean initialized) {
        putBoolean("applicationInitialized", initialized);
    }

    @Override
    public String getGuidePlatform() {
        // Null until setGuidePlatform stores a value; unlike the URL getters, this key has no
        // resource default.
        return prefs().getString("guidePlatform", null);
    }

    @Override
    public void setGuidePlatform(String platform) {
        putString("guidePlatform", platform);
    }

    @Override
    public String getScreenDensity() {
        return prefs().getString("screenDensity", null);
    }

    @Override
    public void setScreenDensity(String density) {
        putString("screenDensity", density);
    }

    @Override
    public String getProtocolVersion() {
        // Only a value stored under protocolVersion overrides R.string.protocolVersion, and this
        // class never writes that key.
        return getString("protocolVersion", R.string.protocolVersion);
    }

    @Override
    public boolean isCustomerDebugEnabled() {
        return prefs().getBoolean("customerDebugEnabled", false);
    }

    @Override
    public void setCustomerDebugEnabled(boolean enabled) {
        putBoolean("customerDebugEnabled", enabled);
    }

    @Override
    public String getCustomerDebugUrl() {
        // This class never writes customerDebugUrl, so the resource prefix is returned unless the
        // key is already in the file.
        return getString("customerDebugUrl", R.string.customerDebugUrlPrefix);
    }

    @Override
    public String getGuideKey() {
        return prefs().getString("guideKey", null);
    }

    @Override
    public void setGuideKey(String key) {
        putString("guideKey", key);
    }

    @Override
    public String getCzechContentUrl() {
        // The five content URL getters read keys that this class never writes, so each returns its
        // initial resource URL unless that key is already stored.
        return getString("czechContentUrl", R.string.initCzechContentUrl);
    }

    @Override
    public String getEnglishContentUrl() {
        return getString("englishContentUrl", R.string.initEnglishContentUrl);
    }

    @Override
    public String getGermanContentUrl() {
        return getString("germanContentUrl", R.string.initGermanContentUrl);
    }

    @Override
    public String getPolishContentUrl() {
        return getString("polishContentUrl", R.string.initPolishContentUrl);
    }

    @Override
    public String getRussianContentUrl() {
        return getString("russianContentUrl", R.string.initRussianContentUrl);
    }

    @Override
    public boolean isShowConverflowHint() {
        // Defaults to true, so the hint shows until false is stored.
        return prefs().getBoolean("showConverflowHint", true);
    }

    @Override
    public void setShowConverflowHint(boolean show) {
        putBoolean("showConverflowHint", show);
    }

    @Override
    public WebSettings.TextSize getWebviewTextSize() {
        // Stored as the enum name. valueOf throws IllegalArgumentException if the stored string is
        // not a TextSize name; NORMAL, for example, round-trips.
        return WebSettings.TextSize.valueOf(prefs().getString("webviewTextSize", WebSettings.TextSize.NORMAL.name()));
    }

    @Override
    public void setWebviewTextSize(WebSettings.TextSize textSize) {
        // textSize must be non-null, because name() on null throws.
        putString("webviewTextSize", textSize.name());
    }

    @Override
    public String getCachedFile(String url) {
        // The key is the prefix plus the exact url string, so urls that differ only in case or by
        // a trailing slash are separate entries.
        return prefs().getString(CACHED_FILE_PREFIX + url, null);
    }

    @Override
    public void setCachedFile(String url, String path) {
        putString(CACHED_FILE_PREFIX + url, path);
    }

    @Override
    public void clear() {
        // Removes every key in the file, including cached file entries, the guide key and
        // applicationInitialized, so afterwards every getter returns its default.
        prefs().edit().clear().commit();
    }
}

/*
 * Reads typed values from an Intent's extras or from a Bundle, and returns the caller's default
 * unless the key is present.
 */
package cz.valvatec.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads extras and arguments; a missing value, or missing extras, gives the default.
 */
public class BundleHelper {

    public static long getLong(Intent intent, String key, long defaultValue) {
        // The intent itself must be non-null; only its extras may be missing.
        return getLong(intent.getExtras(), key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        // containsKey is checked first because getLong gives 0 for an absent key, which would hide
        // the default. Example: key absent with default -1 gives -1; key present with value 0
        // gives 0.
        return bundle != null && bundle.containsKey(key) ? bundle.getLong(key) : defaultValue;
    }

    public static Long getBigLong(Intent intent, String key, Long defaultValue) {
        Bundle bundle = intent.getExtras();
        // A boxed variant, so null can serve as the default.
        return bundle != null && bundle.containsKey(key) ? Long.valueOf(bundle.getLong(key)) : defaultValue;
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        Bundle bundle = intent.getExtras();
        return bundle != null && bundle.containsKey(key) ? bundle.getInt(key) : defaultValue;
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        Bundle bundle = intent.getExtras();
        // A key that is present with a null value returns null, not the default.
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : defaultValue;
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        Bundle bundle = intent.getExtras();
        return bundle != null && bundle.containsKey(key) ? bundle.getBoolean(key) : defaultValue;
    }
}

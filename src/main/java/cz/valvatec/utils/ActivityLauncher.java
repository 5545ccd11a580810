/*
 * Collects the extras for ImportActivity in a holder Intent, then copies them all into the
 * launching intent when callForResult starts the activity for a result.
 */
package cz.valvatec.utils;

import android.app.Activity;
import android.content.Intent;

import cz.valvatec.ImportActivity;

/**
 * Builders of the intents that start the application's screens.
 */
public class ActivityLauncher {

    /**
     * Starts ImportActivity with the extras it reads; the activity hands them back in its result.
     */
    public static class ImportActivityLauncher {

        /**
         * A bare Intent used only to hold extras; putExtras in callForResult copies every one of
         * them at once.
         */
        private final Intent extras = new Intent();

        public void setUrl(String url) {
            extras.putExtra("IN_URL", url);
        }

        public void setXmlName(String xmlName) {
            extras.putExtra("IN_XML_NAME", xmlName);
        }

        public void setGalleryContentGuid(Long guid) {
            // A null guid writes no extra, so a reader using BundleHelper sees the key as absent
            // and gets its default.
            if (guid != null) {
                extras.putExtra("IN_GALLERY_CONTENT_GUID", guid.longValue());
            }
        }

        public void setGalleryPointGuid(Long guid) {
            if (guid != null) {
                extras.putExtra("IN_GALLERY_POINT_GUID", guid.longValue());
            }
        }

        /**
         * The key may be anything; reusing a key that a setter above writes replaces that value.
         */
        public void add(String key, int value) {
            extras.putExtra(key, value);
        }

        public void callForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImportActivity.class);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

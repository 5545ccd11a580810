/*
 * STAND-IN for the ZXing scanner library project: starts the capture screen and reads its result.
 */
package com.google.zxing.lib.android.integration;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.lib.android.CaptureActivity;

public class IntentIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;

    public IntentIntegrator(Activity activity) {
    }

    public void initiateScan(Activity activity, Class<?> captureActivity) {
        activity.startActivityForResult(new Intent(activity, captureActivity), REQUEST_CODE);
    }

    /**
     * @return null for results of other requests
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        return new IntentResult(resultCode == Activity.RESULT_OK && intent != null
                ? intent.getStringExtra(CaptureActivity.SCAN_RESULT) : null);
    }
}

/*
 * STAND-IN for the ZXing scanner library's camera screen. A camera is a device and frames are not
 * decoded here: the screen shows the host's capture layout, and a scanned text handed to
 * handleDecode goes back to the caller as the activity result (Back cancels).
 */
package com.google.zxing.lib.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceProxyManager.getProxy().getLayoutCapture());
        setResult(RESULT_CANCELED);
    }

    public void handleDecode(String text) {
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        finish();
    }
}

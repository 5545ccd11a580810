/*
 * STAND-IN for the ZXing scanner library project: the text of one scan, null when cancelled.
 */
package com.google.zxing.lib.android.integration;

public class IntentResult {

    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}

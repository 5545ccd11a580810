/*
 * STAND-IN for the ZXing scanner library project (not served by any registry): the settings and
 * resource ids that the capture screen takes from its host.
 */
package com.google.zxing.lib.android;

public abstract class ResourceProxy {

    private static ResourceProxy proxy;

    public static void setProxy(ResourceProxy resourceProxy) {
        proxy = resourceProxy;
    }

    public static ResourceProxy getProxy() {
        return proxy;
    }

    public abstract boolean getPrefReverseImage();
    public abstract boolean getPrefKeyFrontLight();
    public abstract boolean getPrefKeyDecode1D();
    public abstract boolean getPrefKeyDecodeQR();
    public abstract boolean getPrefKeyDecodeDataMatrix();
    public abstract boolean getPrefKeyVibrate();
    public abstract boolean getPrefKeyPlayBeep();
    public abstract boolean getPrefKeyBulkMode();
    public abstract int getColorViewFinderMask();
    public abstract int getColorResultView();
    public abstract int getColorViewFinderFrame();
    public abstract int getColorViewFinderLaser();
    public abstract int getColorPossibleResultPoints();
    public abstract int getColorResultImageBorder();
    public abstract int getColorResultPoints();
    public abstract int getIdAutoFocus();
    public abstract int getIdRestartPreview();
    public abstract int getIdDecodeSucceeded();
    public abstract int getIdDecodeFailed();
    public abstract int getIdReturnScanResult();
    public abstract int getIdLaunchProductQuery();
    public abstract int getIdDecode();
    public abstract int getIdQuit();
    public abstract int getIdPreviewView();
    public abstract int getLayoutCapture();
    public abstract int getStringMsgBulkModeScanned();
    public abstract int getStringMsgDefaultStatus();
    public abstract int getRawBeep();
}

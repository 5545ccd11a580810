/*
 * STAND-IN for the ZXing scanner library project: holds the host's ResourceProxy.
 */
package com.google.zxing.lib.android;

public class ResourceProxyManager {

    public static void setProxy(ResourceProxy proxy) {
        ResourceProxy.setProxy(proxy);
    }

    public static ResourceProxy getProxy() {
        return ResourceProxy.getProxy();
    }
}

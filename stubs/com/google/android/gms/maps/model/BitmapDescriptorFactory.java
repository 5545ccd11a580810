/*
 * STAND-IN for Google Maps (play-services, not usable here): makes marker icons.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

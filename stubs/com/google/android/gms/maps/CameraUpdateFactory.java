/*
 * STAND-IN for Google Maps (play-services, not usable here): makes camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /**
     * Centres on the bounds; the zoom is kept by the map.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The padding argument is ignored here, whereas Google Maps keeps the whole bounds inside
        // the view minus that padding.
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), -1));
    }
}

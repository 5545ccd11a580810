/*
 * STAND-IN for Google Maps (play-services, not usable here): options of a new map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {
    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}

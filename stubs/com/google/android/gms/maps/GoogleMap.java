/*
 * STAND-IN for Google Maps (play-services, not usable here): keeps the markers and the camera and calls the listeners that are set.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        public void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        public void onCameraChange(CameraPosition position);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private Runnable onMarkersChanged;

    GoogleMap(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (onMarkersChanged != null) {
            onMarkersChanged.run();
        }
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        // A negative zoom comes from newLatLngBounds and keeps the current zoom, whereas Google
        // Maps sets the zoom that fits the bounds.
        float zoom = update.position.zoom < 0 ? cameraPosition.zoom : update.position.zoom;
        cameraPosition = new CameraPosition(update.position.target, zoom);
        // The change is reported once the move is done, as the map does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fireCameraChange();
            }
        });
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    void fireCameraChange() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    void setOnMarkersChanged(Runnable onMarkersChanged) {
        this.onMarkersChanged = onMarkersChanged;
    }
}

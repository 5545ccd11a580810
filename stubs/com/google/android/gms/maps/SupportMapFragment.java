/*
 * STAND-IN for Google Maps (play-services, not usable here): a fragment whose map lists its markers; tapping a marker's title is a tap on its info window.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private GoogleMap map = new GoogleMap(new CameraPosition(new LatLng(0, 0), 1));
    private LinearLayout markerList;

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        if (options.camera != null) {
            fragment.map = new GoogleMap(options.camera);
        }
        return fragment;
    }

    public GoogleMap getMap() {
        // Never null here, unlike Google Maps, where getMap gives null until the fragment's view
        // and map are ready.
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        markerList = new LinearLayout(getActivity());
        markerList.setOrientation(LinearLayout.VERTICAL);
        map.setOnMarkersChanged(new Runnable() {
            @Override
            public void run() {
                showMarkers();
            }
        });
        showMarkers();
        return markerList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map has its size now: the first camera change.
        map.fireCameraChange();
    }

    private void showMarkers() {
        markerList.removeAllViews();
        for (final Marker marker : map.getMarkers()) {
            TextView title = new TextView(getActivity());
            title.setText(marker.getTitle());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickInfoWindow(marker);
                }
            });
            markerList.addView(title);
        }
    }
}

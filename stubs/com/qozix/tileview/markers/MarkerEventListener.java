/*
 * STAND-IN for TileView (not served by any registry): told of taps on markers.
 */
package com.qozix.tileview.markers;

import android.view.View;

public interface MarkerEventListener {

    public void onMarkerTap(View view, int x, int y);
}

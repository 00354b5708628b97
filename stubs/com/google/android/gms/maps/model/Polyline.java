/* Stand-in for a line drawn on the Google Maps renderer (see SupportMapFragment). */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    public final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }
}

/* Stand-in for the Google Maps renderer's map (see SupportMapFragment): keeps what was drawn. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.title);
        markers.add(marker);
        return marker;
    }

    /**
     * This stub only records the update for inspection, whereas Firebase's real map moves its
     * view.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.points);
        polylines.add(polyline);
        return polyline;
    }
}

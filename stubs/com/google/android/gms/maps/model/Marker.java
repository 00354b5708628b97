/* Stand-in for a marker drawn on the Google Maps renderer (see SupportMapFragment). */
package com.google.android.gms.maps.model;

public final class Marker {

    public final LatLng position;
    public final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }
}

/* Stand-in for the Google Maps renderer's marker options (see SupportMapFragment). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public LatLng position;
    public String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}

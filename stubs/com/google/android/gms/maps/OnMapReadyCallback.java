/* Stand-in for the Google Maps renderer's ready callback (see SupportMapFragment). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

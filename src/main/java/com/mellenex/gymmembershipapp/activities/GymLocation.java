/*
 * Shows one gym on a Google map. onCreate reads the lat, lng and gymname extras and requests the
 * map asynchronously. onMapReady then drops a titled marker at that point and centres the camera
 * on it at zoom level 17.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GymLocation extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Double lat;
    Double lng;
    TextView mapsgymnametv;
    String gymname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_location);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Both coordinates arrive as strings and are parsed here; parseDouble throws if an extra
        // is missing or not a number. They are set inside onCreate, which returns before the map
        // callback can run.
        lat = Double.parseDouble(getIntent().getStringExtra("lat"));
        lng = Double.parseDouble(getIntent().getStringExtra("lng"));
        gymname = getIntent().getStringExtra("gymname");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng loc = new LatLng(lat, lng);
        // gymname + "" keeps the title non-null and shows "null" if the extra was absent.
        mMap.addMarker(new MarkerOptions().position(loc).title(gymname + ""));

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 17.0f));
    }
}

/*
 * Shows a gym on a map and, once the device reports its own position, draws a driving route
 * between the two. onCreate reads the gym's coordinates and name from the intent, requests the map
 * and registers mylistener with each enabled, permitted provider. onMapReady adds the gym marker.
 * The first fix that arrives after the map is ready adds a device marker, builds a Directions URL
 * and starts DownloadTask. DownloadTask hands the response text to ParserTask, which turns it into
 * point lists and draws a polyline. mMap, lat, lng, lm and ml are shared by the activity and its
 * inner classes.
 */
package com.mellenex.gymmembershipapp.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.DirectionsJSONParser;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ViewGymLocation extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    TextView mapsgymnametv;
    String gymname;
    /**
     * Gym coordinates, parsed from intent strings in onCreate.
     */
    Double lat;
    Double lng;
    LocationManager lm;
    /**
     * Whether each provider was enabled when the screen opened. These are not checked again later.
     */
    boolean b_gps, b_nw;
    mylistener ml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gym_location);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // parseDouble throws on a missing or non-numeric extra, so the intent must carry "lat" and
        // "lng" as decimal strings such as "12.97".
        lat=Double.parseDouble(getIntent().getStringExtra("lat"));
        lng=Double.parseDouble(getIntent().getStringExtra("lng"));
        gymname=getIntent().getStringExtra("gymname");

        mapsgymnametv=findViewById(R.id.mapgymnametv);
        mapsgymnametv.setText(gymname);


        lm=(LocationManager)getSystemService(LOCATION_SERVICE);
        b_gps=lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        b_nw=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        ml=new mylistener();
        // Either location permission lets both providers be asked; without one a request throws.
        boolean permitted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if(b_gps)
        {
            // Returning here also skips the network request, which needs the same permission.
            if (!permitted) {
                return;
            }
            // A minimum time and distance of zero ask for every update the provider gives. The
            // listener removes itself after the first fix it uses.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,ml);
        }

        // When both providers are on, both feed the same listener, and whichever fix reaches it
        // first after the map is ready is used.
        if(b_nw && permitted)
        {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,ml);
        }

    }

    @Override
    protected void onDestroy() {
        // A listener still waiting for its first fix goes with the screen.
        lm.removeUpdates(ml);
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // getMapAsync delivers this callback on the main thread after onCreate has returned, so
        // lat and lng are already parsed even though the map was requested before them.
        LatLng gymlocation = new LatLng(lat, lng);
        // Concatenating with "" turns a null name into the text "null" instead of passing null.
        mMap.addMarker(new MarkerOptions().position(gymlocation).title(""+gymname));
        // Zoom 17 frames the gym closely. The first location fix later moves the camera to the
        // device at zoom 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gymlocation, 17f));
    }

    /**
     * Builds a JSON Directions request from plain string concatenation. Origin (12.5, 77.5) and
     * destination (12.6, 77.6) give a query starting
     * "origin=12.5,77.5&destination=12.6,77.6&sensor=false&mode=driving". Coordinates are written
     * with Double's default formatting and are not URL-encoded.
     */
    private String getDirectionsUrl(LatLng origin,LatLng dest){

        // Origin of route
        String str_origin = "origin="+origin.latitude+","+origin.longitude;

        // Destination of route
        String str_dest = "destination="+dest.latitude+","+dest.longitude;

        // Sensor and travel mode parameters
        String sensor = "sensor=false";
        String mode = "mode=driving";

        // Building the parameters to the web service
        String parameters = str_origin+"&"+str_dest+"&"+sensor+"&"+mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"+output+"?"+parameters+"&key=YOUR_API_KEY";
        Log.d("URL",url+"");

        return url;
    }

    /**
     * Returns the whole response body as one string. Any exception inside the try block is logged,
     * and "" is returned. Only the close call in finally can throw IOException out of this method.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();


            iStream = urlConnection.getInputStream();


            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine drops line endings, so lines are joined with no separator, which JSON
            // parsing does not need.
            while( ( line = br.readLine()) != null){
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        }catch(Exception e){
            Log.d("Exception", e.toString());
        }finally{
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Runs the download off the UI thread. onPostExecute runs on the UI thread and starts a
     * ParserTask, so parsing also happens in the background.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {

            String data = "";

            try{

                data = downloadUrl(strings[0]);
            }catch(Exception e){
                Log.d("Background Task",e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // An empty string from a failed download makes the JSONObject constructor in
            // ParserTask throw, and ParserTask then yields null.
            new ParserTask().execute(result);
        }
    }

    /**
     * Produces a list of routes from DirectionsJSONParser. Each route is a list of points, and
     * each point is a map whose "lat" and "lng" values are strings.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>> >{

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try{
                // Any parse failure is printed and leaves routes null.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();


                routes = parser.parse(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();

            // Null means the download or the parse failed, so no route is drawn.
            if (result == null) {
                return;
            }

            // A fresh PolylineOptions is built on each pass, so only the last route survives the
            // loop. An empty result leaves lineOptions null.
            for(int i=0;i<result.size();i++){
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();


                List<HashMap<String, String>> path = result.get(i);


                for(int j=0;j<path.size();j++){
                    HashMap<String,String> point = path.get(j);

                    // This parse runs on the UI thread outside any try block, so a point without
                    // "lat" or "lng" throws here.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }


                lineOptions.addAll(points);
                // The route line is 12 pixels wide, red, and drawn geodesic, following the earth's
                // curve between points.
                lineOptions.width(12);
                lineOptions.color(Color.RED);
                lineOptions.geodesic(true);

            }

            // Drawing the last route's polyline in the Google Map
            if (lineOptions != null) {
                mMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Receives fixes from both providers. Only the first fix after the map is ready is used, and
     * that fix starts the route request.
     */
    class mylistener implements LocationListener
    {

        @Override
        public void onLocationChanged(Location location) {
            // A fix before the map is ready is skipped; the listener stays for the next one.
            if (mMap == null) return;

            LatLng currentlatlng = new LatLng(location.getLatitude(), location.getLongitude());

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(currentlatlng);
            markerOptions.title("My Marker");
            mMap.addMarker(markerOptions);

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentlatlng, 15f));
            // The route runs from the gym, as origin, to the device, as destination.
            LatLng origin = new LatLng(lat, lng);
            LatLng dest = currentlatlng;

            String url = getDirectionsUrl(origin, dest);

            DownloadTask downloadTask = new DownloadTask();

            downloadTask.execute(url);

            // ml is this same listener instance, so removing it stops updates from both providers
            // and sends only one route request per screen.
            lm.removeUpdates(ml);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }



}

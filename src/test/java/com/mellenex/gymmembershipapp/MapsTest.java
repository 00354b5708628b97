/*
 * Checks the two map screens and the directions parser. GymLocation shows a gym's marker when
 * reached from the home list. ViewGymLocation draws a route from the gym to the device's location
 * fix, and DirectionsJSONParser turns a directions response into lists of lat/lng maps. The route
 * tests control location permission and providers through Robolectric shadows, and read the
 * markers, camera and polylines through mapOf().
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mellenex.gymmembershipapp.activities.DisplaySingleGymDetail;
import com.mellenex.gymmembershipapp.activities.GymLocation;
import com.mellenex.gymmembershipapp.activities.UserHome;
import com.mellenex.gymmembershipapp.activities.ViewGymLocation;
import com.mellenex.gymmembershipapp.modals.DirectionsJSONParser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import directions.DirectionsStandIn;

/** A gym on the map, and the route to it. */
public class MapsTest extends AppTest {

    private static GoogleMap mapOf(FragmentActivity activity) {
        // getMapAsync reports through a callback, so the map is caught in a one-element array,
        // because a lambda can only capture effectively final locals. idle() lets the callback run
        // before the map is read, and null is returned if it never fires.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        idle();
        return map[0];
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        // Each coordinate must match within 1e-5 degrees.
        assertEquals(lat, point.latitude, 1e-5);
        assertEquals(lng, point.longitude, 1e-5);
    }

    @Test
    public void mapIconShowsTheGymOrSaysItHasNoLocation() {
        logInMember();
        UserHome home = open(UserHome.class);
        // The gym in row 2 has no coordinates, so its map icon only shows a toast. Row 1, Iron
        // Paradise, opens GymLocation with both its marker and the camera on the gym.
        row(home, R.id.displaygymrcv, 2).findViewById(R.id.dgmapsimg).performClick();
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        row(home, R.id.displaygymrcv, 1).findViewById(R.id.dgmapsimg).performClick();
        GoogleMap map = mapOf(follow(GymLocation.class));
        assertEquals("Iron Paradise", map.markers.get(0).title);
        assertAt(18.5204, 73.8567, map.markers.get(0).position);
        assertAt(18.5204, 73.8567, map.camera.target);
    }

    @Test
    public void routeAsksForLocationThenDrawsFromTheGymToTheFix() throws InterruptedException {
        DisplaySingleGymDetail page = open(DisplaySingleGymDetail.class, new Intent().putExtra("gymid", "G1"));
        tap(page, "Route to Gym");
        // The first tap asks for location permission with request code 88. The next started intent
        // is the system permission screen, and it is consumed so that the check after the denial
        // sees only what the app does.
        assertEquals(88, shadowOf(page).getLastRequestedPermission().requestCode);
        nextStarted(); // the system's permission screen
        // A denial shows a toast and starts nothing.
        page.onRequestPermissionsResult(88, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Grant location permission to access this feature", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // With fine location granted, GPS enabled and DirectionsStandIn.install() called, the same
        // tap opens ViewGymLocation for Iron Paradise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DirectionsStandIn.install();
        tap(page, "Route to Gym");
        ViewGymLocation route = follow(ViewGymLocation.class);
        assertEquals("Iron Paradise", text(route, R.id.mapgymnametv));
        GoogleMap map = mapOf(route);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5300);
        fix.setLongitude(73.8500);
        // The simulated fix adds a second marker titled My Marker. The route does not arrive at
        // once, so the loop sleeps 50 ms and idles up to 100 times, about five seconds, until a
        // polyline appears.
        shadowOf(locations).simulateLocation(fix);
        for (int wait = 0; wait < 100 && map.polylines.isEmpty(); wait++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("My Marker", map.markers.get(1).title);
        assertAt(18.5300, 73.8500, map.markers.get(1).position);
        // The polyline starts at the gym's coordinates and ends at the fix.
        List<LatLng> line = map.polylines.get(0).points;
        assertAt(18.5204, 73.8567, line.get(0));
        assertAt(18.5300, 73.8500, line.get(line.size() - 1));
    }

    @Test
    public void routeScreenListensForFixesOnlyWithPermissionAndWhileOpen() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is enabled, and later only coarse permission is granted, so
        // the listener counts exercise the network path.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Intent gym = new Intent().putExtra("lat", "18.5204").putExtra("lng", "73.8567").putExtra("gymname", "Iron Paradise");
        open(ViewGymLocation.class, gym);
        // With no location permission, no update listener is registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ViewGymLocation> route = Robolectric.buildActivity(ViewGymLocation.class, gym).setup();
        // With coarse permission exactly one listener is registered while the screen is open, and
        // destroying the screen removes it.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        route.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void directionsParserJoinsTheStepsOfEachRoute() throws Exception {
        JSONObject response = new JSONObject("{\"routes\":[{\"legs\":[{\"steps\":["
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},{\"polyline\":{\"points\":\"_p~iF~ps|U\"}}]}]}]}");
        // Both steps of the one leg are decoded and their points are appended in order into the
        // single route. The first step gives two points and the second gives one, each a map
        // holding "lat" and "lng" strings.
        List<List<HashMap<String, String>>> routes = new DirectionsJSONParser().parse(response);
        assertEquals(1, routes.size());
        String[][] points = new String[routes.get(0).size()][];
        for (int i = 0; i < points.length; i++) points[i] = new String[]{routes.get(0).get(i).get("lat"), routes.get(0).get(i).get("lng")};
        assertArrayEquals(new String[][]{{"38.5", "-120.2"}, {"40.7", "-120.95"}, {"38.5", "-120.2"}}, points);
    }
}

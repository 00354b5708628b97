/*
 * Stand-in for the Directions web service that ViewGymLocation asks, which cannot be reached
 * here. Installed as the handler of https addresses, it answers a request to maps.googleapis.com
 * with a straight route from its origin to its destination, and refuses every other host.
 */
package directions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

public class DirectionsStandIn extends URLStreamHandler {

    /** Once per JVM: a factory installed by an earlier test sandbox answers the same way. */
    public static void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new DirectionsStandIn() : null);
        } catch (Error alreadyInstalled) {
            // the JVM keeps the first factory
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!"maps.googleapis.com".equals(url.getHost())) throw new IOException("no network here: " + url);
        byte[] answer = route(url.getQuery()).getBytes(StandardCharsets.UTF_8);
        return new HttpURLConnection(url) {
            @Override
            public void connect() {
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(answer);
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }

    private static String route(String query) {
        StringBuilder points = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("origin=") || parameter.startsWith("destination=")) {
                String[] latLng = parameter.substring(parameter.indexOf('=') + 1).split(",");
                long lat = Math.round(Double.parseDouble(latLng[0]) * 1E5);
                long lng = Math.round(Double.parseDouble(latLng[1]) * 1E5);
                encode(lat - lastLat, points);
                encode(lng - lastLng, points);
                lastLat = lat;
                lastLng = lng;
            }
        }
        return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\""
                + points.toString().replace("\\", "\\\\") + "\"}}]}]}]}";
    }

    /** The encoded polyline format: the difference in 1e-5 degrees, as 5-bit chunks offset by 63. */
    private static void encode(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}

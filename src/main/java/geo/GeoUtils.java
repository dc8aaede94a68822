package geo;

public class GeoUtils {
    /** Whether the point lies inside the region (edges included). */
    public static boolean contains(double lat, double lng, AppHelper bounds) {
        return lat >= bounds.southwest.latitude && lat <= bounds.northeast.latitude
                && lng >= bounds.southwest.longitude && lng <= bounds.northeast.longitude;
    }
}

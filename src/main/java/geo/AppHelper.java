package geo;

/**
 * A map region: its south-west and north-east corners (with the same region's top-left and
 * bottom-right corners), and the camera target and zoom it was seen at.
 */
public class AppHelper {
    public final LatLng2 southwest;
    public final LatLng2 northeast;
    public final LatLng2 topLeft;
    public final LatLng2 bottomRight;
    public LatLng2 target;
    public float zoom;

    public AppHelper(LatLng2 southwest, LatLng2 northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
        this.topLeft = new LatLng2(northeast.latitude, southwest.longitude);
        this.bottomRight = new LatLng2(southwest.latitude, northeast.longitude);
    }
}

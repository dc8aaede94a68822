package geo;

/**
 * Where the map camera came to rest: the point shown, the zoom, and whether the place centred
 * before is still on screen.
 */
public class CameraState {
    public LatLng2 target;
    public float zoom;
    public boolean userGesture;
}

package listener;

/** Hears that the map is ready for use. */
public interface MapLoadedListener {
    void onMapLoaded();
}

package constants;

import com.google.android.libraries.maps.GoogleMap;

import app.config.AppConstants;

/** Map settings. */
public class MapConstants {
    /** The zoom the map takes when the location marker is placed. */
    public static final float LOCATION_ZOOM = AppConstants.DEFAULT_ZOOM;
    /** The map type used until the user picks one (pref "map_type"). */
    public static final int MAP_TYPE_DEFAULT = GoogleMap.MAP_TYPE_NORMAL;
}

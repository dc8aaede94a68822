package app.coord;

import android.content.Context;
import android.graphics.Point;

import com.google.android.libraries.maps.Projection;
import com.google.android.libraries.maps.model.LatLng;

/**
 * Map coordinate helpers. The bottom 80 dp of the map are covered by the sheet, so the point the
 * user sees as the centre lies SHEET_OFFSET_DP (half of that) above the camera target; the two
 * conversions go between that point and the target through the current projection, in pixels.
 * project gives Web-Mercator metres.
 */
public class CoordinateConverter {
    private static final float SHEET_OFFSET_DP = 40f;
    private static final double EARTH_RADIUS = 6378137.0;

    /** The point shown as the centre when the camera target is this one. */
    public static LatLng fromCameraTarget(Context context, Projection projection, LatLng target) {
        Point point = projection.toScreenLocation(target);
        point.offset(0, -offsetPx(context));
        return projection.fromScreenLocation(point);
    }

    /** The camera target that shows this point as the centre. */
    public static LatLng toCameraTarget(Context context, Projection projection, LatLng shown) {
        Point point = projection.toScreenLocation(shown);
        point.offset(0, offsetPx(context));
        return projection.fromScreenLocation(point);
    }

    /** Web-Mercator { x east, y north } in metres. */
    public static double[] project(double lon, double lat) {
        double x = EARTH_RADIUS * Math.toRadians(lon);
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        return new double[]{x, y};
    }

    private static int offsetPx(Context context) {
        return Math.round(SHEET_OFFSET_DP * context.getResources().getDisplayMetrics().density);
    }
}

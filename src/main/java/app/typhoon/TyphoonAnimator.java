/*
 * Animates a typhoon on a map as a Runnable that reposts itself to a Handler. On the first step it
 * draws the whole track: a polyline for each pair of consecutive points, colored center markers
 * along it, and a center marker at the last point. Each step then moves an animated icon, with
 * optional radius circles, to the next point, unless the current point is traceable. All overlays
 * are recorded in the shared WeatherLayers lists, which is how a later icon move finds and removes
 * the previous icon and circles. Stepping stops once the index reaches the last point.
 */
package app.typhoon;

import app.util.DimensionUtils;
import app.util.DisplayUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;

import com.alnenor.activity.R;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.TyphoonPoint;

import java.util.ArrayList;
import java.util.Map;

import app.model.WeatherLayers;

import app.map2.MapView2;
import app.map2.OverlayWrapper;
import app.map2.PolygonWrapper;
import app.map2.TileWrapper;

import geo.LatLng2;

public class TyphoonAnimator implements Runnable {
    /**
     * Current step; run draws the track when it is 0 and adds one per step.
     */
    private int index = 0;
    private long delayMillis = 200;
    private MapView2 controller;
    /**
     * Level color last accepted by drawSegment; while non-traceable segments keep this color, no
     * further center marker is drawn.
     */
    private String lastColor = null;
    private Typhoon typhoon;
    private Map<String, WeatherLayers> overlayMap;
    private Handler handler;
    private WeatherLayers overlays;
    private Context context;

    public TyphoonAnimator(Context context, MapView2 controller, WeatherLayers overlays, Typhoon typhoon, Handler handler, Map<String, WeatherLayers> overlays2) {
        this.context = context;
        this.controller = controller;
        this.overlays = overlays;
        this.typhoon = typhoon;
        this.overlayMap = overlays2;
        this.handler = handler;

        // Spreads about 800 ms over the points with integer division: 10 points give 80 ms, 5 give
        // 160 ms, and more than 800 give 0, so steps are reposted without delay; up to four points
        // keep 200 ms.
        if (this.typhoon.getPoints().size() > 4) {
            delayMillis = 800 / this.typhoon.getPoints().size();
        }
    }

    /**
     * Draws a segment from each point to its successor and a center marker at the last point; with
     * one point only that marker is drawn, and with none nothing is drawn.
     */
    private void drawTrack(MapView2 controller, WeatherLayers overlays, Typhoon typhoon) {
        for (int d = 0; d < typhoon.getPoints().size(); d++) {
            if (d < typhoon.getPoints().size() - 1) {
                drawSegment(controller, typhoon.getPoints().get(d),
                        d,
                        typhoon.getPoints().get(d + 1),
                        overlays,
                        typhoon, typhoon.getPoints().get(d).isTraceable());
            } else if (d == typhoon.getPoints().size() - 1) {
                drawCenterMarker(typhoon.getPoints().get(d), context);
            }
        }
    }

    /**
     * Fills a square bitmap with a circle in the level's color, its radius from
     * applyScaleFactor(10, density), and adds it as a marker at the point.
     */
    private void drawCenterMarker(TyphoonPoint xdPoint, Context mContext) {
        float r = mContext.getResources().getDisplayMetrics().density;
        int r2 = (int) DimensionUtils.applyScaleFactor(10, r);
        Paint paint = new Paint();
        // A missing or blank level is written back to the point as "0", and an unparsable level
        // leaves l at 0, so both get the level-0 color.
        if (xdPoint.getLevel() == null || xdPoint.getLevel().trim().equalsIgnoreCase("")) {
            xdPoint.setLevel("0");
        }
        int l = 0;
        try {
            l = Integer.valueOf(xdPoint.getLevel());
        } catch (Exception ex) {

        }
        paint.setColor(Color.parseColor(DisplayUtils.getTyphoonLevelColor(l)));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int w = r2 * 2;
        Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawCircle(r2, r2, r2, paint);

        PolygonWrapper marker = controller.addMarkerWithIcon(new LatLng2(Double.valueOf(xdPoint.getLatitude()), Double.valueOf(xdPoint.getLongitude())), b);
        // Center markers go to getCenterMarkers, which the icon redraw never clears, so they stay on
        // the map.
        overlays.getCenterMarkers().add(marker);
    }

    /**
     * Builds twelve frames, from typhoon_icon_12 down to typhoon_icon_1 and each scaled to 0.6,
     * and places them as one marker group tagged "typhoon" and named after the typhoon, centered
     * at point.
     */
    private void addTyphoonIcon(Context mContext, MapView2 controller, WeatherLayers overlays, Typhoon typhoon, TyphoonPoint xdPoint, LatLng2 point) {
        Bitmap bp1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.typhoon_icon);
        Matrix matrix = new Matrix();
        matrix.postScale(0.6f, 0.6f);

        Bitmap bt1 = Bitmap.createBitmap(bp1, 0, 0, bp1.getWidth(), bp1.getHeight(), matrix, true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        float r = mContext.getApplicationContext().getResources().getDisplayMetrics().density;

        // Frame radius is 10 plus half the scaled base icon width, passed through applyScaleFactor
        // with the display density.
        int radius = (int) DimensionUtils.applyScaleFactor(10 + bt1.getWidth() / 2, r);

        ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
        // With neither radius given, each frame gets a translucent orange disc behind the icon;
        // otherwise radius circles go on the map and the frames have no disc. A whitespace-only
        // radius lands in the second branch but adds no circle, because only the checks there
        // trim.
        if ((xdPoint.getOuterRadius() == null || xdPoint.getOuterRadius().equalsIgnoreCase("")) && (xdPoint.getInnerRadius() == null || xdPoint.getInnerRadius().equalsIgnoreCase(""))) {
            for (int z = 12; z > 0; z--) {
                Bitmap bp = BitmapFactory.decodeResource(mContext.getResources(), getIconResource(z));
                Matrix matrix3 = new Matrix();
                matrix3.postScale(0.6f, 0.6f);

                Bitmap bt = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix3, true);

                Bitmap b = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                paint.setColor(Color.parseColor("#4CFF721F"));

                canvas.drawCircle(radius, radius, radius, paint);
                canvas.drawBitmap(bt, radius - bt.getWidth() / 2, radius - bt.getHeight() / 2, null);
                // The frame is scaled by 0.6 again, so it ends up 0.6 of twice the radius on each
                // side.
                Bitmap icon = Bitmap.createBitmap(b, 0, 0, radius * 2, radius * 2, matrix3, true);
                icons.add(icon);
            }
        } else {
            if (xdPoint.getOuterRadius() != null && !xdPoint.getOuterRadius().trim().equalsIgnoreCase("")) {
                // The radius string is multiplied by 1000 before addCircle, so "300" becomes
                // 300000; a non-numeric value throws NumberFormatException.
                long r5 = Long.valueOf(xdPoint.getOuterRadius()) * 1000;
                OverlayWrapper circle = controller.addCircle(new LatLng2(point.latitude, point.longitude), r5, Color.parseColor("#33F0AB30"), Color.parseColor("#72F0AB30"));
                overlays.getRadiusCircles().add(circle);
            }
            if (xdPoint.getInnerRadius() != null && !xdPoint.getInnerRadius().trim().equalsIgnoreCase("")) {
                long r5 = Long.valueOf(xdPoint.getInnerRadius()) * 1000;
                OverlayWrapper circle = controller.addCircle(new LatLng2(point.latitude, point.longitude), r5, Color.parseColor("#4CF0AB30"), Color.parseColor("#F0AB30"));
                overlays.getRadiusCircles().add(circle);
            }
            for (int z = 12; z > 0; z--) {
                Bitmap bp = BitmapFactory.decodeResource(mContext.getResources(), getIconResource(z));
                Matrix matrix3 = new Matrix();
                matrix3.postScale(0.6f, 0.6f);

                Bitmap bt = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix3, true);
                Bitmap b = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                canvas.drawBitmap(bt, radius - bt.getWidth() / 2, radius - bt.getHeight() / 2, null);
                Bitmap icon = Bitmap.createBitmap(b, 0, 0, radius * 2, radius * 2, matrix3, true);
                icons.add(icon);
            }
        }

        // The marker group's id is stored on the typhoon. The marker joins getTyphoonIcons so the
        // next icon move removes it.
        PolygonWrapper marker = controller.addMarkerGroup(new LatLng2(point.latitude, point.longitude), icons, "typhoon", typhoon.getName());
        typhoon.setMarkerId(marker.getPolygonOptions().getId());
        overlays.getTyphoonIcons().add(marker);
    }

    /**
     * Draws the polyline from xdPoint to xdPoint2 and records it in getTrackLines; i is the index
     * of the segment's start point.
     */
    private void drawSegment(MapView2 controller, TyphoonPoint xdPoint, int i, TyphoonPoint xdPoint2, WeatherLayers overlays, Typhoon typhoon, boolean isTraceable) {
        LatLng2 p = new LatLng2(Double.valueOf(xdPoint.getLatitude()), Double.valueOf(xdPoint.getLongitude()));
        LatLng2 p2 = new LatLng2(Double.valueOf(xdPoint2.getLatitude()), Double.valueOf(xdPoint2.getLongitude()));
        // Positions are compared through their string form, and a repeated position is skipped
        // entirely unless the typhoon has at most one track point.
        if (p.toString().equals(p2.toString()) && typhoon.getTrackPoints().size() > 1) {
            return;
        }
        int level = 0;
        // A non-traceable start point removes the current icon and circles and places a new icon
        // at the segment's end.
        if (!isTraceable) {
            for (int d = 0; d < overlays.getTyphoonIcons().size(); d++) {
                overlays.getTyphoonIcons().get(d).getPolygonOptions().remove();
            }
            for (int d = 0; d < overlays.getRadiusCircles().size(); d++) {
                overlays.getRadiusCircles().get(d).getOverlayOptions().remove();
            }
            addTyphoonIcon(context, controller, overlays, typhoon, xdPoint, p2);
        }

        // shift an equal latitude slightly and store it back on the point
        if (p.latitude == p2.latitude) {
            p2 = new LatLng2(Double.valueOf(xdPoint2.getLatitude()) + 0.00001, Double.valueOf(xdPoint2.getLongitude()));
            xdPoint2.setLatitude(String.valueOf(p2.latitude));
        }
        TileWrapper polyline = controller.addPolyline(new LatLng2(p.latitude, p.longitude), new LatLng2(p2.latitude, p2.longitude), false);
        overlays.getTrackLines().add(polyline);
        // An unparsable level keeps level at 0.
        try {
            level = Integer.valueOf(xdPoint.getLevel());
        } catch (Exception ex) {

        }
        // Traceable segments always go on to the marker check; other segments only go on when
        // their level color differs from lastColor, which then takes the new color.
        if (isTraceable || lastColor == null || !lastColor.equalsIgnoreCase(DisplayUtils.getTyphoonLevelColor(level))) {
            lastColor = DisplayUtils.getTyphoonLevelColor(level);
        } else {
            return;
        }
        // No marker is drawn when i equals the track-point count or one less; these bounds come
        // from getTrackPoints, not getPoints.
        if (i != typhoon.getTrackPoints().size() - 1 && i != typhoon.getTrackPoints().size()) {
        } else {
            return;
        }
        drawCenterMarker(xdPoint, context);
    }

    @Override
    public void run() {
        // Runs while index is before the last point, reposting itself after delayMillis; once the
        // end is reached it removes any pending posts instead.
        if (index < typhoon.getPoints().size() - 1) {
            if (index == 0) {
                drawTrack(controller, overlays, typhoon);
            }
            if (typhoon.getPoints().get(index).isTraceable()) {

            } else {
                // The new icon uses the current point's radii but is placed at the next point's
                // position.
                TyphoonPoint xdPoint2 = typhoon.getPoints().get(index + 1);
                LatLng2 p2 = new LatLng2(Double.valueOf(xdPoint2.getLatitude()), Double.valueOf(xdPoint2.getLongitude()));
                for (int d = 0; d < overlays.getTyphoonIcons().size(); d++) {
                    overlays.getTyphoonIcons().get(d).getPolygonOptions().remove();
                }
                for (int d = 0; d < overlays.getRadiusCircles().size(); d++) {
                    overlays.getRadiusCircles().get(d).getOverlayOptions().remove();
                }

                addTyphoonIcon(context, controller, overlays, typhoon, typhoon.getPoints().get(index), p2);
            }
            index++;
            handler.postDelayed(this, delayMillis);
        } else {
            handler.removeCallbacks(this);
        }
    }

    /**
     * Maps 1 to 12 to the matching typhoon_icon drawable; any other value falls back to
     * typhoon_icon_1.
     */
    private int getIconResource(int index) {
        if (index == 1) {
            return R.drawable.typhoon_icon_1;
        } else if (index == 2) {
            return R.drawable.typhoon_icon_2;
        } else if (index == 3) {
            return R.drawable.typhoon_icon_3;
        } else if (index == 4) {
            return R.drawable.typhoon_icon_4;
        } else if (index == 5) {
            return R.drawable.typhoon_icon_5;
        } else if (index == 6) {
            return R.drawable.typhoon_icon_6;
        } else if (index == 7) {
            return R.drawable.typhoon_icon_7;
        } else if (index == 8) {
            return R.drawable.typhoon_icon_8;
        } else if (index == 9) {
            return R.drawable.typhoon_icon_9;
        } else if (index == 10) {
            return R.drawable.typhoon_icon_10;
        } else if (index == 11) {
            return R.drawable.typhoon_icon_11;
        } else if (index == 12) {
            return R.drawable.typhoon_icon_12;
        } else {
            return R.drawable.typhoon_icon_1;
        }
    }
}

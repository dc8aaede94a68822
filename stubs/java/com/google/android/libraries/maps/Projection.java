// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: converts
// between screen pixels and LatLng for one camera and view size, with Web-Mercator math (a 256-pixel
// world at zoom 0, the camera target at the view's centre, the bearing turning the map; tilt is ignored).
package com.google.android.libraries.maps;

import android.graphics.Point;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.VisibleRegion;

public final class Projection {

    /** The latitude where the Mercator world square ends. */
    static final double MAX_LATITUDE = 85.05112877980659;

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final double cos;
    private final double sin;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
        double bearing = Math.toRadians(camera.bearing);
        this.cos = Math.cos(bearing);
        this.sin = Math.sin(bearing);
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] world = toWorld(point.x, point.y);
        return new LatLng(latitude(world[1]), longitude(world[0]));
    }

    public Point toScreenLocation(LatLng latLng) {
        double dx = worldX(latLng.longitude) - centerX;
        // the nearer of the world's copies east and west
        dx -= worldSize * Math.floor(dx / worldSize + 0.5);
        double dy = worldY(latLng.latitude) - centerY;
        double sx = dx * cos + dy * sin;
        double sy = -dx * sin + dy * cos;
        return new Point((int) Math.round(width / 2.0 + sx), (int) Math.round(height / 2.0 + sy));
    }

    public VisibleRegion getVisibleRegion() {
        double[][] corners = {toWorld(0, 0), toWorld(width, 0), toWorld(0, height), toWorld(width, height)};
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (double[] corner : corners) {
            minX = Math.min(minX, corner[0]);
            maxX = Math.max(maxX, corner[0]);
            minY = Math.min(minY, corner[1]);
            maxY = Math.max(maxY, corner[1]);
        }
        double west = longitude(minX);
        double east = longitude(maxX);
        if (maxX - minX >= worldSize) {
            west = -180;
            east = 180;
        }
        LatLng southwest = new LatLng(latitude(maxY), west);
        LatLng northeast = new LatLng(latitude(minY), east);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** World pixel (x, y) under a screen pixel; y is kept inside the world square. */
    private double[] toWorld(double screenX, double screenY) {
        double sx = screenX - width / 2.0;
        double sy = screenY - height / 2.0;
        double x = centerX + sx * cos - sy * sin;
        double y = centerY + sx * sin + sy * cos;
        return new double[] {x, Math.max(0, Math.min(worldSize, y))};
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sinLat = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
    }

    private double longitude(double x) {
        return x / worldSize * 360 - 180;
    }

    private double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
    }
}

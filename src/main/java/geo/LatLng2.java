package geo;

/** A point on the earth in degrees. Immutable; equal points have equal strings. */
public class LatLng2 {
    public final double latitude;
    public final double longitude;
    public final double lat;
    public final double lng;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.lat = latitude;
        this.lng = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The latitude, as Kotlin callers name it. */
    public double getX() {
        return latitude;
    }

    /** The longitude, as Kotlin callers name it. */
    public double getY() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng2)) {
            return false;
        }
        LatLng2 other = (LatLng2) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}

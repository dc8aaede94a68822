/*
 * Holds a latitude/longitude pair and an error code, and getDetail turns them into one string.
 * Fields start at 0, so a new instance reads as a fix at 0,0 until the setters run.
 */
package geo;

/** A location fix, or the error code of a failed one (0 means a fix; 12 no permission). */
public class AmapLocation {
    private double latitude;
    private double longitude;
    private int errorCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Codes other than 0, 12 and 13 all give the same generic text.
     */
    public String getErrorInfo() {
        switch (errorCode) {
            case 0:
                return "success";
            case 12:
                return "no location permission";
            case 13:
                return "location service unavailable";
            default:
                return "location failed";
        }
    }

    /**
     * With code 0 and coordinates 1.5 and 2.0 the result is "1.5,2.0". With any other code the
     * coordinates are not shown, only getErrorInfo's text.
     */
    public String getDetail() {
        return errorCode == 0 ? latitude + "," + longitude : getErrorInfo();
    }
}

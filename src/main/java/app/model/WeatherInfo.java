/*
 * Mutable weather or warning entry for a place. It holds title, detail, subtitle, icon, warning
 * code, rank, timestamp, center point, alert and open flags, a count and a list of steps.
 * WeatherRecord.toWeatherInfo fills most of these from a stored record, and
 * WeatherRecord.applyCityInfo reads title and detail back into a record. Strings and the list stay
 * null and numbers 0 until set.
 */
package app.model;

import java.util.List;

import geo.AmapLocation;
import geo.LatLng2;

public class WeatherInfo {
    private String city;
    private String subtitle;
    private String warning;
    private int count;
    private String icon;
    /**
     * Holds Trip.TripStep entries, and the list is kept as passed.
     */
    private List<Trip.TripStep> items;
    private String detail;
    private boolean open;
    private int rank;
    private long timestamp;
    private String title;
    /**
     * WeatherRecord.toWeatherInfo fills this as new LatLng2(lng, lat).
     */
    private LatLng2 center;
    private boolean alert;
    private int humidity;
    private int windDirection;
    private double windSpeed;

    public void setTimestamp(long t) {
        timestamp = t;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }


    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Trip.TripStep> getItems() {
        return items;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }


    /**
     * Reads the same field as getCenter, so both return the one center point.
     */
    public LatLng2 getLocation() {
        return center;
    }

    public LatLng2 getCenter() {
        return center;
    }


    /**
     * WeatherRecord.toWeatherInfo stores its code here.
     */
    public String getWarning() {
        return warning;
    }

    /**
     * Holds WeatherRecord's level after toWeatherInfo.
     */
    public int getRank() {
        return rank;
    }

    /**
     * WeatherRecord's time is copied here unchanged, and this class applies no unit.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAlert() {
        return alert;
    }

    /**
     * Starts false, and WeatherRecord never sets it.
     */
    public boolean isOpen() {
        return open;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setAlert(boolean b) {
        alert = b;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;

    }

    public void setItems(List<Trip.TripStep> items) {
        this.items = items;
    }

    public void setDetail(String detail) {
        this.detail = detail;

    }

    public void setIcon(String icon) {
        this.icon = icon;

    }

    public void setLevel(int level) {

    }

    public void setCenter(LatLng2 latLng) {
        this.center = latLng;

    }

    public void setOpen(boolean b) {
        this.open = b;

    }

    public void setWarning(String code) {
        this.warning = code;

    }


    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setPriority(int priority) {

    }

    public void setDistance(double distance) {

    }

    public void setAmapLocation(AmapLocation l) {

    }

}

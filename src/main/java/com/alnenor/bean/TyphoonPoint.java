package com.alnenor.bean;

/**
 * One point of a typhoon track, observed or forecast. Values are kept as the server's strings.
 * The parser sets lat/lng, strong, radius10/radius7, jl and forecast; the map and the card read
 * them as latitude/longitude, level, inner/outer radius, description and traceable.
 */
public class TyphoonPoint {
    private String latitude;
    private String longitude;
    private String moveDirection;
    private String moveSpeed;
    /** Text describing the typhoon at this point. */
    private String description;
    private String ckposition;
    private String power;
    private String pressure;
    private String speed;
    /** Intensity class. */
    private String level;
    /** Radius of level-10 winds, km. */
    private String innerRadius;
    /** Radius of level-7 winds, km. */
    private String outerRadius;
    private String time;
    /** True for a forecast point; the icon does not move along forecast points. */
    private boolean traceable;

    public String getLatitude() {
        return latitude;
    }

    public void setLat(String latitude) {
        this.latitude = latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLng(String longitude) {
        this.longitude = longitude;
    }

    public void setMoveDirection(String moveDirection) {
        this.moveDirection = moveDirection;
    }

    public void setMoveSpeed(String moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public String getDescription() {
        return description;
    }

    public void setJl(String description) {
        this.description = description;
    }

    public void setCkposition(String ckposition) {
        this.ckposition = ckposition;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLevel() {
        return level;
    }

    public void setStrong(String level) {
        this.level = level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getInnerRadius() {
        return innerRadius;
    }

    public void setRadius10(String innerRadius) {
        this.innerRadius = innerRadius;
    }

    public String getOuterRadius() {
        return outerRadius;
    }

    public void setRadius7(String outerRadius) {
        this.outerRadius = outerRadius;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTraceable() {
        return traceable;
    }

    public void setForecast(boolean forecast) {
        this.traceable = forecast;
    }

    /** The server sends no share link for a point, so the card shares a text instead. */
    public String getShareUrl() {
        return null;
    }
}

package com.alnenor.bean;

import android.content.Context;

import com.alnenor.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One active typhoon, filled by WeatherJsonParser.parseTyphoons. The parser's names and the
 * readers' names differ for several values: tfid / getId, strong / getLevel, landAddress /
 * getLandPlace, moveSpeed / getMovementInfo, distance / getDistanceInfo, nameInfo / getWarning.
 */
public class Typhoon {
    /** Distance from the requested place to the typhoon centre, km. */
    private long distance;
    private long latency;
    private String id;
    private String name;
    /** Moving speed, km/h. */
    private String moveSpeed;
    /** Intensity class, e.g. "台风". */
    private String level;
    /** Wind force, Beaufort level. */
    private String power;
    /** "" when the typhoon has not made landfall. */
    private String landPlace;
    private String landTime;
    private String radius10;
    private String radius7;
    /** "lat,lng" of the centre. */
    private String location;
    /** The whole track, oldest first: the observed points, then the forecast ones. */
    private List<TyphoonPoint> points = new ArrayList<>();
    /** The observed points. */
    private List<TyphoonPoint> trackPoints = new ArrayList<>();
    /** "meaning(country)" of the name. */
    private String nameInfo;
    /** Id of the map marker group that shows this typhoon's icon. */
    private String markerId;

    /**
     * Distance line of the card, e.g. "About 320 km from you", in the app's language. The distance
     * is measured from the user when the location is resolved, otherwise from the place shown.
     */
    public String getDistanceInfo(Context context, boolean fromUser) {
        return context.getString(fromUser ? R.string.typhoon_distance_from_you : R.string.typhoon_distance_from_place, distance);
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setLatency(long latency) {
        this.latency = latency;
    }

    public String getId() {
        return id;
    }

    public void setTfid(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Movement line of the card, e.g. "moving at 15 km/h", in the app's language. */
    public String getMovementInfo(Context context) {
        return context.getString(R.string.typhoon_movement, moveSpeed);
    }

    public void setMoveSpeed(String moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public String getLevel() {
        return level;
    }

    public void setStrong(String level) {
        this.level = level;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getLandPlace() {
        return landPlace;
    }

    public void setLandAddress(String landPlace) {
        this.landPlace = landPlace;
    }

    public String getLandTime() {
        return landTime;
    }

    public void setLandTime(String landTime) {
        this.landTime = landTime;
    }

    public void setRadius10(String radius10) {
        this.radius10 = radius10;
    }

    public void setRadius7(String radius7) {
        this.radius7 = radius7;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<TyphoonPoint> getPoints() {
        return points;
    }

    /** The observed points. */
    public void setPoints(List<TyphoonPoint> points) {
        this.points = new ArrayList<>(points);
        this.trackPoints = points;
    }

    public List<TyphoonPoint> getTrackPoints() {
        return trackPoints;
    }

    /** The forecast points, after the observed ones in the whole track. */
    public void setForecastPoints(List<TyphoonPoint> forecastPoints) {
        points.addAll(forecastPoints);
    }

    /** Extra banner line of the card: where the name comes from. */
    public String getWarning() {
        return nameInfo;
    }

    public void setNameInfo(String nameInfo) {
        this.nameInfo = nameInfo;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }
}

package com.alnenor.bean;

import android.content.Context;

import java.io.Serializable;

/**
 * One alert from the forecast's result.alert.content, filled by
 * WeatherJsonParser.parseWeatherAlerts. Serializable: it is passed in an Intent.
 */
public class WeatherAlert implements Serializable {
    /** Four digits: two for the kind, two for the level (e.g. "0903"). */
    private String code;
    private String description;
    private String location;
    private String province;
    private String city;
    private String county;
    private String alertId;
    private String regionId;
    private long pubTimestamp;
    private String title;
    private AlertType alertType;
    private AlertLevel alertLevel;

    /**
     * Short title: the kind's name and the level's name from the resources (e.g. "Wind Blue"); the
     * server's title when the kind is unknown.
     */
    public String getTitle(Context context) {
        if (alertType == null || alertType.getNameRes() == 0) {
            return title;
        }
        String text = context.getString(alertType.getNameRes());
        if (alertLevel != null && alertLevel.getCode() != 0) {
            text += " " + context.getString(alertLevel.getCode());
        }
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /** Publication time, epoch seconds. */
    public long getPubTimestamp() {
        return pubTimestamp;
    }

    public void setPubTimestamp(long pubTimestamp) {
        this.pubTimestamp = pubTimestamp;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public AlertLevel getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(AlertLevel alertLevel) {
        this.alertLevel = alertLevel;
    }
}

/*
 * Holds a text summary, two series of precipitation values, a source name and a key-point text.
 * Both lists are final and have no setters, so they are filled through their getters.
 */
package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Minute-by-minute rain for the next hours. The two precipitation lists are never null.
 */
public class MinutelyForecast {
    private String description;
    private final List<Double> precipitation = new ArrayList<>();
    private final List<Double> precipitation2h = new ArrayList<>();
    /** "radar", "gfs" or another source name. */
    private String datasource;
    private String forecastKeypoint;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it fills this forecast;
     * getPrecipitation2h works the same way.
     */
    public List<Double> getPrecipitation() {
        return precipitation;
    }

    public List<Double> getPrecipitation2h() {
        return precipitation2h;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void setForecastKeypoint(String forecastKeypoint) {
        this.forecastKeypoint = forecastKeypoint;
    }
}

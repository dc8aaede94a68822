package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

import app.model.GeoPoint;

/**
 * Hourly series, one entry per hour in each list except astro (one per day). The lists are never
 * null; the parser fills them. Kotlin readers use other names for three of them: {@code points}
 * (wind), {@code temperatures} and {@code astros}.
 */
public class HourlyForecast {
    private String description;
    private final List<HourlySkycon> skycon = new ArrayList<>();
    private final List<HourlyAqi> aqi = new ArrayList<>();
    private final List<HourlyTemperature> temperature = new ArrayList<>();
    /** Wind per hour: speed, direction and datetime. */
    private final List<GeoPoint> wind = new ArrayList<>();
    private final List<HourlyPrecipitation> precipitation = new ArrayList<>();
    private final List<Astro> astro = new ArrayList<>();

    public void setDescription(String description) {
        this.description = description;
    }

    public List<HourlySkycon> getSkycon() {
        return skycon;
    }

    public List<HourlyAqi> getAqi() {
        return aqi;
    }

    public List<HourlyTemperature> getTemperature() {
        return temperature;
    }

    public List<HourlyTemperature> getTemperatures() {
        return temperature;
    }

    public List<GeoPoint> getWind() {
        return wind;
    }

    public List<GeoPoint> getPoints() {
        return wind;
    }

    public List<HourlyPrecipitation> getPrecipitation() {
        return precipitation;
    }

    public List<Astro> getAstro() {
        return astro;
    }

    public List<Astro> getAstros() {
        return astro;
    }
}

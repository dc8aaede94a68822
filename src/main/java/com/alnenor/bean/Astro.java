/*
 * Data holder for one entry of the hourly forecast's astro list, which has one entry per day. Its
 * fields stay null until the setters run.
 */
package com.alnenor.bean;

/**
 * Sunrise and sunset of one day.
 */
public class Astro {
    private String date;
    private Sunrise sunrise;
    private Sunset sunset;

    public void setDate(String date) {
        this.date = date;
    }

    public Sunrise getSunrise() {
        return sunrise;
    }

    public void setSunrise(Sunrise sunrise) {
        this.sunrise = sunrise;
    }

    public Sunset getSunset() {
        return sunset;
    }

    public void setSunset(Sunset sunset) {
        this.sunset = sunset;
    }
}

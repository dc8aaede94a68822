package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily series, one entry per day in each list. The lists are never null; the parser fills them.
 */
public class DailyForecast {
    private final List<DailySkycon> skycon = new ArrayList<>();
    private final List<DailyTemperature> temperature = new ArrayList<>();
    private final List<DailyAqi> aqi = new ArrayList<>();
    private final List<DailyPrecipitation> precipitation = new ArrayList<>();
    private final List<DailyWind> wind = new ArrayList<>();

    public List<DailySkycon> getSkycon() {
        return skycon;
    }

    public List<DailyTemperature> getTemperature() {
        return temperature;
    }

    /** The list of days, one entry per forecast day (the temperature series). */
    public List<DailyTemperature> getDailyList() {
        return temperature;
    }

    public List<DailyAqi> getAqi() {
        return aqi;
    }

    public List<DailyPrecipitation> getPrecipitation() {
        return precipitation;
    }

    public List<DailyWind> getWind() {
        return wind;
    }

    /** The wind series, read from Kotlin as {@code days}. */
    public List<DailyWind> getDays() {
        return wind;
    }
}

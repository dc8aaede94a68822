package com.alnenor.bean;

/**
 * One day's temperatures in °C as the server sends them; views convert for display.
 */
public class DailyTemperature {
    private String date;
    private double avg;
    private double max;
    private double min;

    /** "yyyy-MM-dd…" as sent by the server. */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }
}

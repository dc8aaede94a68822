/*
 * One day's precipitation as average, maximum and minimum, with its date; an entry of the daily
 * forecast's precipitation list, filled by setters.
 */
package com.alnenor.bean;

public class DailyPrecipitation {
    private String date;
    private double avg;
    private double max;
    private double min;

    public void setDate(String date) {
        this.date = date;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }
}

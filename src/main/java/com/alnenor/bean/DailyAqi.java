package com.alnenor.bean;

/**
 * One day's US AQI. Views show one number per day, the day's average.
 */
public class DailyAqi {
    private String date;
    private double avg;
    private double max;
    private double min;

    public void setDate(String date) {
        this.date = date;
    }

    /** The value shown for the day: the average. */
    public double getValue() {
        return avg;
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

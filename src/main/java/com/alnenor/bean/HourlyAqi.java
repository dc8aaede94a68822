/*
 * One hour's air quality value and its datetime, an entry of the hourly forecast's aqi list.
 */
package com.alnenor.bean;

public class HourlyAqi {
    /** US AQI. */
    private int value;
    private String datetime;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

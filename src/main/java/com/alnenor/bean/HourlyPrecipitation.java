/*
 * One hour's precipitation value and datetime, an entry of the hourly forecast's precipitation
 * list.
 */
package com.alnenor.bean;

public class HourlyPrecipitation {
    private double value;
    private String datetime;

    public void setValue(double value) {
        this.value = value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

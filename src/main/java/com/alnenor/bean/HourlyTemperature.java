package com.alnenor.bean;

public class HourlyTemperature {
    /** Whole degrees in the display unit (the parser converts). */
    private int value;
    private String datetime;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

/*
 * One day's sky condition code and date, an entry of the daily forecast's skycon list.
 */
package com.alnenor.bean;

public class DailySkycon {
    private String value;
    private String date;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

/*
 * One hour's sky condition code with its datetime, an entry of the hourly forecast's skycon list;
 * both fields stay null until set.
 */
package com.alnenor.bean;

public class HourlySkycon {
    private String value;
    private String datetime;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** "yyyy-MM-dd'T'HH:mm…" as sent by the server. */
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

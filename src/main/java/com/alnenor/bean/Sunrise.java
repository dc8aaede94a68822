/*
 * Holds one time-of-day string; setTime stores it without parsing or checking its format.
 */
package com.alnenor.bean;

public class Sunrise {
    /** Local time, "HH:mm". */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

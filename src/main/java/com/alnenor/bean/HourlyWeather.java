package com.alnenor.bean;

/**
 * One point of the hourly curve, built by HourlyCard and drawn by HourlyWeatherRainView and
 * HourlyWeatherPointer.
 */
public class HourlyWeather {
    /** Temperature in the display unit. */
    private int temp;
    /** Y of the temperature on the curve, in pixels. */
    private float tempY;
    /** AQI of the hour's two-hour pair. */
    private int quality;
    /** Colour of that AQI. */
    private int color;
    private String skycon;
    private String datetime;
    /**
     * Icon mark: 0 none, 3 start of a skycon run, 1 or 2 middle of a run (even or odd length),
     * 4 start mark moved back.
     */
    private int markType;

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public float getTempY() {
        return tempY;
    }

    public void setTempY(float tempY) {
        this.tempY = tempY;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }
}

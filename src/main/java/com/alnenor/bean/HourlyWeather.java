package com.alnenor.bean;

/**
 * One point of the hourly curve, built by HourlyCard and drawn by HourlyWeatherRainView and
 * HourlyWeatherPointer. HourlyCard fills it under its own names and the views read them under
 * theirs: setMaxTemp / getTemp, setyPos / getTempY, setQualityColor / getColor, setQuality /
 * getCardValue, setSkyconColor (the hour's datetime) / getDatetime, setTips / getMarkType.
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

    public void setMaxTemp(int temp) {
        this.temp = temp;
    }

    public float getTempY() {
        return tempY;
    }

    public void setyPos(float tempY) {
        this.tempY = tempY;
    }

    public int getQuality() {
        return quality;
    }

    public int getCardValue() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getColor() {
        return color;
    }

    public void setQualityColor(int color) {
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

    public void setSkyconColor(String datetime) {
        this.datetime = datetime;
    }

    public int getTips() {
        return markType;
    }

    public void setTips(int markType) {
        this.markType = markType;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }
}

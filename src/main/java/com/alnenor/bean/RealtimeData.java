/*
 * Holds one snapshot of current conditions as mutable fields with plain getters and setters, so an
 * instance is filled step by step and read later by display code. Every setter stores its argument
 * as passed, with no range check, rounding or conversion. Numbers start at 0 and strings at null,
 * so any value whose setter has not run reads as 0 or null.
 */
package com.alnenor.bean;

/**
 * Current conditions, filled by WeatherJsonParser.parseRealtimeData. Some values are set under the
 * parser's name and read under the views' name (setColdRisk / getColdIndex, setComfort /
 * getDressingIndex, setUltraviolet / getUltravioletIndex, setCarWashing / getCarWashingIndex,
 * setCloudrate / getCloudRate, setAqiDescription / getAirQuality); each pair shares one field.
 */
public class RealtimeData {
    /**
     * A double, so a reading such as 23.5 keeps its fraction; showing it as a whole number needs
     * rounding by the reader.
     */
    private double temperature;
    private double apparentTemperature;
    /** US AQI; -1 when the response has none. */
    private int aqi;
    private String aqiDescription;
    /**
     * The pollutant readings pm25 to o3 are ints, so a fractional reading must be rounded or cast
     * before its setter; co alone keeps decimals.
     */
    private int pm25;
    private int pm10;
    private int so2;
    private int no2;
    private int o3;
    private double co;
    private int visibility;
    /** Percent, 0 to 100. */
    private double cloudRate;
    /** hPa. */
    private double pressure;
    private int dswrf;
    /** Fraction, 0 to 1. */
    private double humidity;
    /**
     * One field sits behind two getters, getSkycon and getWeatherCondition, so setSkycon changes
     * both results at once.
     */
    private String skycon;
    private double windDirection;
    private double windSpeed;
    private String tomorrowTemperature;
    /**
     * The index fields from coldRisk to carWashing hold text, not numbers, and are returned
     * exactly as their setters stored them.
     */
    private String coldRisk;
    private String ultraviolet;
    private String comfort;
    private String carWashing;
    private int precipitationDistance;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getApparentTemperature() {
        return apparentTemperature;
    }

    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    /**
     * Until setAqi runs, this returns 0 rather than the -1 marker, so -1 appears only when a
     * caller passes it.
     */
    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public String getAirQuality() {
        return aqiDescription;
    }

    public void setAqiDescription(String aqiDescription) {
        this.aqiDescription = aqiDescription;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getPm10() {
        return pm10;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public int getSo2() {
        return so2;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

    public int getNo2() {
        return no2;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public int getO3() {
        return o3;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public double getCo() {
        return co;
    }

    public void setCo(double co) {
        this.co = co;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public double getCloudRate() {
        return cloudRate;
    }

    /**
     * No clamping: 120 passed here is kept as 120, even though the field's range is 0 to 100.
     */
    public void setCloudrate(double cloudRate) {
        this.cloudRate = cloudRate;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public int getDswrf() {
        return dswrf;
    }

    public void setDswrf(int dswrf) {
        this.dswrf = dswrf;
    }

    public double getHumidity() {
        return humidity;
    }

    /**
     * Stored unchecked, so passing a percent such as 65 instead of 0.65 leaves a value outside the
     * field's 0 to 1 range.
     */
    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public String getSkycon() {
        return skycon;
    }

    /** The map view reads the skycon under this name. */
    public String getWeatherCondition() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public double getWindDirection() {
        return windDirection;
    }

    /**
     * No normalising: 370 stays 370 rather than becoming 10, and negative angles are kept too.
     */
    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setTomorrowTemperature(String tomorrowTemperature) {
        this.tomorrowTemperature = tomorrowTemperature;
    }

    public String getColdIndex() {
        return coldRisk;
    }

    public void setColdRisk(String coldRisk) {
        this.coldRisk = coldRisk;
    }

    public String getUltravioletIndex() {
        return ultraviolet;
    }

    public void setUltraviolet(String ultraviolet) {
        this.ultraviolet = ultraviolet;
    }

    public String getDressingIndex() {
        return comfort;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public String getCarWashingIndex() {
        return carWashing;
    }

    public void setCarWashing(String carWashing) {
        this.carWashing = carWashing;
    }

    public void setPrecipitationDistance(int precipitationDistance) {
        this.precipitationDistance = precipitationDistance;
    }
}

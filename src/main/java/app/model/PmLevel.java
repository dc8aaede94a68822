/*
 * One air-quality band: PM and AQI thresholds, a display name, and the AQI colour and bar colour
 * strings. pickValue chooses which threshold a caller compares against.
 */
package app.model;

public class PmLevel {
	private int pm;
	private String name = "";
	private String color;
	private String barColor;
	private int aqi;

	public PmLevel(int pm, int aqi, String name, String pmColor, String pmBarColor, String aqiColor, String aqiBarColor, int icon) {
		this.pm = pm;
		this.name = name;
		this.color = aqiColor;
		this.barColor = aqiBarColor;
		this.aqi = aqi;
	}

	public String getBarColor() {
		return barColor;
	}

	public String getColor() {
		return color;
	}

	public int getAqi() {
		return aqi;
	}

	public String getName() {
		return name;
	}

	public int getPm() {
		return pm;
	}

	/**
	 * true returns the AQI threshold and false the PM one, so one flag switches the scale.
	 */
	public int pickValue(boolean isAqi) {
		if(isAqi) {
			return getAqi();
		} else {
			return getPm();
		}
	}

	public void setIndex(int index) {
		
	}
}

/*
 * Serializable stored place with weather data: names, address, unit, code, coordinates, level,
 * time, description, photo, sort order, flags and a favourite id. toWeatherInfo copies part of it
 * into a WeatherInfo, and applyCityInfo takes the city and district names back from one. Title and
 * detail therefore make a round trip between the two classes. flag and selected start false.
 */
package app.model;

import java.io.Serializable;

import geo.LatLng2;
import app.util.AddressUtil;

public class WeatherRecord implements Serializable {
	private String cityName;
	private String districtName;
	private String unit;
	private String code;
	private String address;
	private String photo;
	private String description;
	private double lng;
	private int sort;
	private boolean enabled;
	private boolean flag = false;
	private boolean selected = false;
	private double lat;
	private int level;
	private long time;
	private String favoriteId;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * The tag (a label code such as "TAG001" or the user's own text) is kept as the address, which
	 * the place list shows as the label.
	 */
	public void setTag(String unit) {
		this.address = unit;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public void setCode(String code) {
		this.code = code;

	}

	public void setLevel(int level) {
		this.level = level;

	}

	public void setTime(long t) {
		this.time = t;

	}

	/**
	 * Copies code, level, time, names, photo, flag and description. Unit, address, sort, enabled,
	 * selected and favoriteId are not carried over. Coordinates go in as (lng, lat), so lat 39.9
	 * and lng 116.4 give new LatLng2(116.4, 39.9).
	 */
	public WeatherInfo toWeatherInfo() {
		WeatherInfo weatherInfo = new WeatherInfo();
		weatherInfo.setWarning(this.code);
		weatherInfo.setRank(this.level);
		weatherInfo.setCenter(new LatLng2(this.lng, this.lat));
		weatherInfo.setTimestamp(this.time);
		weatherInfo.setTitle(this.cityName);
		weatherInfo.setDetail(this.districtName);
		weatherInfo.setIcon(this.photo);
		weatherInfo.setAlert(this.flag);
		weatherInfo.setSubtitle(this.description);

		return weatherInfo;
	}

	/**
	 * Uses none of this record's fields; it only forwards the text to
	 * AddressUtil.normalizeAddress.
	 */
	public String convertText(String text) {
		return AddressUtil.normalizeAddress(text);
	}

	public String getDistrictName() {
		return districtName;
	}

	public int getSort() {
		return sort;
	}

	public String getAddress() {
		return address;
	}

	public double getLng() {
		return lng;
	}

	public String getCityName() {
		return cityName;
	}

	public double getLat() {
		return lat;

	}

	public String getUnit() {
		return unit;
	}

	public String getCode() {
		return code;
	}

	public int getLevel() {
		return level;
	}

	public long getTime() {
		return time;
	}

	public boolean isFlag() {
		return flag;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * A null argument leaves the record unchanged. Every "靠近" (near) is removed from the title
	 * before it becomes cityName. A null title throws inside the try, and nothing is changed.
	 */
	public void applyCityInfo(WeatherInfo w) {
		if (w == null) {
			return;
		}
		try {
			this.cityName = (w.getTitle()).replace("靠近", "");
			this.districtName = w.getDetail();
			// This check runs after both names are set. A null or blank district therefore also
			// replaces the just-stripped city name with the placeholder "未知地域" (unknown region).
			if (districtName == null || "".equals(districtName.trim())) {
				this.districtName = "未知地域";
				this.cityName = "未知地域";
			}
		} catch (Exception ex) {
		}

	}

	public void setDescription(String text) {
		this.description = text;

	}

	public void setFlag(boolean b) {
		this.flag = b;

	}

	public void setDistrictName(String city) {
		this.districtName = city;

	}

	public void setHidden(boolean b) {

	}

	public void setPhoto(String icon) {
		this.photo = icon;

	}

	public void setSort(int sort0) {

		this.sort = sort0;

	}

	/**
	 * Shares the address field with setTag, so whichever of the two runs last wins.
	 */
	public void setAddress(String text) {
		this.address = text;

	}

	public void setLng(double longitude) {
		lng = longitude;

	}

	public void setCityName(String city) {
		cityName = city;

	}

	public void setLat(double latitude) {
		lat = latitude;

	}

	/** The server's id of this place as a favourite; empty or null when it is not one. */
	public String getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}
}

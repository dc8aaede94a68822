package app.model;

/**
 * Plain holder. lat and lng are 0.0 until set, and name is null. Hourly wind points keep the
 * direction in lat and the speed in lng, with their datetime.
 */
public class GeoPoint {
	private String name;
	private double lat;
	private double lng;
	private String datetime;
	public String getName() {
		return name;
	}
	public double getLat() {
		return lat;
	}
	public double getLng() {
		return lng;
	}
	public void setName(String string) {
		this.name=string;
	}
	public void setLat(double lat0) {
		this.lat=lat0;
	}
	public void setLng(double lng0) {
		this.lng=lng0;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime=datetime;
	}

}

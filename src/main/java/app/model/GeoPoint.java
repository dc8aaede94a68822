package app.model;

/**
 * Plain holder. lat and lng are 0.0 until set, and name is null.
 */
public class GeoPoint {
	private String name;
	private double lat;
	private double lng;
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

}

/*
 * Holds a place's name and address, plus a comma-separated coordinate text that getLatLng turns
 * into a LatLng2 on each call.
 */
package app.model;

import android.util.Log;

import app.config.AppConstants;
import geo.LatLng2;

public class PlaceInfo {
	private String name;
	private String address;
	private String latLngText;

	public String getName() {
		return name;
	}

	

	public String getAddress() {
		return address;
	}



	/**
	 * Null or blank text returns null. The two parts are passed in reverse order, so "a,b" becomes
	 * LatLng2(b, a). Text with fewer than two parts throws ArrayIndexOutOfBoundsException at the
	 * log call, and a non-number throws NumberFormatException.
	 */
	public LatLng2 getLatLng() {
		if (latLngText == null || latLngText.trim().equals("")) {
			return null;
		}
		String[] lll=latLngText.split(",");
		Log.e(AppConstants.TAG, "lat lon:" + latLngText+"---"+lll[0]+"-"+lll[1]);
		LatLng2 latLng;
		latLng=new LatLng2(Double.parseDouble(lll[1]),Double.parseDouble(lll[0]));
		Log.e(AppConstants.TAG, "lat lon ->:"+latLng.latitude+","+latLng.longitude);
		return latLng;
	}



	public void setName(String name) {
		this.name=name;
	}

	public void setAddress(String string) {
		this.address=string;
	}



	public void setLatLngText(String latLngText) {
		this.latLngText=latLngText;
	}

	public void setRemark(String address) {
		
	}

	public void setTime(long time) {
		
	}
}

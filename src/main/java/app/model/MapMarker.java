/*
 * Mutable marker record with start and end points, a name, a time, a circle wrapper for its icon,
 * the bitmap to draw and a selection flag. Each reference is kept as passed, not copied.
 */
package app.model;

import android.graphics.Bitmap;

import geo.LatLng2;
import app.map2.CircleWrapper;

public class MapMarker {
	private LatLng2 startPoint;
	private LatLng2 endPoint;
	private String name;
	private long time;
	private CircleWrapper iconInfo;
	private Bitmap bitmap;
	/**
	 * Starts false, so a new marker is unselected until setSelected(true) is called.
	 */
	private boolean selected=false;

	public CircleWrapper getIconInfo() {
		return iconInfo;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public LatLng2 getEndPoint() {
		return endPoint;
	}

	public LatLng2 getStartPoint() {
		return startPoint;
	}

	public long getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected=selected;
	}

	public void setIconInfo(CircleWrapper tt) {
		this.iconInfo=tt;
	}
	public void setBitmap(Bitmap iconBitmap) {
		this.bitmap=iconBitmap;
	}

	public void setVisible(boolean b) {
	
		
	}

	public void setEndPoint(LatLng2 latLng) {
		this.endPoint=latLng;
	}

	public void setStartPoint(LatLng2 latLng) {
		this.startPoint=latLng;
	}

	public void setTime(long t) {
		this.time=t;
	}

	public void setName(String string) {
		this.name=string;
	}

}

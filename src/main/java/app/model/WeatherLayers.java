/*
 * Groups map overlay wrappers into seven lists. Polygon wrappers cover rain points, center markers
 * and typhoon icons; tile wrappers cover track and snow lines; overlay wrappers cover rain areas
 * and radius circles. Each list is created empty with the object and has no setter. The getters
 * therefore hand out the live lists, which callers fill and clear directly.
 */
package app.model;

import app.map2.OverlayWrapper;
import app.map2.PolygonWrapper;
import app.map2.TileWrapper;

import com.alnenor.bean.Typhoon;

import java.util.ArrayList;
import java.util.List;

public class WeatherLayers {
	private List<PolygonWrapper> rainPoints = new ArrayList<>();
	private List<PolygonWrapper> centerMarkers = new ArrayList<>();
	private List<PolygonWrapper> typhoonIcons = new ArrayList<>();
    private List<TileWrapper> trackLines = new ArrayList<>();
    private List<TileWrapper> snowLines = new ArrayList<>();
    private List<OverlayWrapper> rainAreas = new ArrayList<>();
    private List<OverlayWrapper> radiusCircles = new ArrayList<>();

	public List<OverlayWrapper> getRainAreas() {
		return rainAreas;
	}



	public List<PolygonWrapper> getCenterMarkers() {
		return centerMarkers;
	}



	public List<TileWrapper> getSnowLines() {
		return snowLines;
	}



	public List<PolygonWrapper> getRainPoints() {
		return rainPoints;
	}



	public List<TileWrapper> getTrackLines() {
		return trackLines;
	}



	public List<OverlayWrapper> getRadiusCircles() {
		return radiusCircles;
	}



	public List<PolygonWrapper> getTyphoonIcons() {
		return typhoonIcons;
	}

	public void setTyphoon(Typhoon t) {

	}

}

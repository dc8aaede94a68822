package app.model;

import app.map2.OverlayWrapper;
import app.map2.PolygonWrapper;
import app.map2.TileWrapper;

import com.alnenor.bean.Typhoon;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists start empty and are returned live, so callers fill and clear them directly and no getter
 * returns null. setTyphoon discards its argument.
 */
public class WeatherLayers {
	private List<PolygonWrapper> rainPoints = new ArrayList<>();
	private List<PolygonWrapper> snowPoints = new ArrayList<>();
	private List<PolygonWrapper> typhoonTracks = new ArrayList<>();
    private List<TileWrapper> rainLines = new ArrayList<>();
    private List<TileWrapper> snowLines = new ArrayList<>();
    private List<OverlayWrapper> rainAreas = new ArrayList<>();
    private List<OverlayWrapper> snowAreas = new ArrayList<>();

	public List<OverlayWrapper> getRainAreas() {
		return rainAreas;
	}



	public List<PolygonWrapper> getSnowPoints() {
		return snowPoints;
	}



	public List<TileWrapper> getSnowLines() {
		return snowLines;
	}



	public List<PolygonWrapper> getRainPoints() {
		return rainPoints;
	}



	public List<TileWrapper> getRainLines() {
		return rainLines;
	}



	public List<OverlayWrapper> getSnowAreas() {
		return snowAreas;
	}



	public List<PolygonWrapper> getTyphoonTracks() {
		return typhoonTracks;
	}

	public void setTyphoon(Typhoon t) {

	}

}

/*
 * Builds four contiguous rain-intensity bands from stored thresholds and colours, and exposes them
 * by index, first, last or as a list. The bands run from 0 to light, light to middle, middle to
 * heavy, and heavy to 100. A drawing scale is also carried, and it is 0 until set.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtil;

public class RainLevels {
	private List<RainLevel> levels=new ArrayList<RainLevel>();
	private float scale;

	public RainLevels(Context ctx) {
		SharedPreferences prefs = AppUtil.getAppPreferences(ctx);
		// The thresholds are parsed outside the try, so a non-numeric stored value throws
		// NumberFormatException from the constructor. Nothing checks their order; the defaults
		// give 0-0.15, 0.15-0.35, 0.35-0.5 and 0.5-100.
		double lightRain = Double.valueOf(prefs.getString("light_rain", "0.15"));
		double middleRain = Double.valueOf(prefs.getString("middle_rain", "0.35"));
		double heavyRain = Double.valueOf(prefs.getString("heavy_rain", "0.5"));
		String lightRainCurveColor = prefs.getString("light_rain_curve_color", "#63c168");
		String middleRainCurveColor = prefs.getString("middle_rain_curve_color", "#e2d758");
		String heavyRainCurveColor = prefs.getString("heavy_rain_curve_color", "#e79f9f");
		String stormRainCurveColor = prefs.getString("storm_rain_curve_color", "#d9a4e2");
		
		// A stored colour that parseColor rejects throws. The catch then rebuilds all bands with the
		// built-in colours and the same thresholds.
		try {
			this.levels.add(new RainLevel(0, lightRain, Color.parseColor(lightRainCurveColor)));
			this.levels.add(new RainLevel(lightRain, middleRain, Color.parseColor(middleRainCurveColor)));
			this.levels.add(new RainLevel(middleRain, heavyRain, Color.parseColor(heavyRainCurveColor)));
			this.levels.add(new RainLevel(heavyRain, 100, Color.parseColor(stormRainCurveColor)));
		} catch (Exception ex) {
			// Clearing drops the bands added before the failing colour. Without it, two good
			// colours followed by a bad third would leave duplicate bands.
			this.levels.clear();
			this.levels.add(new RainLevel(0, lightRain, Color.parseColor("#63c168")));
			this.levels.add(new RainLevel(lightRain, middleRain, Color.parseColor("#e2d758")));
			this.levels.add(new RainLevel(middleRain, heavyRain, Color.parseColor("#e79f9f")));
			this.levels.add(new RainLevel(heavyRain, 100, Color.parseColor("#d9a4e2")));
			
		}
	}

	/**
	 * An index outside 0 to 3 throws IndexOutOfBoundsException.
	 */
	public RainLevel getLevelAt(int index) {
		return this.levels.get(index);
	}

	public List<RainLevel> getLevels() {
		return levels;
	}

	public RainLevel getFirstLevel() {
		return levels.get(0);
	}

	public float getScale() {
		return scale;
	}

	public RainLevel getLastLevel() {
		return levels.get(levels.size() - 1);
	}

	/**
	 * With four bands this is true only for index 2.
	 */
	public boolean isSecondToLast(int lvl) {
		return lvl == levels.size() - 2;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}

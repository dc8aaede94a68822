/*
 * Builds five air-quality bands from stored preferences, once per process, and hands them out
 * through a single lazily created instance. The private constructor reads each band's PM and AQI
 * thresholds and colour strings. It pairs them with a label resource and a drawable, and stores
 * one PmLevel per band. Values are read only on the first getInstance call, so later preference
 * edits do not reach the cached bands.
 */
package app.model;

import android.content.SharedPreferences;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

import app.util.AppUtil;

public class AirQualityLevels {
	private static AirQualityLevels instance;
	private PmLevel[] levels=new PmLevel[5];

	private AirQualityLevels() {
		SharedPreferences prefs = AppUtil.getAppPreferences(AlnenorApplicationLike
				.getAppContext());
		int[] backgrounds = {R.drawable.hazetag_1, R.drawable.hazetag_2, R.drawable.hazetag_3,R.drawable.hazetag_4,R.drawable.hazetag_5};
		for (int i = 0; i < levels.length; i++) {
			// Keys are numbered from 1, so index 0 reads hourly_pm_1. Missing thresholds default
			// to 50, 100, 150, 200 and 250. A stored non-numeric string makes parseInt throw, and
			// getInstance then fails.
			int pm = Integer.parseInt(prefs.getString("hourly_pm_" + String.valueOf(i + 1), String.valueOf(50 + i * 50)));
			int aqi = Integer.parseInt(prefs.getString("hourly_aqi_" + String.valueOf(i + 1), String.valueOf(50 + i * 50)));
			levels[i]=new PmLevel(pm, aqi, AlnenorApplicationLike.getAppContext().getString(getLevelNameRes(i)),prefs.getString("hourly_pm_color_" + String.valueOf(i + 1), "#72b1ff"),prefs.getString("hourly_pmbar_color_" + String.valueOf(i + 1), ""),
          prefs.getString("hourly_aqi_color_" + String.valueOf(i + 1), "#35c7d1"),
          prefs.getString("hourly_aqibar_color_" + String.valueOf(i + 1), "#73dce3"),
          backgrounds[i]);

		}
	}

	public static AirQualityLevels getInstance() {
		if (instance == null) {
			instance = new AirQualityLevels();
		}
		return instance;
	}

	public PmLevel[] getLevels() {
		return levels;
	}

	/**
	 * Indexes 0 to 4 map to pm_level_1 to pm_level_5, and any index not matched falls back to
	 * pm_level_1.
	 */
	private int getLevelNameRes(int lvl) {
		if (lvl == 0) {
			return R.string.pm_level_1;
		}
		if (lvl == 1) {
			return R.string.pm_level_2;
		}
		if (lvl == 2) {
			return R.string.pm_level_3;
		}
		if (lvl == 3) {
			return R.string.pm_level_4;
		}
		if (lvl == 4) {
			return R.string.pm_level_5;
		}
		if (lvl == 5) {
			return R.string.pm_level_6;
		}
		return R.string.pm_level_1;
	}
}

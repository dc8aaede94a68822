package settings;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

import java.util.HashMap;
import java.util.Map;

import app.model.WeatherRecord;
import app.storage.WeatherInfoDao;

/** Lookups of stored places: the history, the search results seen, and the forecast's age. */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();
    private final Map<String, WeatherRecord> poiRecords = new HashMap<>();

    public static AppSettings getInstance() {
        return instance;
    }

    /** The history record at these coordinates, or null. */
    public WeatherRecord findWeatherRecord(double lat, double lng) {
        return LocationManager2.getInstance().findHistory(AlnenorApplicationLike.getAppContext(), lat, lng);
    }

    /** When the cached forecast was fetched (ms), 0 without one. */
    public long getLastUpdateTime() {
        return new WeatherInfoDao().getWeatherInfo().getTime();
    }

    public synchronized WeatherRecord getPoiRecord(double lng, double lat) {
        return poiRecords.get(lng + "," + lat);
    }

    public synchronized void savePoiRecord(WeatherRecord record) {
        poiRecords.put(record.getLng() + "," + record.getLat(), record);
    }
}

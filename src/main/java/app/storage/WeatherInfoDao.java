/*
 * Caches one weather payload with its coordinates and save time in "weather_info". Both methods
 * create the table first if it is missing. Every save uses info_id "1" with replace-on-conflict,
 * and reads fold all rows into one Alarm.
 */
package app.storage;

import app.util.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Alarm;

public class WeatherInfoDao {

    private String tableName = "weather_info";

    /**
     * get weather alarm info from db
     * @return Alarm
     */
    public Alarm getWeatherInfo() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // SQLite fails a query on a missing table, so the table is created before the select.
        if (!databaseHelper.isTableExists(tableName)) {
            databaseHelper.createTable(tableName);
        }
        // A new table yields this empty Alarm, not null.
        Alarm model = new Alarm();
        String sql = "select lonlat,weather_info,update_time from " + tableName;
        Cursor cursor = database.rawQuery(sql, new String[] {});
        while (cursor.moveToNext()) {
            String lonlat = cursor.getString(0);
            // The coordinate text is carried in the title and the stored payload in the message.
            model.setTitle(lonlat);
            String weatherInfo = cursor.getString(1);
            model.setMessage(weatherInfo);
            long time = cursor.getLong(2);
            model.setTime(time);
        }
        cursor.close();
        return model;
    }

    public void saveWeatherInfo(String lonlat, String content) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (!databaseHelper.isTableExists(tableName)) {
            databaseHelper.createTable(tableName);
        }
        ContentValues values = new ContentValues();
        values.put("info_id", "1");
        values.put("lonlat", lonlat);
        values.put("lonlat", lonlat);
        values.put("weather_info", content);
        values.put("update_time", System.currentTimeMillis());
        // An insert failure is caught here and the caller sees no error.
        try {
            database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Throwable throwable) {

        }
    }
}

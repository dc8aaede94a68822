/*
 * Keeps the device's last known place in the "location" table. saveLocation creates the table if
 * it is missing, stamps the row with the current time in milliseconds and a fixed type "0", then
 * inserts with replace-on-conflict. getLocation reads all rows back into one PlaceInfo.
 */
package app.storage;

import app.util.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.PlaceInfo;

public class LocationDao {

    private String tableName = "location";

    /**
     * 获取地理位置的基础信息，address、lonlat、type 等
     *
     * @return
     */
    public PlaceInfo getLocation() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // Created before the loop, so an empty table yields an empty PlaceInfo rather than null.
        PlaceInfo model = new PlaceInfo();
        String sql = "select lonlat,address,type,update_time,city from " + tableName;
        Cursor cursor = database.rawQuery(sql, new String[] {});
        while (cursor.moveToNext()) {
            // Columns map by position: address goes to name, type to remark and city to address.
            model.setLatLngText(cursor.getString(0));
            model.setName(cursor.getString(1));
            model.setRemark(cursor.getString(2));
            model.setTime(cursor.getLong(3));
            model.setAddress(cursor.getString(4));
        }
        cursor.close();
        return model;
    }

    /**
     * 保存地理位置
     * @param lonlat
     * @param address
     */
    public void saveLocation(String lonlat, String address, String city) {
        // The match is exact on the text, so "-1,-1" would still be stored, and a null lonlat
        // throws NullPointerException here.
        if (lonlat.equals("-1.0,-1.0")) {
            return;
        }
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (!databaseHelper.isTableExists("location")) {
            databaseHelper.createTable("location");
        }
        ContentValues values = new ContentValues();
        values.put("lonlat", lonlat);
        values.put("address", address);
        values.put("type", "0");
        values.put("update_time", System.currentTimeMillis());
        values.put("city", city);
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

}

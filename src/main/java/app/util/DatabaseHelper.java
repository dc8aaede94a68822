/*
 * Keeps one SQLiteOpenHelper per process on the application context, at schema version 1. onCreate
 * builds all four tables on first open; location and weather_info are made through createTable
 * with "if not exists", so the public createTable can make either again after isTableExists finds
 * it gone.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnenor.application.AlnenorApplicationLike;

/**
 * The app's SQLite database: app settings (appstatus), the user (cyuser), the last place
 * (location) and the cached forecast (weather_info).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "weather.db";
    /**
     * Built on the first getInstance call; synchronized so concurrent first calls still make only
     * one helper.
     */
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(AlnenorApplicationLike.getAppContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name is the primary key, so each setting name has at most one row.
        db.execSQL("create table appstatus (name text primary key, value text)");
        db.execSQL("create table cyuser (uuid text, platform_id text, user_name text, platform_name text, avatar text,"
                + " token text, vip_expire integer, bind_phone text, is_login integer)");
        createTable(db, "location");
        createTable(db, "weather_info");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isTableExists(String table) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "select name from sqlite_master where type='table' and name=?", new String[]{table});
        // moveToFirst is true only when sqlite_master has a table row of that name; the cursor is
        // closed before the answer is returned.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public void createTable(String table) {
        createTable(getWritableDatabase(), table);
    }

    private static void createTable(SQLiteDatabase db, String table) {
        // A name other than location or weather_info creates nothing.
        if ("location".equals(table)) {
            // type is unique, so the table keeps at most one row per place type.
            db.execSQL("create table if not exists location"
                    + " (lonlat text, address text, type text unique, update_time integer, city text)");
        } else if ("weather_info".equals(table)) {
            db.execSQL("create table if not exists weather_info"
                    + " (info_id text primary key, lonlat text, weather_info text, update_time integer)");
        }
    }
}

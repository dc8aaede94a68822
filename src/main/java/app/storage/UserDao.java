/*
 * Manages the stored user row in "cyuser". getUser rebuilds a UserInfo from the selected columns.
 * deleteAll clears every row. updateToken moves a row from an old uuid to a new one while setting
 * its token.
 */
package app.storage;

import app.util.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.model.UserInfo;

public class UserDao {

    private String tableName = "cyuser";

    /**
     * 读取保存的用户，没有则返回 null
     * @return
     */
    public UserInfo getUser() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        String sql = "select uuid,platform_id,user_name,platform_name,avatar,token,vip_expire,bind_phone,is_login from " + tableName;
        Cursor cursor = database.rawQuery(sql, new String[] {});
        // Stays null when the table is empty; with several rows the last one read wins.
        UserInfo model = null;
        while (cursor.moveToNext()) {
            model = new UserInfo();
            model.setUserId(cursor.getString(0));
            model.setName(cursor.getString(2));
            model.setAvatar(cursor.getString(4));
            model.setToken(cursor.getString(5));
            // Column 8 is is_login, read as an int.
            model.setVipLevel(cursor.getInt(8));
        }
        cursor.close();
        return model;
    }

    public void deleteAll(){
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        String sql = "delete from " + tableName;
        database.execSQL(sql);
    }

    public void updateToken(String oldUuid, String newUuid, String token) {
        try{
            // TextUtils.equals is also true when both are null. In that case nothing is written,
            // not even the new token.
            if (TextUtils.equals(oldUuid, newUuid)) {
                return;
            }
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("uuid", newUuid);
            values.put("token", token);
            // Only rows whose uuid equals oldUuid change; if none match, no row is added.
            database.update(tableName, values, "uuid=?", new String[] {oldUuid});
        }catch (Throwable throwable){
            Log.e("UserDao", "updateToken failed", throwable);
        }
    }
}

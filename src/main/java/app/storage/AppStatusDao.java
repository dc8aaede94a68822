/*
 * Stores and reads name/value text pairs in the "appstatus" table through the shared
 * DatabaseHelper instance. save inserts with replace-on-conflict, getByName returns null when no
 * row matches, and getOrCreate combines the two by reading first and writing the default only on a
 * miss.
 */
package app.storage;

import app.util.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.TextValue;

public class AppStatusDao {

	private String tableName = "appstatus";

	/**
	 * 保存 hint 提示语
	 * @param hint
	 * @param value 
	 */
	public void save(String hint, String value) {
		// 保存
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", hint);
		values.put("value", value);
		// With CONFLICT_REPLACE, a row that breaks one of the table's unique constraints is
		// deleted and this one inserted, instead of the insert failing.
		database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public TextValue getByName(String name) {
		// 查询
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select value from " + tableName + " where name=?", new String[] { name });
		TextValue model = null;
		// Each matching row overwrites model, so with several rows the last one read wins.
		while (cursor.moveToNext()) {
			model = new TextValue();
			model.setHint(name);
			model.setValue(cursor.getString(0));
		}
		cursor.close();
		return model;
	}

	/**
	 * Get or create AppStatus by hint
	 * @param hint
	 * @param defaultValue
	 * @return
	 */
	public TextValue getOrCreate(String hint, String defaultValue) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select value from " + tableName + " where name=?", new String[] { hint });
		TextValue model = null;
		while (cursor.moveToNext()) {
			model = new TextValue();
			model.setHint(hint);
			model.setValue(cursor.getString(0));
		}
		cursor.close();
		// On a miss the default is written first, so later reads find it, and the returned object
		// carries the same hint and default.
		if (model == null) {
			save(hint, defaultValue);
			model = new TextValue(hint, defaultValue);
		}
		return model;
	}

}

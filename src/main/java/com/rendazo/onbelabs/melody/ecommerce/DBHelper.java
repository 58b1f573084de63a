package com.rendazo.onbelabs.melody.ecommerce;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The cart, kept in SQLite. Each row of getAllData() is [0] id, [1] item name, [2] quantity,
 * [3] price of the line, [4] weight of the line in grams.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "db_order";
	private static final int DB_VERSION = 1;
	public static final String TABLE_NAME = "tbl_order";

	private SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "Menu_name TEXT, Quantity INTEGER, Sub_total_price INTEGER, Weight INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDataBase() throws SQLException {
		db = getWritableDatabase();
	}

	public ArrayList<ArrayList<Object>> getAllData() {
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id", "Menu_name", "Quantity", "Sub_total_price", "Weight" },
				null, null, null, null, "id");
		while (cursor.moveToNext()) {
			ArrayList<Object> dataList = new ArrayList<Object>();
			dataList.add(cursor.getLong(0));
			dataList.add(cursor.getString(1));
			dataList.add(cursor.getInt(2));
			dataList.add(cursor.getLong(3));
			dataList.add(cursor.getInt(4));
			dataArrays.add(dataList);
		}
		cursor.close();
		return dataArrays;
	}

	/** Opens the database again if it was closed (a send that ends after its screen). */
	public void deleteAllData() {
		getWritableDatabase().delete(TABLE_NAME, null, null);
	}
}

/*
 * Reads area rows from the bundled SQLite database "area.db", which SQLiteAssetHelper opens from
 * the app's assets at version 1. Lft, Rgt and Dep work as nested-set bounds and a depth. The four
 * queries differ only in their filter and ordering: inside an interval at a depth, enclosing an
 * interval at Dep 5, exact bounds, or every Dep 5 row. Each row becomes a HashMap keyed by column
 * name, with Name and ZJM as strings and the other columns as ints.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaDbHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
	private static final String dbName = "area.db";
	private static final int dbVersion = 1;

	public AreaDbHelper(Context context) {
		super(context, dbName, null, dbVersion);
	}

	/**
	 * Returns rows whose interval lies strictly inside (lft, rgt) at depth dep, sorted by ZJM. For
	 * example, lft=10, rgt=50, dep=3 matches Lft 11 to 49 and Rgt below 50 at Dep 3. An empty list
	 * means no match. The initial capacity of 40 does not cap the result.
	 */
	public List<Map<String, Object>> findAreasInRange(int lft, int rgt, int dep) {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		// The constant 0 is selected under the alias _id, so every row carries the same _id, and
		// the maps built below leave it out.
		String[] columns = new String[] { "0 _id", "Code", "Name", "ParentID",
				"Lft", "Rgt", "Dep", "AreaCode", "ZJM" };
		builder.setTables("area");
		// The ints are bound as strings through string concatenation, because the selection
		// arguments are a String array.
		Cursor resultCursor = builder.query(db, columns, "Lft > ? and Rgt < ? and Dep = ?", 
				new String[] {""+lft, ""+rgt, ""+dep}, null, null, "ZJM asc");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(40);
		while(resultCursor.moveToNext()) {
			Map<String, Object> entry = new HashMap<String, Object>();
			entry.put("AreaCode", resultCursor.getInt(resultCursor.getColumnIndex("AreaCode")));
			entry.put("Code", resultCursor.getInt(resultCursor.getColumnIndex("Code")));
			entry.put("Dep", resultCursor.getInt(resultCursor.getColumnIndex("Dep")));
			entry.put("Lft", resultCursor.getInt(resultCursor.getColumnIndex("Lft")));
			entry.put("Name", resultCursor.getString(resultCursor.getColumnIndex("Name")));
			entry.put("ParentID", resultCursor.getInt(resultCursor.getColumnIndex("ParentID")));
			entry.put("Rgt", resultCursor.getInt(resultCursor.getColumnIndex("Rgt")));
			entry.put("ZJM", resultCursor.getString(resultCursor.getColumnIndex("ZJM")));
			data.add(entry);
		}
		// The cursor is closed once all rows are copied into maps, so callers never hold a live
		// cursor.
		resultCursor.close();
		return data;
	}
	
	/**
	 * Looks for a Dep 5 row whose interval strictly encloses (lft, rgt), for example Lft < 20 and
	 * Rgt > 30. No order is given, so if several rows match, the first returned is used. Returns
	 * null when none match.
	 */
	public Map<String, Object> findEnclosingArea(int lft, int rgt) {
		Map<String, Object> entry = null;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		String[] columns = new String[] { "0 _id", "Code", "Name", "ParentID",
				"Lft", "Rgt", "Dep", "AreaCode", "ZJM" };
		builder.setTables("area");
		Cursor resultCursor = builder.query(db, columns, "Lft < ? and Rgt > ? and Dep = ?", 
				new String[] {""+lft, ""+rgt, "5"}, null, null, null);
		// Only the first row is read, and entry stays null if the cursor is empty.
		if (resultCursor.moveToNext()) {
			entry = new HashMap<String, Object>();
			entry.put("AreaCode", resultCursor.getInt(resultCursor.getColumnIndex("AreaCode")));
			entry.put("Code", resultCursor.getInt(resultCursor.getColumnIndex("Code")));
			entry.put("Dep", resultCursor.getInt(resultCursor.getColumnIndex("Dep")));
			entry.put("Lft", resultCursor.getInt(resultCursor.getColumnIndex("Lft")));
			entry.put("Name", resultCursor.getString(resultCursor.getColumnIndex("Name")));
			entry.put("ParentID", resultCursor.getInt(resultCursor.getColumnIndex("ParentID")));
			entry.put("Rgt", resultCursor.getInt(resultCursor.getColumnIndex("Rgt")));
			entry.put("ZJM", resultCursor.getString(resultCursor.getColumnIndex("ZJM")));
		}
		resultCursor.close();
		return entry;
	}
	
	/**
	 * Matches Lft and Rgt exactly and returns the first such row, or null if there is none.
	 */
	public Map<String, Object> findAreaByBounds(int lft, int rgt) {
		Map<String, Object> entry = null;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		String[] columns = new String[] { "0 _id", "Code", "Name", "ParentID",
				"Lft", "Rgt", "Dep", "AreaCode", "ZJM" };
		builder.setTables("area");
		Cursor resultCursor = builder.query(db, columns, "Lft = ? and Rgt = ?", 
				new String[] {""+lft, ""+rgt}, null, null, null);
		if (resultCursor.moveToNext()) {
			entry = new HashMap<String, Object>();
			entry.put("AreaCode", resultCursor.getInt(resultCursor.getColumnIndex("AreaCode")));
			entry.put("Code", resultCursor.getInt(resultCursor.getColumnIndex("Code")));
			entry.put("Dep", resultCursor.getInt(resultCursor.getColumnIndex("Dep")));
			entry.put("Lft", resultCursor.getInt(resultCursor.getColumnIndex("Lft")));
			entry.put("Name", resultCursor.getString(resultCursor.getColumnIndex("Name")));
			entry.put("ParentID", resultCursor.getInt(resultCursor.getColumnIndex("ParentID")));
			entry.put("Rgt", resultCursor.getInt(resultCursor.getColumnIndex("Rgt")));
			entry.put("ZJM", resultCursor.getString(resultCursor.getColumnIndex("ZJM")));
		}
		resultCursor.close();
		return entry;
	}
	
	/**
	 * Lists every Dep 5 row in ascending ZJM order, with no interval filter. The depth is written
	 * into the SQL, so no arguments are bound.
	 */
	public List<Map<String, Object>> listCountyAreas() {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		String[] columns = new String[] { "0 _id", "Code", "Name", "ParentID",
				"Lft", "Rgt", "Dep", "AreaCode", "ZJM" };
		builder.setTables("area");
		Cursor resultCursor = builder.query(db, columns, "Dep = 5", 
				null, null, null, "ZJM asc");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(40);
		while(resultCursor.moveToNext()) {
			Map<String, Object> entry = new HashMap<String, Object>();
			entry.put("AreaCode", resultCursor.getInt(resultCursor.getColumnIndex("AreaCode")));
			entry.put("Code", resultCursor.getInt(resultCursor.getColumnIndex("Code")));
			entry.put("Dep", resultCursor.getInt(resultCursor.getColumnIndex("Dep")));
			entry.put("Lft", resultCursor.getInt(resultCursor.getColumnIndex("Lft")));
			entry.put("Name", resultCursor.getString(resultCursor.getColumnIndex("Name")));
			entry.put("ParentID", resultCursor.getInt(resultCursor.getColumnIndex("ParentID")));
			entry.put("Rgt", resultCursor.getInt(resultCursor.getColumnIndex("Rgt")));
			entry.put("ZJM", resultCursor.getString(resultCursor.getColumnIndex("ZJM")));
			data.add(entry);
		}
		resultCursor.close();
		return data;
	}
}

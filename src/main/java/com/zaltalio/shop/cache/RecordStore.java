/*
 * Stores a set of unique strings in the name column of a SQLite table called records, through a
 * DatabaseHelper. Each method opens the database, does its work and closes it again before
 * returning, so the database field holds no open connection between calls.
 */
package com.zaltalio.shop.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
	DatabaseHelper helper;
	SQLiteDatabase database;
	
	public RecordStore(Context context) {
		helper = new DatabaseHelper(context);
	}
	
	public void addRecord(String record) {
		// Exact, case-sensitive duplicates are skipped, so adding the same string twice keeps one
		// row.
		if (!containsRecord(record)) {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", record);
			database.insert("records", null, values);
			database.close();
		}
	}
	
	public boolean containsRecord(String record) {
		boolean result = false;
		database = helper.getReadableDatabase();
		Cursor cursor = database.query("records", null, null, null, null,
				null, null);
		// Scans every row instead of querying by name; a null record throws once any row exists.
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			
			if (record.equals(name)) {
				result = true;
			}

		}
		cursor.close();
		database.close();
		return result;
	}
	
	public List<String> getRecords () {
		List<String> result = new ArrayList<String>();
		database = helper.getReadableDatabase();
		Cursor cursor = database.query("records", null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			result.add(name);
		}
		cursor.close();
		database.close();
		return result;
	}
	
	public void clearRecords () {
		database = helper.getWritableDatabase();
		database.execSQL("delete from records");
		database.close();
	}
}

/*
 * Wraps a SQLite database file that ships as an app asset and holds two tables: FavoriteRingtones
 * (name, raw address, status) and Ringtones (name, link, package, icon link). open() gets a
 * writable handle through the helper, then probes FavoriteRingtones, and if that query fails,
 * copydatabase overwrites the file with the asset and reopens it. Every query and insert goes
 * through the static objSQLiteDatabase. So open() has to run before any other method, and a later
 * open() from any instance replaces the handle that all instances use. Query methods return
 * cursors already moved to their first row, and the caller closes them.
 */
package com.vallenia.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter {

	/**
	 * One name serves both the on-device database file and the asset copied over it.
	 */
	private static final String DATABASE_NAME = "favorite.db";
	private static final int DATABASE_VERSION = 3;

	/**
	 * Null until open() runs; set again by copydatabase after a copy.
	 */
	public static SQLiteDatabase objSQLiteDatabase;
	private final Context context;
	private DatabaseHelper DBHelper;

	String DB_PATH;

	public DBAdapter(Context ctx) {
		this.context = ctx;
		// The directory that holds the database file, with a trailing slash, so copydatabase can
		// append DATABASE_NAME to build the full path.
		DB_PATH = ctx.getDatabasePath(DATABASE_NAME).getParent() + "/";
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Creates no tables; the schema comes from the asset file that copydatabase writes when
		 * FavoriteRingtones cannot be read.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Log.w("DBAdapter", "Upgrading database from version " + oldVersion
					+ " to " + newVersion
					+ ", which will destroy all old data");
			// Only FavoriteRingtones is dropped and onCreate adds nothing back, so the probe later
			// in the same open() fails and the asset copy replaces the whole file.
			db.execSQL("DROP TABLE IF EXISTS FavoriteRingtones");
			onCreate(db);
		}
	}

	// ---opens the database---
	public DBAdapter open() throws SQLException, IOException {

		objSQLiteDatabase = DBHelper.getWritableDatabase();
		// Must follow getWritableDatabase, because the probe inside copydatabase queries through
		// objSQLiteDatabase.
		copydatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	public boolean DeleteTable(String objTableName) {

		// With no where clause every row of the named table is removed; true only when delete
		// reports more than zero rows.
		return objSQLiteDatabase.delete(objTableName, null, null) > 0;
	}

	public long insertRingtonesList(String RingTonesName,
			String RingTonesRawAddress, String Status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("RingtoneName", RingTonesName);
		initialValues.put("Status", Status);
		initialValues.put("RingtoneRawAddress",
				RingTonesRawAddress);
		// insert returns the new row id, or -1 when the insert fails.
		return objSQLiteDatabase.insert("FavoriteRingtones",
				null, initialValues);
	}
	
	public long insertRingtonesList(String RingTonesName, String Link,
			String PackageName, String AppIconLink) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("RingtoneName", RingTonesName);
		initialValues.put("Link", Link);
		initialValues.put("PackageName", PackageName);
		initialValues.put("AppIconLink", AppIconLink);
		// Same method name as above, but this one writes to the Ringtones table with link and
		// package columns and no status.
		return objSQLiteDatabase.insert("Ringtones", null,
				initialValues);
	}

	public Cursor getRingtonesList() {
		Cursor cursor = null;
		try {
			String query = "Select * from Ringtones";
			cursor = objSQLiteDatabase.rawQuery(query, null);
			// Leaves the cursor on its first row; a query that throws yields null, and the caller
			// must close any non-null cursor.
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	public long updateRingtoneStatus(String RingtoneTitle, String Status) {
		ContentValues cv = new ContentValues();
		cv.put("RingtoneName", RingtoneTitle);
		cv.put("Status", Status);
		// The name is written back with the value it matches on; returns the count of changed
		// rows, which is 0 when no row has that name, and no row is inserted then.
		return objSQLiteDatabase.update("FavoriteRingtones", cv,
				"RingtoneName=?",
				new String[] { RingtoneTitle });
	}

	/**
	 * Status is read back as text and parsed, so it must hold a decimal integer such as "0" or
	 * "1". A name with no row, or a failed query, reads as 0.
	 */
	public int getRingtoneStatus(String RingtoneName) {
		Cursor cursor = null;
		try {
			String query = "Select Status from FavoriteRingtones where RingtoneName = ?";
			cursor = objSQLiteDatabase.rawQuery(query,
					new String[] { String.valueOf(RingtoneName) });
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		int status = 0;
		if (cursor != null && cursor.getCount() > 0)
			status = Integer.parseInt(cursor.getString(0));
		if (cursor != null)
			cursor.close();
		return status;
	}

	public Cursor getFavoriteRingtones(String Status) {
		Cursor cursor = null;
		try {
			// Status is compared as text, so "1" matches only a stored "1", not "01".
			String query = "Select * from FavoriteRingtones where Status = ?";
			cursor = objSQLiteDatabase.rawQuery(query,
					new String[] { String.valueOf(Status) });
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Returns every FavoriteRingtones row rather than a count; copydatabase only checks whether
	 * the result is null.
	 */
	public Cursor getTableRowCount() {
		Cursor cursor = null;
		try {
			String query = "Select * from FavoriteRingtones";
			cursor = objSQLiteDatabase.rawQuery(query, null);
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	// copies the bundled database from assets when the table cannot be read

	private void copydatabase() throws IOException {
		// Opened in both branches and closed at the end, whether or not it is copied.
		InputStream myinput = context.getAssets().open(DATABASE_NAME);
		String outfilename = DB_PATH + DATABASE_NAME;

		Cursor cur = getTableRowCount();

		// A null cursor means the FavoriteRingtones query failed. The database is then closed, the
		// asset file written over its file at DB_PATH, and the database opened again.
		if (cur == null) {
			System.out.println("Db writted...");
			DBHelper.close();
			OutputStream myoutput = new FileOutputStream(outfilename);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myinput.read(buffer)) > 0) {
				myoutput.write(buffer, 0, length);
			}
			myoutput.flush();
			myoutput.close();
			objSQLiteDatabase = DBHelper.getWritableDatabase();
		} else {
			// A successful probe keeps the existing file; only the cursor is closed.
			cur.close();
		}
		myinput.close();
	}
}

/*
 * Stores theme entries in one SQLite table, banner, in the themes.db file. A caller constructs it,
 * calls open() before any query or insert, and calls close() when done; the private helper creates
 * the four-column table on first open. Rows carry no key, so the same id can be stored twice
 * unless a caller checks checkForUniqueRecord first.
 */
package com.quavidor.video.vault.locker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The downloaded theme entries, one row each, in the columns named by DataBaseField.
 */
public class DataBaseNew {
    private static final String DATABASE_NAME = "themes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BANNER = "banner";

    private final DatabaseHelper helper;
    /**
     * Null until open() runs; checkForUniqueRecord and insertBanner throw a NullPointerException
     * before that.
     */
    private SQLiteDatabase db;

    public DataBaseNew(Context context) {
        helper = new DatabaseHelper(context);
    }

    public DataBaseNew open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes the database that open() got from it.
        helper.close();
    }

    /**
     * The rows stored under this id; the caller closes the cursor.
     */
    public Cursor checkForUniqueRecord(String id) {
        return db.query(TABLE_BANNER, null, DataBaseField.ID + "=?", new String[]{id}, null, null, null);
    }

    public void insertBanner(String id, String title, String icon, String desc) {
        ContentValues values = new ContentValues();
        values.put(DataBaseField.ID, id);
        values.put(DataBaseField.appname, title);
        values.put(DataBaseField.icon, icon);
        values.put(DataBaseField.desc, desc);
        db.insert(TABLE_BANNER, null, values);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column is TEXT with no constraint, so any value, including null, is accepted.
            db.execSQL("CREATE TABLE " + TABLE_BANNER + " (" + DataBaseField.ID + " TEXT, " + DataBaseField.appname + " TEXT, "
                    + DataBaseField.icon + " TEXT, " + DataBaseField.desc + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

/*
 * Keeps two SQLite tables in media.db. The hack table holds one row per intruder attempt, read
 * back as Hack objects; the video table maps a hidden file's name to the path it came from.
 * Callers construct it, call open() before any read or write and call close() afterwards. Hidden
 * videos are added with insertPathVideo when moved into the vault, looked up by name, and removed
 * by name when restored.
 */
package com.quavidor.video.vault.locker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The vault's records: intruder attempts, and the original path of each hidden video under its
 * file name.
 */
public class MediaDB {
    private static final String DATABASE_NAME = "media.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HACK = "hack";
    private static final String TABLE_VIDEO = "video";
    private static final String KEY_PATH = "path";
    private static final String KEY_APP = "app";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_NAME = "name";

    private final DatabaseHelper helper;
    /**
     * Null until open(); every query, insert and delete goes through it.
     */
    private SQLiteDatabase db;

    public MediaDB(Context context) {
        helper = new DatabaseHelper(context);
    }

    public MediaDB open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    public List<Hack> getHacks() {
        List<Hack> hacks = new ArrayList<Hack>();
        // Sorted by rowid, so attempts come back in the order they were inserted.
        Cursor c = db.query(TABLE_HACK, new String[]{KEY_PATH, KEY_APP, KEY_TIMESTAMP}, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            hacks.add(new Hack(c.getString(0), c.getString(1), c.getString(2)));
        }
        c.close();
        return hacks;
    }

    public void deleteHack() {
        db.delete(TABLE_HACK, null, null);
    }

    public void insertPathVideo(String name, String path) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_PATH, path);
        // No uniqueness is enforced, so hiding two files with the same name leaves two rows under
        // that name.
        db.insert(TABLE_VIDEO, null, values);
    }

    /**
     * The path recorded when the video was hidden, or null when there is none.
     */
    public String originalPathVideo(String name) {
        Cursor c = db.query(TABLE_VIDEO, new String[]{KEY_PATH}, KEY_NAME + "=?", new String[]{name}, null, null, null);
        // With several rows under one name, the first row the query returns wins; with none, the
        // result is null.
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return path;
    }

    public void deletePathVideo(String name) {
        // Removes every row stored under that name.
        db.delete(TABLE_VIDEO, KEY_NAME + "=?", new String[]{name});
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_HACK + " (" + KEY_PATH + " TEXT, " + KEY_APP + " TEXT, " + KEY_TIMESTAMP + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_VIDEO + " (" + KEY_NAME + " TEXT, " + KEY_PATH + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

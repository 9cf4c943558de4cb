/*
 * Stores search terms in one SQLite table whose key is the term text, so each term is a single
 * row. insertContact writes or overwrites a row with the time string it is given. getAllCotacts
 * reads the terms back sorted by that stored string.
 */
package com.example.hozti.localdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Past search terms, each kept once with the time it was last searched.
 */
public class DBHelperTrendingUser extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "TrendingUser.db";
    public static final String TABLE_NAME = "trending";
    public static final String COLUMN_TERM = "term";
    public static final String COLUMN_DATE = "date_time";

    public DBHelperTrendingUser(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The term is the primary key, so inserting a term that is already stored is a conflict.
        // The time is plain TEXT, so rows sort by string comparison; this matches time order only
        // when every value has the same fixed-width, largest-unit-first format.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_TERM + " TEXT PRIMARY KEY, "
                + COLUMN_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version passed to super above 1 drops every stored term, because onUpgrade
        // recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Records a search; searching a stored term again only updates its time.
     */
    public boolean insertContact(String term, String dateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_TERM, term);
        contentValues.put(COLUMN_DATE, dateTime);
        // CONFLICT_REPLACE deletes the old row for the term and inserts the new one.
        // insertWithOnConflict returns -1 on failure, so this is true on success.
        return db.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * The stored terms, most recent first.
     */
    public ArrayList<String> getAllCotacts() {
        ArrayList<String> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the term column is read. Index 0 below is that column.
        Cursor res = db.query(TABLE_NAME, new String[]{COLUMN_TERM}, null, null, null, null, COLUMN_DATE + " DESC");
        while (res.moveToNext()) {
            arrayList.add(res.getString(0));
        }
        res.close();
        return arrayList;
    }
}

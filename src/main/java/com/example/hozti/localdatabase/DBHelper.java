package com.example.hozti.localdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.hozti.model.User;

import java.util.ArrayList;

/**
 * Users blocked on this device: one row per user id, with the name and photo URL shown for them.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "BlockUser.db";
    public static final String TABLE_NAME = "block_user";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_IMAGE = "image";

    private final String table;

    public DBHelper(Context context) {
        this(context, DATABASE_NAME, TABLE_NAME);
    }

    /** A database of its own holding one table of users. */
    protected DBHelper(Context context, String databaseName, String table) {
        super(context, databaseName, null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (" + COLUMN_ID + " TEXT PRIMARY KEY, "
                + COLUMN_NAME + " TEXT, " + COLUMN_IMAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    /**
     * Stores the user; blocking the same id again replaces the row.
     */
    public boolean insertUser(User user) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ID, user.getId());
        contentValues.put(COLUMN_NAME, user.getName());
        contentValues.put(COLUMN_IMAGE, user.getImageUrl());
        return db.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * Removes the user with this id and returns the number of rows removed.
     */
    public Integer deleteContact(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(table, COLUMN_ID + " = ?", new String[]{id});
    }

    public ArrayList<User> getAllCotacts() {
        ArrayList<User> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.query(table, new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_IMAGE}, null, null, null, null, null);
        while (res.moveToNext()) {
            arrayList.add(new User(res.getString(0), res.getString(1), res.getString(2)));
        }
        res.close();
        return arrayList;
    }
}

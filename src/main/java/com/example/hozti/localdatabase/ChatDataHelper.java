package com.example.hozti.localdatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.hozti.model.User;

import java.util.ArrayList;

/**
 * Chat contacts kept on this device: id, name and photo URL of each.
 */
public class ChatDataHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ChatUser.db";
    public static final String TABLE_NAME = "chat_user";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_IMAGE = "image";

    public ChatDataHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " TEXT PRIMARY KEY, "
                + COLUMN_NAME + " TEXT, " + COLUMN_IMAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<User> getAllCotacts() {
        ArrayList<User> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_IMAGE}, null, null, null, null, null);
        while (res.moveToNext()) {
            arrayList.add(new User(res.getString(0), res.getString(1), res.getString(2)));
        }
        res.close();
        return arrayList;
    }
}

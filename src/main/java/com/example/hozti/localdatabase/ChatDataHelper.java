package com.example.hozti.localdatabase;

import android.content.Context;

/**
 * Chat contacts kept on this device: id, name and photo URL of each, in a table like DBHelper's.
 */
public class ChatDataHelper extends DBHelper {

    public static final String DATABASE_NAME = "ChatUser.db";
    public static final String TABLE_NAME = "chat_user";

    public ChatDataHelper(Context context) {
        super(context, DATABASE_NAME, TABLE_NAME);
    }
}

/*
 * Shared keys, user-facing messages, broadcast actions and date patterns for the chat code;
 * AsyncResponseHandler, MyApplication and NotificationUtils read them.
 */
package com.example.hozti.chat.utils;

public class Constant {

    /**
     * Shown as a long toast when a request fails with an unknown host.
     */
    public static final String UNKNOWN_HOST = "An unexpected network error occurred";
    public static final String NO_INTERNET = "No connection";



    /**
     * MyApplication broadcasts each received message under both this action and
     * NODE_CHAT_CONVERSATION, with the raw JSON in the "data" extra.
     */
    public final static String NODE_CHAT = "node_chat";
    /**
     * Broadcast by AsyncResponseHandler after a 401 clears the session.
     */
    public final static String FINISH_ACTIVITY = "finish_activity";
    public final static String NODE_CHAT_CONVERSATION = "node_chat_conversation";
    public final static String USER_ONLINE = "user_online";


    public final static String title = "title";
    /**
     * Intent extra key for the conversation id passed to ChatActivity.
     */
    public final static String conversationID = "conversation_id";
    public final static String PARSING_ERROR = "An unexpected network error occurred";



    public static final int ERROR_CODE = -1;



    public static final String USER_ID = "user_id";


    /*
     * Date formate
     * */

    public static final String STORE_DATE_FORMATE = "yyyy-MM-dd";
    public static final String DISPLAY_DATE_FORMATE = "dd MMM yyyy";
    /**
     * hh is a 12-hour clock, so the a marker is what tells morning from afternoon.
     */
    public static final String DISPLAY_DATE_TIME_FORMATE = "dd MMM yyyy, hh:mm a";
    public static final String SERVER_DATE_TIME_FORMATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FETCH_FORMATE_CONVERSATION = "yyyy-MM-dd HH:mm:ss";
    public static final String IS_FIRST_TIME_SUBSCRIPTION = "IS_FIRST_TIME_SUBSCRIPTION";

    public static final String AUTH = "auth";

    /*
     * Subscription channels
     * */
    public static final String SUBSCRIPTION_CHANNELS = "SUBSCRIPTION_CHANNELS";

    // message type
    public static final String IMAGE = "IMAGE";
    public static final String TEXT = "TEXT";
    public static final String FILE = "FILE";
    public static final String Choose = "Choose";

}

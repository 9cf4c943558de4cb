/*
 * Keeps the signed-in user's session in a private preferences file: a login flag, a
 * forgot-password flag and the user object stored as Gson JSON. storeLogin saves the user but
 * never sets the login flag, so callers also need setIsLogin(true) before checkLogin will route to
 * ActivityHome rather than SelectActivity. The editor field is static, so every instance writes
 * through the editor made by the most recently constructed one.
 */
package com.example.hozti.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.hozti.activity.ActivityHome;
import com.example.hozti.activity.SelectActivity;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.UserList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SessionManager {

    private Context context;
    /**
     * Static, so each new SessionManager replaces it and all instances write through it; every
     * instance opens the same file, so writes still land in the same preferences.
     */
    private static SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private static final String PREF_NAME = "Date";
    private static final String IS_LOGIN = "isLogin";
    private static final String IsForgot = "isForgot";
    private static final String SHOW_ADS_COUNTER = "show_ads_counter";
    private static final String USER_INFO = "user_info";
    private static final String USER_ID = "user_id";

    public SessionManager(Context context)
    {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public void storeLogin(UserList user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString(USER_INFO, json);
        // The chat module reads the user id from the default preferences (Utils.getUid).
        Utils.setPref(context, Constant.USER_ID, user.getUser_id());
        Log.e("-----usertypedata" , "===== "+ user.toString());
        editor.commit();
    }

    public UserList getLogin() {
        Gson gson = new Gson();
        // Null until storeLogin has run or after logout; Gson returns null for a null string, so
        // callers must handle a null user.
        String json = sharedPreferences.getString(USER_INFO, null);
        Type type = new TypeToken<UserList>() {}.getType();
        return gson.fromJson(json, type);
    }

    public void checkLogin()
    {
        if (isLoggedIn()) {

            Log.e("All Login Data: ", String.valueOf(getLogin()));
            Intent intent = new Intent(context, ActivityHome.class);
            // Both branches clear the back stack and start in a new task, which lets a
            // non-Activity context launch the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent(context, SelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setIsLogin(Boolean isLogin) {
        editor.putBoolean(IS_LOGIN, isLogin);
        editor.apply();
        editor.commit();
    }
    public void setIsForgot(Boolean isForgot) {
        editor.putBoolean(IsForgot, isForgot);
        editor.apply();
        editor.commit();
    }

    public void logoutUser() {
        // Removes every key in this file, including both flags and the stored user, so isLoggedIn
        // reads false afterwards.
        editor.clear();
        editor.apply();
        Utils.delPref(context, Constant.USER_ID);
    }

    public boolean isLoggedIn(){
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }
    public boolean isForgot(){
        return sharedPreferences.getBoolean(IsForgot, false);
    }

}

/*
 * Gathers static helpers that the app's screens call directly: typed reads and writes of shared
 * preferences, input validation, device and network checks, date and duration formatting, base64
 * conversion, media scanning, downloads, Glide image loading and a connectivity dialog. Most
 * helpers catch their own exceptions and return a fallback such as "", 0, null, the current date
 * or true, so callers must check for those values rather than expect an exception. The session
 * helpers share the default preference keys "user_id" and "auth": getUid, getAuth, isUserLoggedIn
 * and getChannelToSubscribe read them, and clearLoginCredetials deletes them. The only static
 * state is the suffix table used by format and setWalletBalance, and the countdown kept by
 * reverseTimer.
 */
package com.example.hozti.chat.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hozti.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Holds the CountDownTimer most recently started by reverseTimer; each call replaces the
     * reference with the new timer.
     */
    static CountDownTimer starTimer;

    //region" ***** Preference Read Write :"
    public static void setPref(Context context, String key, String value) {
        // Every setter in this region saves with commit(), which writes synchronously on the
        // calling thread, and its success flag is discarded. Values go to the default preference
        // file unless the prefName overload is used.
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.putString(key, value);
        pref.commit();
    }

    /**
     * Returns defValue when the key is absent. SharedPreferences throws ClassCastException when a
     * key is read through the overload of a different type than the one it was stored with, so
     * each key must keep one type across setPref and getPref.
     */
    public static String getPref(Context context, String key, String defValue) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        return preferenceManager.getString(key, defValue);
    }

    public static void setPref(Context context, String key, boolean value) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.putBoolean(key, value);
        pref.commit();
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        return preferenceManager.getBoolean(key, defValue);
    }

    /**
     * Removing a key that isn't there does no harm; after removal the getPref overloads return
     * their defValue.
     */
    public static void delPref(Context context, String key) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.remove(key);
        pref.commit();
    }

    public static void setPref(Context context, String key, int value) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.putInt(key, value);
        pref.commit();
    }

    public static int getPref(Context context, String key, int defValue) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        return preferenceManager.getInt(key, defValue);
    }

    public static void setPref(Context context, String key, long value) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.putLong(key, value);
        pref.commit();
    }

    public static long getPref(Context context, String key, long defValue) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        return preferenceManager.getLong(key, defValue);
    }

    /**
     * Writes to a separate private preference file named prefName, so keys here never collide
     * with, or show up in, the default-file overloads above.
     */
    public static void setPref(Context context, String prefName, String key, String value) {
        SharedPreferences preferenceManager = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref = preferenceManager.edit();
        pref.putString(key, value);
        pref.commit();
    }

    public static String getPref(Context context, String prefName, String key, String defValue) {
        SharedPreferences preferenceManager = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferenceManager.getString(key, defValue);
    }
    //endregion

    //region " ****** Animation Speed Controller :"
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        // Fills the suffix table once at class load for format(long), with one entry per power of
        // 1000. floorEntry there picks the largest key not above the value, so 2,500,000 finds
        // 1,000,000 and "M". 10^18 is the largest power of 1000 that fits in a long.
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * The loaded resource is cast to AlphaAnimation, so its root must be an alpha animation or the
     * cast throws. The 0.3 delay is a fraction of that animation's duration and staggers each
     * row's start after the row before it.
     */
    public static LayoutAnimationController getRowFadeSpeedAnimation(Context context) {
        AlphaAnimation anim = (AlphaAnimation) AnimationUtils.loadAnimation(context, R.anim.raw_fade);
        return new LayoutAnimationController(anim, 0.3f);
    }

    //endregion " ****** Animation Speed Controller :"

    //region " ****** Validation Expressions :"
    public static boolean validateEmail(CharSequence email) {
        // Null and empty input are rejected before matching; otherwise the whole string must fit
        // the platform's Patterns.EMAIL_ADDRESS.
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * matches() requires all of data to fit regex, not just a part of it. Null or empty data
     * returns false before regex is compiled, so a malformed regex only throws
     * PatternSyntaxException for non-empty input. The pattern is compiled anew on each call.
     */
    public static boolean validate(String data, String regex) {
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(data);
            return matcher.matches();
        }
    }

    public static boolean isAlphaNumeric(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            // The * would accept an empty string, but the empty check above has already returned
            // false, so at least one character is required. Only ASCII letters and digits pass:
            // "abc1" is true, while "ab-c" and "é1" are false.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]*$");
            Matcher matcher = pattern.matcher(data);
            return matcher.matches();
        }
    }

    public static boolean isNumeric(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            // Only ASCII digits count, so "0123" passes while "-5", "1.5" and " 12" fail.
            Pattern pattern = Pattern.compile("^[0-9]*$");
            Matcher matcher = pattern.matcher(data);
            return matcher.matches();
        }
    }
    //endregion

    //region " ****** Device Properties Readers :"
    public static int getDeviceWidth(Context context) {
        // After reporting the exception, falls back to 480 here and to 800 for the height below,
        // so callers still get a size when resources can't be read.
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return 480;
    }

    public static int getDeviceHeight(Context context) {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return 800;
    }

    /**
     * A null context, no active network or any exception all give false. True needs an active
     * network whose isConnected() reports true.
     */
    public static boolean isInternetConnected(Context context) {
        boolean isConnected = false;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isConnected;
    }
    //endregion

    //region " ****** Numeric Operations :"
    public static float random(float min, float max) {
        // Returns a value in [min, max). Math.random() stays below 1, so max itself is never
        // produced: with min 2 and max 4 the result runs from 2.0 to just under 4.0.
        float range = max - min;
        return (float) (min + (Math.random() * range));
    }

    public static int random(int min, int max) {
        // The +1 makes max reachable. For min 1 and max 6, range is 6, min + random*6 lies in [1,
        // 7), and floor gives 1 through 6 inclusive.
        float range = max - min + 1;
        return (int) Math.floor(min + (Math.random() * range));
    }

    /**
     * Negative places throw IllegalArgumentException. new BigDecimal(d) takes the exact binary
     * value of d, and HALF_UP rounds that value: 1.005 is stored slightly below 1.005, so at two
     * places it becomes 1.0.
     */
    public static double getDoublewithDecimalPlaces(double d, int places) {
        if (places < 0)
            throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    //endregion " ****** Numeric Operations :"

    //region " ****** Camera Properties Readers :"
    public static boolean hasFlashFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
    //endregion

    //region " ****** Font Loader :"
    public static void hideKeyBoard(Context context, View win) {
        // The token comes from win, so win must be attached to the window whose keyboard should
        // close.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(win.getWindowToken(), 0);
    }

    /**
     * Typeface.createFromAsset throws when the asset file is missing. This getter and the two
     * below then print the trace and return null, so callers must handle a null Typeface. Each
     * getter is tied to its font only by the file name string it passes.
     */
    public static Typeface getBold(Context context) {

        try {
            return Typeface.createFromAsset(context.getAssets(), "Poppins-Medium.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Typeface getRegular(Context context) {

        try {
            return Typeface.createFromAsset(context.getAssets(), "Poppins-Light.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static Typeface getMedium(Context context) {

        try {
            return Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    //endregion

    //region " ****** Password Pattern :"

    /**
     * This pattern requires at least one upper case character, one lower case character, one
     * digit, one special symbol (which are mentioned in a set {@code [!@#$&*]}) and
     * a length of 6 to 15 characters
     */
    public static boolean passwordValidator(String password) {
        Pattern pattern;
        Matcher matcher;

        // Each (?=...) lookahead scans the whole input on its own, so the required characters may
        // appear in any order, and .{6,15} then counts every character, the required ones
        // included. "Abc1!" fails on length, while "Abc12!" passes.
        String PASSWORD_PATTERN =
                "^(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9])(?=.*[a-z]).{6,15}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }
    //endregion

    //region " ****** Digits 0.00 :"
    public static String truncateUptoTwoDecimal(String number) {
        // Cuts everything past the second digit after the first dot, without rounding. "12.3456"
        // becomes "12.34", while "12.3" and "12" come back unchanged.
        String splitNum = String.valueOf(number);
        if (splitNum != null) {
            int decimalIndex = splitNum.indexOf(".");
            if (decimalIndex != -1) {
                String afterpoint = splitNum.substring(decimalIndex + 1);
                if (afterpoint.length() > 2) {
                    splitNum = splitNum.substring(0, decimalIndex + 3);
                }
            }
        }
        return splitNum;
    }
    //endregion

    public static void sendExceptionReport(Exception e) {
        // Exceptions passed here are only printed to standard error; nothing is rethrown.
        e.printStackTrace();
    }

    public static String getAndroidId(Context mActivity) {
        // The placeholder "No DeviceId" is returned when the setting is null, empty or unreadable,
        // so the result is never null, unlike getDeviceId below.
        String DeviceId = "No DeviceId";
        try {
            String android_id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (android_id != null && android_id.length() > 0) {
                DeviceId = android_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.e("", "aid : " + DeviceId);
        return DeviceId;
    }

    public static int getAppVersionCode(Context context) {
        int verCode = 0;
        try {
            // Reads versionCode from the installed package's info and returns 0 if the lookup
            // fails.
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return verCode;
    }

    /**
     * The Build fields read here and in the next three getters are static constants, so the "" and
     * 0 defaults only appear if reading them throws.
     */
    public static String getPhoneModel(Context context) {
        String phoneModel = "";
        try {
            phoneModel = android.os.Build.MODEL;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return phoneModel;
    }

    public static String getPhoneBrand(Context context) {
        String phoneBrand = "";
        try {
            phoneBrand = android.os.Build.BRAND;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return phoneBrand;
    }

    public static String getOsVersion(Context context) {
        String osVersion = "";
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return osVersion;
    }

    public static int getOsAPILevel(Context context) {
        int osAPILevel = 0;
        try {
            osAPILevel = android.os.Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            sendExceptionReport(ex);
        }
        return osAPILevel;
    }

    public static String parseCalendarFormat(Calendar calendar, String formate) {
        // Formats in the default locale and the device time zone, building a new formatter on each
        // call.
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        return sdf.format(calendar.getTime());

    }

    public static String parseTime(long date, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        return sdf.format(new Date(date));
    }

    public static Date parseTime(String date, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        Date startTime = null;
        try {
            // When parsing fails, the current date is returned instead of null, so the caller
            // can't tell a bad string from "now".
            startTime = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            startTime = new Date();
        }
        return startTime;

    }

    public static String parseTime(String date, String formate, String reqFormate) {

        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        try {
            // Parses with formate and reprints with reqFormate. Any failure, such as a null date
            // or a pattern that doesn't fit, gives "".
            Date startTime = sdf.parse(date);

            SimpleDateFormat sdf2 = new SimpleDateFormat(reqFormate, Locale.getDefault());
            return sdf2.format(startTime);
        } catch (Exception ex) {
            Debug.e("parseTime", "==>" + ex.getMessage());
            return "";
        }
    }

    /*
     * convert an "hours:minutes" string into total minutes, like 1:00 to 60
     * */
    public static String parseHourToMinute(String date, String formate) {

        try {
            // Splits on ":" and returns hours*60+minutes as text, so "1:30" gives "90" and "2:5"
            // gives "125". A missing part or a non-number lands in the catch and gives "0".
            String[] hours = date.split(":");
            int hours1 = Integer.parseInt(hours[0].trim());
            int min = Integer.parseInt(hours[1].trim());

            return String.valueOf((hours1 * 60) + min);
        } catch (Exception ex) {
            Debug.e("parseTime", "" + ex.getMessage());
            return "0";
        }
    }


    public static Date parseTimeUTCtoDefault(String date, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        try {
            // The input is read as UTC. sdf2 then prints that instant in the device zone and
            // parses it back in the same zone, so the returned Date is the same instant, reduced
            // to the fields formate keeps. Any failure returns the current date.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startTime = sdf.parse(date);

            SimpleDateFormat sdf2 = new SimpleDateFormat(formate, Locale.getDefault());
            sdf2.setTimeZone(Calendar.getInstance().getTimeZone());

            startTime = sdf2.parse(sdf2.format(startTime));

            return startTime;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Date();
        }
    }

    public static Date parseTimeUTCtoDefault(long date) {

        try {
            // calendar.getTime() gives the same instant whatever zone the Calendar has. The
            // print-and-parse round trip through the default-pattern SimpleDateFormat only drops
            // the fields that pattern leaves out. Any failure returns the current date.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(date);

            Date startTime = calendar.getTime();
            SimpleDateFormat sdf2 = new SimpleDateFormat();
            sdf2.setTimeZone(Calendar.getInstance().getTimeZone());
            startTime = sdf2.parse(sdf2.format(startTime));

            return startTime;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Date();
        }
    }

    public static String parseTimeUTCtoDefault(String date, String formate, String reqFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        try {
            // Only the parser is set to UTC and only the printer to the device zone. With "HH:mm",
            // input "10:00" therefore shows as "15:30" on a device five and a half hours ahead of
            // UTC.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startTime = sdf.parse(date);

            SimpleDateFormat sdf2 = new SimpleDateFormat(reqFormate, Locale.getDefault());
            sdf2.setTimeZone(Calendar.getInstance().getTimeZone());

            return sdf2.format(startTime);

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }


    public static long daysBetween(Date startDate, Date endDate) {
        // Both dates are cut to local midnight, then the loop adds one day at a time, counting
        // from 1. The same day gives 1, consecutive days give 2, and an end before the start also
        // gives 1. The run time grows with the number of days spanned.
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);

        long daysBetween = 1;
        while (sDate.before(eDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * Uses the device time zone, so the midnight it returns is local.
     */
    public static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);                            // set cal to date
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }

    public static String nullSafe(String str) {
        // Null, and the text "null" in any letter case, become ""; an empty string passes through
        // as "".
        if (str == null) {
            return "";
        } else if (str.equalsIgnoreCase("null")) {
            return "";
        } else {
            return str;
        }
    }

    public static String nullSafe(String str, String defvalue) {
        // Unlike the one-argument version, empty input also maps to defvalue, as do null and
        // "null" in any letter case.
        if (TextUtils.isEmpty(str)) {
            return defvalue;
        } else if (str.equalsIgnoreCase("null")) {
            return defvalue;
        } else {
            return str;
        }
    }

    public static String nullSafe(int str, String defvalue) {
        // Zero is treated as missing and gives defvalue; every other value, negatives included, is
        // printed in decimal.
        if (str == 0) {
            return defvalue;
        } else {
            return str + "";
        }
    }

    public static boolean isSDcardMounted() {
        String state = Environment.getExternalStorageState();
        // True only when the state equals MEDIA_MOUNTED, a value that already differs from the
        // read-only state.
        if (state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isGPSProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationProviderEnabled(Context context) {
        // Short-circuits, so the network provider is queried only when GPS is off.
        return isGPSProviderEnabled(context) || isNetworkProviderEnabled(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        // A user counts as logged in when the default preference "user_id" is a non-empty string.
        // clearLoginCredetials removes that key, which makes this false.
        return getUid(context).length() > 0;
    }


    public static String getDeviceId(Context context) {
        // Returns the raw setting, which may be null; getAndroidId wraps the same value with a
        // placeholder.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }


    public static String getUid(Context context) {
        return getPref(context, "user_id", "");
    }


    public static String getAuth(Context context) {
        return getPref(context, "auth", "");
    }

    public static void getHashKey(Context context) {
        // Parses a colon-separated hex string into bytes and logs their base64 with NO_WRAP;
        // nothing is returned. Integer.decode reads each pair as hex and byteValue keeps its low
        // eight bits, so pairs above 7F become negative bytes with the same bit pattern.
        String keyHash2 = "69:48:E1:84:52:64:8C:F0:79:6C:EC:CD:CB:DF:5C:B5:C9:57:07:B4";
        String[] hashArray = keyHash2.split(":");
        byte[] byteArray = new byte[hashArray.length];
        for (int i = 0; i < hashArray.length; i++) {
            byteArray[i] = Integer.decode("0x" + hashArray[i]).byteValue();
        }
        String result = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        Debug.e("KeyHash 2 : ", result);
    }


    /**
     * Converts comma separated values to ArrayList
     */
    public static ArrayList<String> asList(String indata) {
        // Splits on commas and drops the whitespace around them, so "a , b,c" gives [a, b, c].
        // Space before the first item and after the last is kept, an empty string gives one empty
        // element, and null throws. Copying into an ArrayList makes the list resizable.
        return new ArrayList<>(Arrays.asList(indata.split("\\s*,\\s*")));
    }

    public static String implode(ArrayList<String> data) {
        Iterator<String> iterator = null;
        // Each element is prefixed with a comma and the single leading comma is dropped at the
        // end, so [a, b] gives "a,b" and an empty list gives "". A null list, or any other
        // exception, returns "".
        String strRet = "";
        String strOperator = ",";
        try {
            iterator = data.iterator();

            while (iterator.hasNext()) {
                String str = iterator.next();
                strRet = strRet + strOperator + str;
            }

            if (strRet.length() > 0 && strRet.startsWith(strOperator))
                strRet = strRet.substring(1);
            return strRet;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void scanMediaForFile(Context context, String filePath) {
        // Both steps run in order; the scan request is made even when the broadcast was skipped or
        // failed.
        resetExternalStorageMedia(context, filePath);
        notifyMediaScannerService(context, filePath);
    }

    public static boolean resetExternalStorageMedia(Context context, String path) {
        try {
            if (Environment.isExternalStorageEmulated())
                return false;
            // get a file handle for the path
            File sdcard = new File(path);
            // get a uri to its real location
            Uri sdcardUri = Uri.parse("file://" + sdcard);
            // declare the system intent
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, sdcardUri);
            //send the system intent
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * scanFile runs asynchronously. The listener only logs the scanned path and the content URI
     * once the scan completes.
     */
    public static void notifyMediaScannerService(Context context, String path) {
        //the MediaScannerConnection class is used to communicate with the media scanner service
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Debug.i("ExternalStorage", "Scanned " + path + ":");
                        Debug.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Cancels every notification this app has posted.
     */
    public static void cancellAllNotication(Context context){
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Capatalise first letters of text
     */
    public static String toInitCap(String str) {
        try {
            if (str == null || str.length() <= 0)
                return "";
            // The whole string is lowercased first and then only its first character is
            // uppercased, so "hELLO wORLD" becomes "Hello world". Null or empty input gives "".
            char[] c = str.toLowerCase().toCharArray();
            c[0] = Character.toUpperCase(c[0]);

            return new String(c);

        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100, so any transparency is lost. Base64.DEFAULT inserts
        // line breaks into the output.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static String encodeTobase64(String str) {
        byte[] data = null;

        try {
            // Encodes the UTF-8 bytes with Base64.DEFAULT, which adds line breaks, and logs the
            // result before returning it.
            data = str.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            Debug.e("base64 Msg", base64);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decodeBase64ToString(String str) {
        byte[] data = null;
        try {
            // Only the encoding exception is caught; input that isn't valid base64 makes
            // Base64.decode throw IllegalArgumentException to the caller. A decoded text that is
            // empty, or "null" in any letter case, comes back as "" through nullSafe.
            data = Base64.decode(str, Base64.DEFAULT);
            String text = new String(data, "UTF-8");
            Debug.e("decodeBase64ToString:", text);
            return nullSafe(text, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static Bitmap decodeBase64ToBitmap(String str) {
        // BitmapFactory returns null when the bytes aren't a decodable image, and input that isn't
        // valid base64 throws from Base64.decode.
        byte[] bytarray = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytarray, 0, bytarray.length);
    }

    public static String encodeTobase64(File image) {
        String base64 = "";
        try {

            // Reads the whole file into memory in 1 KB chunks, and try-with-resources closes the
            // stream. A read failure leaves the result as "".
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int buffer_size = 1024;
            byte[] buffer = new byte[buffer_size];

            int len = 0;
            try (FileInputStream inputStream = new FileInputStream(image)) {
                while (-1 != (len = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, len);
                }
            }
            base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    public static String getExtenstion(String url) {
        // Returns everything after the last dot, so "photo.tar.gz" gives "gz"; a string with no
        // dot gives "".
        if (url.contains(".")) {
            return url.substring(url.lastIndexOf(".") + 1);
        } else {
            return "";
        }

    }

    public static String getFileName(String url) {
        // Requires a dot somewhere, then returns the text after the last slash, so
        // "dir/sub/pic.png" gives "pic.png". With no slash, lastIndexOf is -1 and the whole string
        // is returned.
        if (url.contains(".")) {
            return url.substring(url.lastIndexOf("/") + 1);
        } else {
            return "";
        }

    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float dpToPx(Context context, int dp) {
        // At a display density of 2.0, 16 dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * This method converts scale independent pixels to device specific pixels.
     *
     * @param sp      A value in sp (scale independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to the sp value
     */
    public static float spToPx(Context context, int sp) {
        // Unlike dpToPx, the result also scales with the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());

    }

    public static String getMimeType(String url) {
        String type = null;
        // The extension is taken from the URL text alone, and the type lookup gives null for an
        // unknown extension; that null is returned as is.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        Debug.e("type", "" + type);
        return type;
    }

    public static boolean isJPEGorPNG(String path) {
        try {
            String mimetype = Utils.getMimeType(path);
            // Keeps the subtype after the slash, so "image/jpeg" gives "jpeg". Any exception,
            // including a null type for an unknown extension, falls through to the final true, so
            // only a known type other than JPEG or PNG returns false.
            String type = mimetype.substring(mimetype.lastIndexOf("/") + 1);

            return (type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("png"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    public static double getFileSize(String path) {
        // Divides the byte length by 1024 twice, so 1,572,864 bytes gives 1.5. A missing file has
        // length 0 and gives 0.0.
        double fileSizeInMB = new File(path).length() / 1024.0 / 1024.0;
        Debug.e("fileSizeInMB", "" + fileSizeInMB);
        return fileSizeInMB;
    }

    public static String getAsteriskName(String name) {
        // For names longer than four characters, the first four are kept and each remaining
        // character becomes "*", so "Jonathan" gives "Jona****". Null becomes "", and names of
        // four characters or fewer come back unchanged.
        String strname = nullSafe(name);
        StringBuilder strbuff = new StringBuilder();
        if (TextUtils.isEmpty(strname)) ;
        else if (strname.length() > 4) {
            strbuff.append(strname.substring(0, 4));
            for (int i = 0; i < strname.length() - 4; i++)
                strbuff.append("*");
            strname = strbuff.toString();
        } else {
            strbuff.append(strname.substring(0, strname.length() - 1));
        }
        return strname;
    }

    public static String parseMinuteToHours(String time) {
        // The text is parsed as a minute count by a lenient formatter, which rolls any overflow
        // into hours, so "75" gives "01:15". Unparseable text returns "".
        SimpleDateFormat sdf = new SimpleDateFormat(
                "mm");
        try {

            Date date = sdf.parse(time);

            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
            Debug.e("HH:mm", df2.format(date));
            return df2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String parseMinuteToSecond(String time) {
        // Rolls seconds into minutes the same way, so "90" gives "01:30".
        SimpleDateFormat sdf = new SimpleDateFormat(
                "ss");
        try {

            Date date = sdf.parse(time);

            SimpleDateFormat df2 = new SimpleDateFormat("mm:ss");
            Debug.e("mm:ss", df2.format(date));
            return df2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String convertDecimaldigits(double number) {
        // Always prints two decimals and groups the integer part every three digits, using the
        // default locale's symbols. In an English locale 1234.5 gives "1,234.50", and 0.456 gives
        // "0.46".
        DecimalFormat formatter = new DecimalFormat("0.00");
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        return formatter.format(number);
    }


    /* input a date in yyyy-MM-dd format and match it with the current date
     *  return true if date is prevoius of or equal to current date
     * */
    public static boolean isDatePrevoiusorEqual(String tempdate) {
        String DATE_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Date strDate = new Date();
        try {
            strDate = sdf.parse(tempdate);
            // Today is printed and parsed back to drop the time of day, so both sides are local
            // midnights and a date equal to today counts as true. Unparseable input returns false.
            Date date2 = sdf.parse(sdf.format(new Date()));
            if (strDate.before(date2)) {
                return true;
            } else if (strDate.equals(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String currentDate(String formate) {
        // Uses the default locale and the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        return sdf.format(new Date());
    }

    public static String getHourOfMinute(Context context, double min) {
        double hours;

        double minutes;

        // Splits min into whole hours and leftover minutes: 125 gives hours 2 and minutes 5,
        // printed "2:05", and 45 prints "0:45". The leftover is rounded up with Math.ceil. For
        // negative input % keeps the sign, so -30 prints "0:00".
        minutes = min % 60;
        hours = min - minutes;
        hours = hours / 60;

        String timeText = "";

        try {
            DecimalFormat formatter;
            if (hours > 0) {
                if (minutes == 0) {
                    formatter = new DecimalFormat("##");
                    timeText = timeText + formatter.format(hours);

                } else {
                    formatter = new DecimalFormat("##");
                    timeText = timeText + formatter.format(hours);
                }
            } else {
                // printing values not more than 2 decimal
                formatter = new DecimalFormat("##.##");
                timeText = timeText + formatter.format(hours);
            }
            int minute = (int) Math.ceil(minutes);
            if (minute < 10) {
                if (min < 0) {
                    timeText = timeText + ":00";
                } else {
                    timeText = timeText + ":0" + minute;
                }
            } else if (minute >= 10) {
                timeText = timeText + ":" + minute;
            } else {
                timeText = timeText + ":00";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            timeText = "00:00";
        }

        return timeText;
    }


    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // For 1500, floorEntry gives 1000 and "K", and truncated = 1500 / 100 = 15; that is below
        // 100 and 1.5 is not whole, so the result is "1.5K". 12000 gives truncated 120 and "12K";
        // 1000 gives 10, whose tenth is whole, so "1K". Digits past the first decimal are cut, not
        // rounded, so 1999 gives "1.9K".
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static String setWalletBalance(double balance) {
        String balanceval = "";

        // Values strictly between -1000 and 1000 keep two decimals, so 999.5 gives "999.50".
        // Larger magnitudes are cast to long, which drops the fraction, and then shortened by
        // format, so 1500.7 gives "1.5K".
        if (balance > -1000 && balance < 1000) {
            balanceval = Utils.convertDecimaldigits(balance);
        } else {
            balanceval = Utils.format((long) (balance));
        }
        return balanceval;
    }

    public static String getChannelToSubscribe(Context mContext) {
        // Returns the stored "user_id", or "" when none is stored.
        return getPref(mContext, "user_id", "") + "";
    }

    public static Uri getUriForShare(Context context, File file) {
        Uri uri = null;
        try {
            // From Android N on, a content URI is built through FileProvider with the fixed
            // authority string, which must match a provider the app declares; older versions get a
            // plain file URI. Any exception, such as a file outside the provider's configured
            // paths, leaves the result null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.iflowtechno.cutoo", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uri;
    }

    public static String downloadFile(Context context, String fileUrl) {
        // Any earlier profile_image.jpg in the temp folder is deleted before the new download is
        // queued. enqueue only schedules the download, so the returned path may not exist yet when
        // this method returns.
        File refFile = new File(Environment.getExternalStorageDirectory() + "/temp");
        File refFilePath = new File(refFile + "/profile_image.jpg");

        if (refFilePath.exists())
            refFilePath.delete();

        if (!refFile.exists())
            refFile.mkdirs();


        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        //Set the local destination for the downloaded file to a path within the public external storage directory
        request.setDestinationInExternalPublicDir("/temp", "profile_image.jpg");

        //Enqueue a new download
        dm.enqueue(request);

        return refFile + "/profile_image.jpg";
    }

    public static String getAddressFromLocation(final Context context, final double latitude, final double longitude) {
        // getFromLocation blocks while it looks up the address, and results are requested in
        // English. No match and an IOException both return the same placeholder text, so callers
        // can't tell a failed lookup from an empty result.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        String result = "";
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                result += address.getAddressLine(0);
            } else {
                return "Searching Current Address";
            }
        } catch (IOException e) {
            e.printStackTrace();
            Debug.e("Could not get address..!", "");
            return "Searching Current Address";
        }
        return result;
    }

    public static String formatToFloat(Double number) {
        // Gives the same output as convertDecimaldigits, for a boxed Double.
        DecimalFormat formatter = new DecimalFormat("0.00");
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        return formatter.format(number);
    }

    public static String singleToDouble(int mCurrentHour) {
        // Pads to at least two digits, so 5 gives "05" and 12 stays "12"; grouping has no effect
        // below 1000.
        DecimalFormat formatter = new DecimalFormat("00");
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);

        return formatter.format(mCurrentHour);
    }

    /**
     * True only when str is non-null and non-empty.
     */
    public static boolean isNonEmptyString(String str) {
        // Whitespace-only strings count as non-empty here.
        return str != null && !str.equals("");
    }

    public static String getConversationTime(String s) {
        // Reprints a "yyyy-MM-dd HH:mm:ss" string as "dd MMM yyyy"; input in any other shape gives
        // "".
        return parseTime(s, "yyyy-MM-dd HH:mm:ss",
                "dd MMM yyyy");
    }

    public static void setImageforChat(Context mContext, String strImage, ImageView imageView, int deafultImage) {
        if (Utils.isNonEmptyString(strImage)) {
            Log.e("=profile url===", strImage + "");
            // dontTransform skips Glide's fitting transformations, and DiskCacheStrategy.ALL
            // caches both the original and the processed image. A null or empty URL shows
            // deafultImage instead.
            Glide
                    .with(mContext)
                    .load(strImage)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(imageView);
        } else {
            Log.e("=profile url=nullll==", strImage + "");

            imageView.setImageResource(deafultImage);
        }

    }

    public static void setImage(Context mContext, String strImage, ImageView imageView) {
        if (Utils.isNonEmptyString(strImage)) {
            // The default user drawable is shown while loading, when loading fails, and when the
            // URL is null or empty.
            Glide
                    .with(mContext)
                    .load(strImage)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_user)
                            .error(R.drawable.ic_default_user)
                    )
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_default_user);
        }

    }


    public static String getChatTimeFormat(String strDateTime) {
        try {
            // parseTime returns the current date when the string doesn't fit
            // "yyyy-MM-dd'T'HH:mm:ss", so unparseable input is shown as today's time rather than
            // "".
            Date strDate = parseTime(strDateTime, "yyyy-MM-dd'T'HH:mm:ss");
            if (isToday(strDate.getTime())) {
                return parseTime(strDate.getTime(), "hh:mm a");
            } else {
                return parseTime(strDate.getTime(), "dd MMM yyyy hh:mm a");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isToday(long time) {
        // This is today's local midnight in milliseconds; any time at or after it, future times
        // included, counts as today.
        long lngcurrentDate = parseTime(new Date(), "yyyy-MM-dd");
        return (time >= lngcurrentDate);
    }

    public static long parseTime(Date startDate, String formate) {
        try {
            // Printing and re-parsing with the same pattern drops every field the pattern leaves
            // out, so with "yyyy-MM-dd" the result is local midnight of startDate. Any failure
            // returns 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate,Locale.getDefault());
            String strDate = simpleDateFormat.format(startDate);
            SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
            Date date = sdf.parse(strDate);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String convertToDaysHoursMinutes(long timeInMinutes) {
        // Days win outright and end the text with a trailing space, so 1500 gives "1 day ".
        // Otherwise hours come before minutes: 125 gives "2 hrs 5 mins", 60 gives "1 hr ", 5 gives
        // "5 mins", and 0 gives "00 minutes and 00 hour".
        int days = (int) TimeUnit.MINUTES.toDays(timeInMinutes);
        long hours = TimeUnit.MINUTES.toHours(timeInMinutes) - (days * 24);
        long minutes = TimeUnit.MINUTES.toMinutes(timeInMinutes) - (TimeUnit.MINUTES.toHours(timeInMinutes) * 60);

        String strDate = "";

        if (days != 0) {
            strDate += days;
            if (days == 1)
                strDate += " day ";
            else
                strDate += " days ";
            return strDate;
        } else if (hours != 0) {
            strDate += hours;
            if (hours == 1)
                strDate += " hr ";
            else
                strDate += " hrs ";
        }

        if (minutes != 0) {
            strDate += minutes;
            if (minutes == 1)
                strDate += " min";
            else
                strDate += " mins";
        } else if (hours == 0) {
            strDate = "00 minutes and 00 hour";
        }
        return strDate;
    }

    /**
     * The first argument is printed first and the second last. The same day
     * gives a single "dd MMM yyyy", the same month "dd to dd MMM yyyy", and the same year "dd MMM
     * to dd MMM yyyy". Anything else prints both dates in full, and failure gives "".
     */
    public static String getDisplayToDate(String mSelDateFrom, String mSelDateTo) {

        String DATE_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

        try {
            Date dateFrom = sdf.parse(mSelDateFrom);
            Date dateTo = sdf.parse(mSelDateTo);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dateFrom);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dateTo);

            // The branch is chosen from the day, month and year of both dates in the device
            // calendar. The from-date's year is printed only in the last branch.
            if (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                    cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {

                DATE_FORMAT = "dd MMM yyyy";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                return sdf.format(dateTo);
            } else if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {

                DATE_FORMAT = "dd";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                String date1 = sdf.format(dateFrom);

                DATE_FORMAT = "dd MMM yyyy";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

                return date1 + " to " + sdf.format(dateTo);
            } else if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {

                DATE_FORMAT = "dd MMM";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                String date1 = sdf.format(dateFrom);

                DATE_FORMAT = "dd MMM yyyy";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

                return date1 + " to " + sdf.format(dateTo);
            } else {

                DATE_FORMAT = "dd MMM yyyy";
                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                String date1 = sdf.format(dateFrom);

                sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

                return date1 + " to " + sdf.format(dateTo);
            }
        } catch (Exception ex) {
            Debug.e("parseTime", "==>" + ex.getMessage());
            return "";
        }
    }

    /**
     * Check if app installed already or not,
     *
     * @param packageName      package name
     * @param packageManager   package manager used for the lookup
     * @return true if installed
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, and
            // that case maps to false.
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /*
     * Capitalize job category and append the title in brackets
     */
    public static String getJobTitle(String jobCat, String title) {
        // toInitCap turns a null jobCat into "", while a null title is printed as "null" inside
        // the brackets. ("dRIVER", "x") gives "Driver (x)".
        return toInitCap(jobCat) + " (" + title + ")";
    }

    //Retrieves the location mode for user
    public static boolean isLocationEnabled(Context context) {

        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If the setting can't be found, locationMode stays 0, which equals
                // LOCATION_MODE_OFF, so the method returns false. Before KitKat, a non-empty list
                // of allowed providers counts as enabled.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }

    }


    /*
     * Start a countdown that shows the remaining seconds in the given TextView
     */
    public static void reverseTimer(long millisInFuture, final TextView tv) {

        // 30 seconds is passed as 30000. Ticks come once a second.
        starTimer = new CountDownTimer(millisInFuture, DateUtils.SECOND_IN_MILLIS) {


            public void onTick(long millisUntilFinished) {


                // Keeps only the seconds within the current minute: with 75,000 ms left this gives
                // 75 − 60 = 15, shown as "15". When one second remains, a delayed post writes
                // "00:00" one second later.
                long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                tv.setText(String.format("%02d", sec));
                if (sec == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv.setText("00:00");
                        }
                    }, DateUtils.SECOND_IN_MILLIS);
                }
            }

            public void onFinish() {
                tv.setText("Timer finish");
            }
        }.start();


    }

    public static String getTimeCompleteString(long lngWaitTime) {
        // lngWaitTime is in seconds, so 90,061 gives "1 days 1 hours" and 3,700 gives "1 hours 1
        // minutes". Minutes are left out once a full day is reached.
        long lngDays = lngWaitTime / 86400;
        if (lngDays > 0) {
            return String.valueOf(lngDays) + " days " + String.valueOf((lngWaitTime % 86400) / 3600) + " hours";
        } else {
            return String.valueOf((lngWaitTime % 86400) / 3600) + " hours " + String.valueOf((lngWaitTime % 3600) / 60) + " minutes";
        }
    }

    public static void clearLoginCredetials(Activity mContext) {
        // Removes both session keys from the default preferences, after which getUid and getAuth
        // return "" and isUserLoggedIn returns false.
        delPref(mContext, "user_id");
        delPref(mContext, "auth");
    }


    public static void noInternetDialog(final Activity mContext) {
        // The dialog is built only while offline; when a connection exists the call does nothing.
        // Its positive button opens the system Wi‑Fi settings screen.
        if (!Utils.isInternetConnected(mContext)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

            // Setting Dialog Title
            alertDialog.setTitle(R.string.connection_title);

            // Setting Dialog Message
            alertDialog.setMessage(R.string.connection_not_available);

            // On pressing Settings button
            alertDialog.setPositiveButton(R.string.btn_enable, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        mContext.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            // on pressing cancel button
            alertDialog.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (Utils.isInternetConnected(mContext))
                        dialog.dismiss();

                }
            });

            alertDialog.create().show();
        }
    }

    public static String getRelativeTime(Date mEventTime) {
        Date mCurrentDate = new Date();
        // A minResolution of 0 allows spans down to seconds, and FORMAT_ABBREV_ALL shortens the
        // unit names; times after now are phrased as spans still to come.
        return DateUtils.getRelativeTimeSpanString(mEventTime.getTime(),
                mCurrentDate.getTime(), 0, DateUtils.FORMAT_ABBREV_ALL).toString();
    }

    /*
     * Return 1 for a running job (status 1 or 2) and 0 otherwise
     * */
    public static int getJobRunningStatus(int jobStatus) {
        // Any status outside 0 to 5 also maps to 0.
        if (jobStatus == 0 || jobStatus == 3) {
            return 0;
        } else if (jobStatus == 4 || jobStatus == 5) {
            return 0;
        } else if (jobStatus == 2 || jobStatus == 1) {
            return 1;
        } else {
            return 0;
        }
    }



}

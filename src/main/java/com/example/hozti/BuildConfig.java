package com.example.hozti;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.chatapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4";
  public static final String BASE_LOCAL_URL = "https://api.app.example/api/";
  public static final String BASE_LIVE_URL = "https://api.app.example/api/";

  public static final String IMG_URL = "http://203.0.113.10/profile_user/";
}

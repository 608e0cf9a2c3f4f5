package com.telnodex.taiqiu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zy.kxtq.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final String RATE_PACKAGE = "com.xiaomi.market";
  public static final String FLAVOR_ADAPTER_CLASS_NAME = "com.solritra.SolriTraXiaoMi";
  public static final String RATE_APPNAME = "台球";
  public static final String RATE_APPPLATFORM = "小米";
  public static final String RATE_APPID = "YOUR_XIAOMI_APP_ID";
  public static final String RATE_TELNODEX = "YOUR_TELNODEX_KEY";
  public static final String RATE_UMENG = "YOUR_UMENG_APP_KEY";
}

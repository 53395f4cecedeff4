package com.dalreno.tule;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalreno.tule";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.4";
  public static final int VERSION_CODE = 89;
}

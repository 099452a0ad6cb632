package com.selvefen.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvefen.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appNoDecoderExtensionsProd";
  public static final int VERSION_CODE = 300121;
  public static final String VERSION_NAME = "3.2.9";
}

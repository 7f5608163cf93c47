package com.dorvovel.home;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvovel.home";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.3.4";
  public static final String URL = "http://apic-cdn.service.example/v/ap.2.0/";
  public static final String URLBASE = "http://apic-cdn.service.example";
  public static final String URLOUTPREBASE = "http://apicpre-cdn.service.example";
  public static final String URLUPDATEBASE = "http://203.0.113.157:12301";
}

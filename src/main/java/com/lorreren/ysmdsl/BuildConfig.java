package com.lorreren.ysmdsl;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.babuyo.dd";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 6070401;
    public static final String VERSION_NAME = "6.7.4.1";
}

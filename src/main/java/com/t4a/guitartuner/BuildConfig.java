package com.t4a.guitartuner;

public final class BuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String APPLICATION_ID = "com.t4a.tuner.banjo";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "banjo";

    public static final int VERSION_CODE = 3147;

    public static final String VERSION_NAME = "1.10.4";

    public static final String INTERSTITIAL_ID = "<INTERSTITIAL_AD_UNIT_ID>";

    public static final String APP_OPEN_ID = "<APP_OPEN_AD_UNIT_ID>";

    public static final String BANNER_ID = "<BANNER_AD_UNIT_ID>";

    public static final String INTERSTITIAL_APP_OPEN_ID = "<INTERSTITIAL_APP_OPEN_AD_UNIT_ID>";

    public static final String APP_NAME = "Banjo Tuner";

    public static final int SHOW_INTERSTITIAL_AFTER = 8;
}

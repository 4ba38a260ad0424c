package com.fenroria.directorvideoeditorguide;

public class Config {


    public static final String APPNAME = "Guide Power Director - Video Editor 2020";
    public static final String PACKAGENAME = "com.fenroria.directorvideoeditorguide";

    public static final String GODEV = "Godepe";
    public static final String MOBILE_ADS = "KodeMU";


    /*variabel config bank file default
    */
    public static final String link_about = "file:///android_asset/content/about.html";
    public static final String link_rate = "file:///android_asset/content/rate.html";
    public static final String link_more = "file:///android_asset/content/more.html";

    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Shares the value of MOBILE_ADS, so changing that constant changes this one too.
     */
    public static final String NATIVE_AD_UNIT_ID = MOBILE_ADS;


}

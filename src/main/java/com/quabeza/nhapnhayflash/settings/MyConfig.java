/*
 * Holds app-wide static values: the screen size filled in at runtime, fixed server and store
 * address strings, a folder path under external storage, and a helper that picks a random int in a
 * range. init must run with an Activity before SCREENWIDTH and SCREENHEIGHT are read; until then
 * both are 0.
 */
package com.quabeza.nhapnhayflash.settings;

import android.app.Activity;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class MyConfig {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    public static final String URL_BASE = "http://203.0.113.1:855/";
    public static String URL_FOLDER_STICKER = "http://203.0.113.1:855/PhotoCollage/sticker/";
    public static final String URL_FOLDER_FEATURE = "http://203.0.113.1:855/2018/photoeditor/Feature/";
    public static final String URL_FOLDER_GALLERY = "http://203.0.113.1:855/2018/photoeditor/Gallary/";
    /**
     * Evaluated once, when the class loads, so the storage root is fixed the first time MyConfig
     * is touched.
     */
    public static File mSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static String PATH_FOLDER = "/DCIM/TEXT2PHOTO/";
    /**
     * Built from mSdCard and PATH_FOLDER when the class loads, so reassigning PATH_FOLDER later
     * does not change this File.
     */
    public static File APP_DIRECTORY = new File(mSdCard, PATH_FOLDER);
    public static String FOLDER_NAME = "TEXT2PHOTO";
    public static String DEV_MAIL = "developer@mail.example";
    public static String DEV_STORE = "ok";
    public static String NAME_STORE = "ok";
    public static String ICON = "ecoticon/";
    public static String URI_BURFER = "uri_main";
    public static String linkApp = "https://play.google.com/store/apps/details?id=";

    /**
     * Returns an int from i to j inclusive. Math.random() is in [0,1), so with i=2 and j=5 it
     * scales to [0,4), truncates to 0..3 and shifts to 2..5. The caller must pass i <= j.
     */
    public static int getRandomIndex(int i, int j) {
        return (int) (Math.random() * (j - i + 1)) + i;
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the local metrics from the activity's default display; only the pixel width and
        // height are kept.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        SCREENWIDTH = metrics.widthPixels;
        SCREENHEIGHT = metrics.heightPixels;

    }
    //Mã Nhúng Quảng Cáo:
    public static final String URL_ADS_APP = "https://api.myjson.com/bins/ADS_BIN_ID";

    public static final String URL_POLICY ="https://docs.google.com/document/d/POLICY_DOCUMENT_ID/edit";

}

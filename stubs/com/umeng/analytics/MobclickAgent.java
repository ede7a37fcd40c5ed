package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's analytics agent: it logs the page mode and the pages' lifecycle. */
public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause");
    }
}

package com.huawei.hms.jos.games;

import android.util.Log;

/** Stand-in for HMS game services' floating buoy: it logs what it is asked. */
public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}

package com.huawei.hms.jos.games;

import android.app.Activity;

/** Stand-in for HMS game services' entry point. */
public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}

package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's analytics set-up: it logs what it is asked. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("UMConfigure", "setProcessEvent " + enabled);
    }
}

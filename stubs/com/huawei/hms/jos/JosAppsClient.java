package com.huawei.hms.jos;

import android.util.Log;

/** Stand-in for HMS JOS's app client: it logs the initialisation it is asked for. */
public class JosAppsClient {
    public void init() {
        Log.i("JosAppsClient", "init");
    }
}

package com.huawei.hms.iap;

import android.content.Context;

/** Stand-in for HMS IAP's entry point. */
public class Iap {
    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}

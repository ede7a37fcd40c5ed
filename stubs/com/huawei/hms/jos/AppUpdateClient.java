package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

/**
 * Stand-in for HMS JOS's app update client. The store has no newer version: the check answers
 * with a status and no upgrade info.
 */
public class AppUpdateClient {
    public static final int NO_UPGRADE_INFO = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        callback.onUpdateInfo(new Intent().putExtra(UpdateKey.STATUS, NO_UPGRADE_INFO));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog " + info);
    }
}

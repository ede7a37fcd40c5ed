package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/** Stand-in for HMS's app update check callback. */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int errorCode);

    void onUpdateStoreError(int errorCode);
}

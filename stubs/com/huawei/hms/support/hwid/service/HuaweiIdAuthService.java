package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

/** Stand-in for HMS's ID sign-in service: its sign-in screen answers with the player's account. */
public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.hwid.action.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, "player");
    }
}

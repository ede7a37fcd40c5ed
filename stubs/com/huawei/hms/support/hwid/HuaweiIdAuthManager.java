package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for HMS's ID sign-in. The sign-in screen's intent carries its answer, a signed-in
 * account; a result intent succeeds when it carries an account and fails otherwise.
 */
public class HuaweiIdAuthManager {
    public static final String EXTRA_ACCOUNT = "account";

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String openId = data.getStringExtra(EXTRA_ACCOUNT);
        if (openId == null) {
            return Task.forException(new Exception("no account in the sign-in result"));
        }
        return Task.forResult(new AuthHuaweiId(openId));
    }
}

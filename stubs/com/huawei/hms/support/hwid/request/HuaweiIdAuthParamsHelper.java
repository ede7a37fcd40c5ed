package com.huawei.hms.support.hwid.request;

/** Stand-in for HMS's ID sign-in parameter builder. */
public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}

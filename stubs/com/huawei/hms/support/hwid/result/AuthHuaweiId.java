package com.huawei.hms.support.hwid.result;

/** Stand-in for HMS's signed-in account. */
public class AuthHuaweiId {
    private final String openId;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }
}

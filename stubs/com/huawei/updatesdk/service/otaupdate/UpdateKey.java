package com.huawei.updatesdk.service.otaupdate;

/** Stand-in for HMS's keys of an app update check's answer. */
public class UpdateKey {
    public static final String STATUS = "status";
    public static final String FAIL_CODE = "failcause";
    public static final String FAIL_REASON = "failreason";
    public static final String INFO = "updatesdk_update_info";
}

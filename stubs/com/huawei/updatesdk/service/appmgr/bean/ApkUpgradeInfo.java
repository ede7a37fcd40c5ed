package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for HMS's app update information. */
public class ApkUpgradeInfo implements Serializable {
}

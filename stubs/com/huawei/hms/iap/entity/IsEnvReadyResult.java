package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's answer that payment is possible. */
public class IsEnvReadyResult {
}

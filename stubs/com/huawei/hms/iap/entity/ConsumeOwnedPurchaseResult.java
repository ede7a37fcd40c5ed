package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's result of consuming a purchase. */
public class ConsumeOwnedPurchaseResult {
}

package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for HMS IAP's purchase intent: its status resolves to the pay screen. */
public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}

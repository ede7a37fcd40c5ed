package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's request for a page of owned purchases. */
public class OwnedPurchasesReq {
    private int priceType;
    private String continuationToken;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}

package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's request to buy a product. */
public class PurchaseIntentReq {
    private String productId;
    private int priceType;
    private String developerPayload;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}

package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's product information. */
public class ProductInfo {
    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }
}

package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HMS IAP's page of owned purchases; the stand-in store has none and no next page. */
public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList = new ArrayList<>();
    private final List<String> inAppSignature = new ArrayList<>();

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public String getContinuationToken() {
        return null;
    }
}

package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for HMS IAP's purchase data, read from its JSON. A missing state is not purchased. */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }

    public String getProductId() {
        return json.optString("productId", null);
    }
}

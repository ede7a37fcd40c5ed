/*
 * Wraps three IAP calls. Each method fills a request object and chains listeners onto the Task the
 * client returns, so outcomes arrive through the callback or the log, not a return value. Under
 * the test stubs, whose Task is already finished, the listener runs before the method returns, in
 * the caller's thread.
 */
package com.renlelia.zhishengji.common;

import android.util.Log;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;

import java.util.List;

/**
 * Builds the IAP requests, sends them through the given IapClient and hands each outcome to the
 * callback, or to the log where there is none.
 */
public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    /**
     * callback must not be null: the bound method references callback::onSuccess and
     * callback::onFail are evaluated at once, so a null callback throws NullPointerException
     * before any request is sent.
     */
    public static void obtainProductInfo(IapClient client, List<String> productIds, int priceType,
                                         IapApiCallback<ProductInfoResult> callback) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIds);
        client.obtainProductInfo(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFail);
    }

    /**
     * A null continuationToken asks for the first page of owned purchases of priceType.
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
                                            IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        client.obtainOwnedPurchases(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFail);
    }

    /**
     * There is no callback here. The outcome only reaches the log under TAG, so the caller cannot
     * learn whether the token was consumed.
     */
    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        client.consumeOwnedPurchase(req)
                .addOnSuccessListener(result -> Log.i(TAG, "consumeOwnedPurchase success"))
                .addOnFailureListener(e -> Log.e(TAG, "consumeOwnedPurchase fail: " + e.getMessage()));
    }
}

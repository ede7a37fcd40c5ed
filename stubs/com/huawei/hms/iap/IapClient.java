package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS IAP's client, a store where the player pays nothing: the environment is ready,
 * nothing is owned, and the purchase intent's resolution is the pay screen, whose intent carries
 * its answer, cancelled, in its extras. A result intent's return code, purchase data and signature
 * are read back from those extras.
 */
public class IapClient {
    public static final String ACTION_PAY = "com.huawei.hms.iap.action.PAY";
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";

    /**
     * Always reports a ready environment here, whereas HMS fails when the player is not signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forResult(new IsEnvReadyResult());
    }

    /**
     * Makes one priceless ProductInfo per requested id, whereas HMS fetches the store's catalogue.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            products.add(new ProductInfo(productId));
        }
        return Task.forResult(new ProductInfoResult(products));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.forResult(new OwnedPurchasesResult());
    }

    /**
     * Always fails as not owned here, so no purchase is ever consumed.
     */
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return Task.forException(new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED, null)));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent payScreen = new Intent(ACTION_PAY).putExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_CANCEL);
        return Task.forResult(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, payScreen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_FAILED),
                data.getStringExtra(EXTRA_PURCHASE_DATA), data.getStringExtra(EXTRA_SIGNATURE));
    }
}

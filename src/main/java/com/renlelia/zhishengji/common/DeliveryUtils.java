package com.renlelia.zhishengji.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records delivered purchases by purchase token, so that each purchase is delivered once.
 */
public class DeliveryUtils {
    private static final String PREFERENCES = "delivered_purchases";

    public static boolean isDelivered(Context context, String purchaseToken) {
        return preferences(context).contains(purchaseToken);
    }

    /**
     * Records the delivery of productId for purchaseToken; false when it could not be saved.
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        return preferences(context).edit().putString(purchaseToken, productId).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

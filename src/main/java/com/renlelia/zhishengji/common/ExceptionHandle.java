package com.renlelia.zhishengji.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.api.client.Status;

/**
 * Reports a failed IAP request. Where the player has to sign in first and the status offers the
 * sign-in screen, that screen is started, with the request code queryIsReady uses.
 */
public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";
    private static final int REQ_CODE_LOGIN = 6666;

    public static void handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            Log.e(TAG, "external error: " + e.getMessage());
            return;
        }
        Status status = ((IapApiException) e).getStatus();
        Log.e(TAG, "returnCode: " + status.getStatusCode());
        if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN && status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, REQ_CODE_LOGIN);
            } catch (IntentSender.SendIntentException exp) {
                Log.e(TAG, "startResolutionForResult: " + exp.getMessage());
            }
        }
    }
}

package com.renlelia.zhishengji.common;

/**
 * Receives the outcome of an IAP request made through IapRequestHelper.
 */
public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}

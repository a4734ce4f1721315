package com.dordevan.yijian.net.interceptors;

/**
 * Result of a backend request, delivered on the main thread.
 */
public interface RequestCallback {
    void onSuccess(Object result);

    /**
     * errorCode is the server's code, or "-1" when the call itself failed.
     */
    void onError(String errorCode, String errorInfo, String errorDetail);
}

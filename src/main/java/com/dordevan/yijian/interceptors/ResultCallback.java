package com.dordevan.yijian.interceptors;

/**
 * Outcome of an ad run by AdController. A skipped video needs no answer from most callers.
 */
public interface ResultCallback {
    void success();

    void error();

    void onClose();

    /**
     * Empty default, so implementers override it only when a skip matters.
     */
    default void skipped() {
    }
}

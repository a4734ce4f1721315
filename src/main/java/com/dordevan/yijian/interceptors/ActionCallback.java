/*
 * Two-outcome callback. Neither method has a default, so every implementer handles both.
 */
package com.dordevan.yijian.interceptors;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}

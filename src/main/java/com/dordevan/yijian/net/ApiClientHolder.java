package com.dordevan.yijian.net;

import com.dordevan.yijian.net.utils.RequestHolder;

/**
 * Holder of the service the logged-in requests go through.
 */
public class ApiClientHolder {
    /**
     * Replaceable, so a new holder drops the cached client and its token.
     */
    public static RequestHolder holder = new RequestHolder();

    public static ApiService getInstance() {
        return (ApiService) holder.getService();
    }
}

package com.dordevan.yijian.net;

import com.dordevan.yijian.net.utils.RequestHolder;

/**
 * Holder of the service the login goes through.
 */
public class ServiceFactory {
    /**
     * Kept apart from ApiClientHolder's holder, so each one caches its own client and token.
     */
    public static RequestHolder holder = new RequestHolder();
}

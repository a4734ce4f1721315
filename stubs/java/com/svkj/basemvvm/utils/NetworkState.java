// Stands in for com.svkj.basemvvm.utils.NetworkState (base library, not served).
package com.svkj.basemvvm.utils;

public enum NetworkState {
    NO_NET, WIFI, NET_4G
}

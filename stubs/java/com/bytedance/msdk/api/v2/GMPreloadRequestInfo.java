// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;

import java.util.List;

public class GMPreloadRequestInfo {
    public GMPreloadRequestInfo(GMAdSlotBase adSlot, List<String> adUnitIds) {
    }
}

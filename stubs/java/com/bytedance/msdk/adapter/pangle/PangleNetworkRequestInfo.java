// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String codeId) {
    }
}

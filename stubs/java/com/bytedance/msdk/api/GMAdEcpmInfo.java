// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api;

/** The info of a shown ad; the stand-in always names a Pangle ad of the loaded unit with eCPM "0". */
public class GMAdEcpmInfo {
    private final String ritId;

    public GMAdEcpmInfo(String ritId) {
        this.ritId = ritId;
    }

    /**
     * The real SDK names the network of the ad that was shown; this stub always gives pangle.
     */
    public String getAdNetworkPlatformName() {
        return "pangle";
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    /**
     * The real SDK gives the shown ad's eCPM; this stub always gives "0".
     */
    public String getPreEcpm() {
        return "0";
    }
}

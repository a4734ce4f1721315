// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served): only the member the app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    /**
     * Does nothing here, unlike Umeng, which logs the event.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}

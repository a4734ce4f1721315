// Stands in for Unity services' web view app (obfuscated a): e = the current app or null; c(...)
// sends an event (category, event, params) to it. Sent events are kept in memory.
package com.unity3d.services.core.webview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a {
    public static a e;
    public final List<List<Object>> sentEvents = new ArrayList<>();

    public boolean c(Enum<?> category, Enum<?> event, Object... params) {
        List<Object> sent = new ArrayList<>(Arrays.asList(category, event));
        sent.addAll(Arrays.asList(params));
        return sentEvents.add(sent);
    }
}

// Stands in for Unity services' named broadcast receiver (obfuscated c). The web app it would
// forward broadcasts to is not part of this build, so a broadcast is only received.
package com.unity3d.services.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c extends BroadcastReceiver {
    public final String name;

    public c(String name) {
        this.name = name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

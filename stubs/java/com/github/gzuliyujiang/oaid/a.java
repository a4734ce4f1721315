// Stand-in for the OAID device-id library (com.github.gzuliyujiang:oaid, not served): its lookup entry.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

/** No device here offers an OAID, so every lookup reports an error. */
public class a {
    public static void d(Context context, c callback) {
        callback.onOAIDGetError(new UnsupportedOperationException("OAID not supported"));
    }
}

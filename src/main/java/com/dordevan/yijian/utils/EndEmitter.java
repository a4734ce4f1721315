package com.dordevan.yijian.utils;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.FilteredDataEmitter;

/**
 * AndroidAsync's HttpUtil.EndEmitter is package-private: this is the same thing. It ends the body
 * on the server thread, with the given error or none (null).
 */
class EndEmitter extends FilteredDataEmitter {
    static EndEmitter create(AsyncServer server, Exception e) {
        EndEmitter ret = new EndEmitter();
        // report is posted to the server thread rather than called, so it never runs inside
        // create.
        server.post(() -> ret.report(e));
        return ret;
    }
}

package com.dordevan.yijian.utils;

import com.koushikdutta.async.http.server.h;

import java.io.File;

/**
 * Serves one file whose path is the settings' directory joined with its fileName.
 */
public class HttpCallback implements h {

    public final HttpRequest settings;

    public HttpCallback(HttpRequest settings) {
        this.settings = settings;
    }

    @Override
    public void a(com.koushikdutta.async.http.server.b request, com.koushikdutta.async.http.server.d response) {

        File file = new File(settings.directory + File.separator + settings.fileName);
        com.koushikdutta.async.http.server.e eResponse = (com.koushikdutta.async.http.server.e) response;
        eResponse.n(file);
    }
}

/*
 * Answers every request the async HTTP server sends to it with the same file, built from the
 * directory and fileName of the HttpRequest it was given. The request itself is not read. The two
 * settings fields are read on each request, so a change to them applies to the next request.
 */
package com.dordevan.yijian.utils;

import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.File;

public class HttpCallback implements HttpServerRequestCallback {

    public final HttpRequest settings;

    public HttpCallback(HttpRequest settings) {
        this.settings = settings;
    }

    @Override
    public void onRequest(com.koushikdutta.async.http.server.AsyncHttpServerRequest request, com.koushikdutta.async.http.server.AsyncHttpServerResponse response) {

        File file = new File(settings.directory + File.separator + settings.fileName);
        com.koushikdutta.async.http.server.AsyncHttpServerResponseImpl eResponse = (com.koushikdutta.async.http.server.AsyncHttpServerResponseImpl) response;
        eResponse.sendFile(file);
    }
}

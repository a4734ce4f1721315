/*
 * Unit tests, run under Robolectric, for the static helpers in AppUtils. The helpers covered are
 * HTML script injection, HTTP keep-alive and body handling, session-state checks, error logging,
 * and event and receiver plumbing. Body tests build decoders over a fake emitter whose server only
 * records posted runnables in the shared static list, so nothing runs until a test runs them
 * itself. Tests that touch static fields on other classes set those fields first, and the event
 * test puts its field back to null afterwards.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.util.Log;

import com.dordevan.yijian.utils.AppUtils;
import com.iab.omid.library.mmadbridge.adsession.k;
import com.iab.omid.library.mmadbridge.adsession.n;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.FilteredDataEmitter;
import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.BodyDecoderException;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.Protocol;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.StringBody;
import com.koushikdutta.async.http.body.UrlEncodedFormBody;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsSdkTest {
    /**
     * The exact script element expected when injectScript is given the script text "S".
     */
    private static final String TAG = "<script type=\"text/javascript\">S</script>";

    /**
     * Static, so it is shared by every emitter raw() makes and by every test in the class; only
     * endOf runs and clears it, so runnables posted in other tests stay queued until the next
     * endOf call.
     */
    private static final List<Runnable> posted = new ArrayList<>();

    // a raw emitter with nothing beneath it: never paused, on a server whose posts the test runs
    private static FilteredDataEmitter raw() {
        // Each call builds a new anonymous subclass; with nothing beneath it, data reaches it only
        // when a test calls onDataAvailable directly.
        return new FilteredDataEmitter() {
            @Override
            public boolean isPaused() {
                return false;
            }

            @Override
            public AsyncServer getServer() {
                // A new AsyncServer is created on each getServer call, and every one of them
                // shares the single posted list.
                return new AsyncServer() {
                    @Override
                    public Cancellable post(Runnable runnable) {
                        posted.add(runnable);
                        // No Cancellable is returned, so a caller cannot cancel what it posted
                        // here.
                        return null;
                    }
                };
            }
        };
    }

    /**
     * Each argument is one raw "Name: value" line; with no arguments the Headers are empty.
     */
    private static Headers headers(String... lines) {
        Headers h = new Headers();
        for (String line : lines) h.addLine(line);
        return h;
    }

    @Test
    public void injectScriptTakesFirstInsertionOutsideComments() {
        // A head tag inside an HTML comment is skipped, so the script lands in the real head, just
        // before its closing tag.
        assertEquals("<html><!--<head>--><head>" + TAG + "</head></html>",
                AppUtils.injectScript("S", "<html><!--<head>--><head></head></html>"));
        // body is tried before html, and a self-closing tag is opened around the script
        assertEquals("<html><body>" + TAG + "</body></html>", AppUtils.injectScript("S", "<html><body/></html>"));
        // With no usable tag outside the comment, the script is put before the whole text.
        assertEquals(TAG + "<!--<body>-->text", AppUtils.injectScript("S", "<!--<body>-->text"));
    }

    @Test
    public void keepAliveFollowsConnectionHeader() {
        // HTTP/1.1 keeps the connection alive even without a Connection header.
        assertTrue(AppUtils.isKeepAlive(Protocol.HTTP_1_1, headers()));
        // HTTP/1.0 with no Connection header is not kept alive.
        assertTrue(!AppUtils.isKeepAlive(Protocol.HTTP_1_0, headers()));
        // An explicit Connection: Keep-Alive header turns keep-alive on for HTTP/1.0.
        assertTrue(AppUtils.isKeepAlive(Protocol.HTTP_1_0, headers("Connection: Keep-Alive")));
    }

    @Test
    public void requestBodyChosenFromContentType() {
        // The charset parameter after the semicolon does not stop the JSON match.
        assertTrue(AppUtils.getRequestBody(headers("Content-Type: application/json; charset=utf-8")) instanceof JSONObjectBody);
        assertTrue(AppUtils.getRequestBody(headers("Content-Type: application/x-www-form-urlencoded")) instanceof UrlEncodedFormBody);
        assertTrue(AppUtils.getRequestBody(headers("Content-Type: text/plain")) instanceof StringBody);
        // The boundary parameter of the Content-Type header is carried into the multipart body.
        MultipartFormDataBody multipart = (MultipartFormDataBody) AppUtils.getRequestBody(headers("Content-Type: multipart/form-data; boundary=xyz"));
        assertEquals("xyz", multipart.getBoundary());
        // The match is case-sensitive, so a mixed-case media type gets no body, just as a request
        // with no Content-Type does.
        assertNull(AppUtils.getRequestBody(headers("Content-Type: Application/JSON")));
        assertNull(AppUtils.getRequestBody(headers()));
    }

    @Test
    public void chunkedGzipBodyIsDechunkedThenInflated() throws Exception {
        // Gzips the text and then frames it as one HTTP chunk, so the decoder must dechunk first
        // and inflate second.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("hello body".getBytes());
        }
        byte[] z = zipped.toByteArray();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // The chunk size is written in hex: a 30-byte gzip stream would give the size line "1e"
        // followed by CRLF.
        wire.write((Integer.toHexString(z.length) + "\r\n").getBytes());
        wire.write(z);
        wire.write("\r\n0\r\n\r\n".getBytes());
        FilteredDataEmitter raw = raw();
        // The final argument is false here, while endOf passes true.
        DataEmitter decoded = AppUtils.applyBodyDecoders(raw, Protocol.HTTP_1_1,
                headers("Transfer-Encoding: chunked", "Content-Encoding: gzip"), false);
        StringBuilder out = new StringBuilder();
        // The callback sits on the outermost decoder, so it only ever sees inflated text.
        decoded.setDataCallback((emitter, bb) -> out.append(bb.readString()));
        // The whole wire, including the terminating zero-length chunk, arrives in a single buffer.
        raw.onDataAvailable(raw, new ByteBufferList(wire.toByteArray()));
        assertEquals("hello body", out.toString());
    }

    @Test
    public void bodyEndsAtOnceForBadOrEmptyLength() throws Exception {
        // A negative Content-Length ends the body at once with a BodyDecoderException.
        assertEquals(BodyDecoderException.class, endOf("Content-Length: -5").getClass());
        // A zero length ends the body at once with no error.
        assertNull(endOf("Content-Length: 0"));
        // With no length and Connection: close under HTTP/1.0, no decoder is stacked and the raw
        // emitter itself comes back.
        FilteredDataEmitter raw = raw();
        // an HTTP/1.0 response that closes the connection is read as it comes
        assertSame(raw, AppUtils.applyBodyDecoders(raw, Protocol.HTTP_1_0, headers("Connection: close"), false));
    }

    /**
     * Builds an HTTP/1.1 decoder with one header, then runs the queued runnables, because the end
     * callback is only expected to fire once they have run.
     */
    private static Exception endOf(String header) {
        FilteredDataEmitter raw = raw();
        CompletableFuture<Exception> ended = new CompletableFuture<>();
        AppUtils.applyBodyDecoders(raw, Protocol.HTTP_1_1, headers(header), true).setEndCallback(ended::complete);
        // Runs and then clears every queued runnable, including ones left over from earlier tests.
        posted.forEach(Runnable::run);
        posted.clear();
        // If the end never fired, the sentinel comes back instead; it is neither null nor a
        // BodyDecoderException, so both callers' assertions fail.
        return ended.getNow(new Exception("not ended"));
    }

    @Test
    public void omidSessionChecks() {
        // The test sets the fields directly: with only g set, the active check reports not
        // started.
        n session = new n();
        session.g = true;
        assertThrows("AdSession is not started", () -> AppUtils.assertSessionActive(session));
        // Once f is also set, both checks report the finished message.
        session.f = true;
        assertThrows("AdSession is finished", () -> AppUtils.assertSessionActive(session));
        assertThrows("AdSession is finished", () -> AppUtils.assertSessionNotFinished(session));
        // With b_3.a_4 set to k.JAVASCRIPT, the impression check throws.
        session.b_3.a_4 = k.JAVASCRIPT;
        assertThrows("Impression event is not expected from the Native AdSession", () -> AppUtils.assertImpressionAllowed(session));
        // With k.NATIVE, the same check returns without throwing.
        session.b_3.a_4 = k.NATIVE;
        AppUtils.assertImpressionAllowed(session);
    }

    /**
     * Only IllegalStateException is caught, and its message must match exactly; a silent run
     * reaches fail, and other exceptions propagate to fail the test.
     */
    private static void assertThrows(String message, Runnable r) {
        try {
            r.run();
            fail("expected: " + message);
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void omidErrorIsLogged() {
        Exception e = new Exception("x");
        // The entry is expected under the OMIDLIB tag at error level, carrying the same message
        // and the same throwable instance.
        AppUtils.logOmidError("failed", e);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("OMIDLIB").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("failed", item.msg);
        assertSame(e, item.throwable);
    }

    @Test
    public void webAppEventsGoToCurrentAppOnly() {
        // With no current app, sending must not throw, and the event is dropped rather than saved
        // for later.
        com.unity3d.services.core.webview.a.e = null;
        AppUtils.sendWebPlayerError("err", "view1", "boom");
        com.unity3d.services.core.webview.a app = new com.unity3d.services.core.webview.a();
        // Only the two calls made after this assignment appear in the recorded list.
        com.unity3d.services.core.webview.a.e = app;
        AppUtils.sendWebPlayerError("err", "view1", "boom");
        AppUtils.sendBannerResized("banner1", 1, 2, 3, 4, 0.5f);
        // Each event is recorded as category, event, then arguments; for a web player error the
        // arguments go in as view id, message, then the first parameter.
        assertEquals(Arrays.asList(
                Arrays.asList(com.unity3d.services.core.webview.c.WEBPLAYER, com.unity3d.services.ads.webplayer.c.ERROR, "view1", "boom", "err"),
                Arrays.asList(com.unity3d.services.core.webview.c.BANNER, com.unity3d.services.banners.bridge.a.BANNER_RESIZED, "banner1", 1, 2, 3, 4, 0.5f)),
                app.sentEvents);
        // The static field is reset so later tests start without an app.
        com.unity3d.services.core.webview.a.e = null;
    }

    @Test
    public void oneReceiverPerNameUntilUnregistered() {
        // Field c is given the test application before any registration.
        com.unity3d.services.core.properties.a.c = RuntimeEnvironment.getApplication();
        AppUtils.registerBroadcastReceiver("screen", null, new String[]{"A"});
        // Registering again under the same name replaces the first receiver: B now has a receiver
        // and A has none.
        AppUtils.registerBroadcastReceiver("screen", null, new String[]{"B"});
        AppUtils.registerBroadcastReceiver("package", "package", new String[]{"C"});
        assertEquals(2, registered());
        // The count is 2 because "screen" holds one receiver and "package" holds the other.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("B")));
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("A")));
        // Unregistering by name removes just that one receiver.
        AppUtils.unregisterReceiver("screen");
        assertEquals(1, registered());
        // Unregistering everything also sets the broadcastReceivers field to null.
        AppUtils.unregisterAllReceivers();
        assertEquals(0, registered());
        assertNull(AppUtils.broadcastReceivers);
    }

    /**
     * Counts only receivers of type c, so other receivers the application holds do not affect the
     * totals.
     */
    private static int registered() {
        return (int) shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof com.unity3d.services.core.broadcast.c).count();
    }
}

/*
 * Static helpers shared across the app, in independent groups: script injection into HTML, JSON
 * conversion, file-type icons and labels, scanning external storage and opening files, choosing
 * HTTP body parsers and decoders for the async HTTP library, ad-session checks, toasts, a network
 * check, ad revenue reporting and ad preloading, a named broadcast-receiver registry, and a
 * data-binding click adapter. Shared state is small: two cached Toast instances and a map of
 * registered receivers keyed by name. getFilesByType seeds a recursive walk in collectMediaFiles.
 * registerBroadcastReceiver, unregisterReceiver and unregisterAllReceivers all keep the receiver
 * map in step with what has been registered.
 */
package com.dordevan.yijian.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.BindingAdapter;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileTypeBean;
import com.iab.omid.library.mmadbridge.adsession.k;
import com.iab.omid.library.mmadbridge.adsession.n;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.FilteredDataEmitter;
import com.koushikdutta.async.http.BodyDecoderException;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.Protocol;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.StringBody;
import com.koushikdutta.async.http.body.UrlEncodedFormBody;
import com.koushikdutta.async.http.filter.ChunkedInputFilter;
import com.koushikdutta.async.http.filter.ContentLengthFilter;
import com.koushikdutta.async.http.filter.GZIPInputFilter;
import com.koushikdutta.async.http.filter.InflaterInputFilter;
import com.svkj.basemvvm.binding.adapter.ClickCommandConsumer;
import com.svkj.basemvvm.binding.adapter.ThrottledClickCommandConsumer;
import com.svkj.basemvvm.binding.command.BindingCommand;
import com.svkj.lib_track.AdPlatform;
import com.svkj.lib_track.AdType;
import com.svkj.lib_track.TrackManager;

import request.DisplayUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Every member is static and there are no instance fields, so the three static fields below are
 * the only state, and they are shared by all callers.
 */
public class AppUtils {
    /**
     * Cached Toast reused by showPrimaryToast, so later calls change the text and duration of one
     * instance instead of building a new one each time.
     */
    public static Toast primaryToast = null;
    /**
     * Cached Toast reused by showSecondaryToast, which isNetworkAvailable also calls; it is kept
     * apart from primaryToast.
     */
    public static Toast secondaryToast = null;
    /**
     * Receivers keyed by the name given to registerBroadcastReceiver; the map is null until the
     * first registration and again after unregisterAllReceivers.
     */
    public static Map<String, com.unity3d.services.core.broadcast.c> broadcastReceivers = null;

    /**
     * Puts script inside an inline script tag and inserts it into html by trying a fixed list of
     * placement calls, each told where HTML comments lie; if none succeeds, the tag is placed in
     * front of the whole document.
     */
    public static String injectScript(String script, String html) {
        Pattern pattern = com.iab.omid.library.mmadbridge.d.a;
        String scriptTag = "<script type=\"text/javascript\">" + script + "</script>";
        // A null or empty html throws IllegalArgumentException here, before any scanning.
        requireNonEmpty(html, "HTML is null or empty");
        ArrayList commentRanges = new ArrayList();
        int length = html.length();
        int i = 0;
        // Collects [start, end] pairs of comments, with end at the start of the closing marker.
        // For "<!--x-->", the opener is at 0 and "-->" at 5, giving [0, 5], and the scan resumes
        // at 8. An unclosed "<p><!--x" gives [3, 8] and stops.
        while (i < length) {
            int indexOf = html.indexOf("<!--", i);
            if (indexOf >= 0) {
                int commentEnd = html.indexOf("-->", indexOf);
                if (commentEnd >= 0) {
                    commentRanges.add(new int[]{indexOf, commentEnd});
                    i = commentEnd + 3;
                } else {
                    i = length;
                    commentRanges.add(new int[]{indexOf, length});
                }
            } else {
                i = length;
            }
        }
        boolean inserted = true;
        // The prototype from Array.newInstance(int.class, 0, 2) is a zero-length int[][], so
        // toArray returns a correctly typed two-dimensional array of the collected pairs.
        int[][] ranges = (int[][]) commentRanges.toArray((int[][]) Array.newInstance(int.class, 0, 2));
        int htmlLength = html.length();
        // Capacity covers the html, the tag and 16 spare chars, so appending the tag once normally
        // needs no regrowth.
        StringBuilder sb = new StringBuilder(htmlLength + scriptTag.length() + 16);
        // Seven calls are tried left to right, and && stops at the first that returns true. Each
        // receives the html, the builder, one static field of the same class, the tag and the
        // comment ranges. inserted is cleared only when all seven return false.
        if (!com.iab.omid.library.mmadbridge.d.c(html, sb, com.iab.omid.library.mmadbridge.d.b, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.b(html, sb, com.iab.omid.library.mmadbridge.d.a, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.c(html, sb, com.iab.omid.library.mmadbridge.d.d, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.b(html, sb, com.iab.omid.library.mmadbridge.d.c, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.c(html, sb, com.iab.omid.library.mmadbridge.d.f, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.b(html, sb, com.iab.omid.library.mmadbridge.d.e, scriptTag, ranges) && !com.iab.omid.library.mmadbridge.d.b(html, sb, com.iab.omid.library.mmadbridge.d.g, scriptTag, ranges)) {
            inserted = false;
        }
        // Fallback example: script "a()" with html "<p>" returns the script tag holding a()
        // followed directly by "<p>".
        return inserted ? sb.toString() : scriptTag.concat(html);
    }

    /**
     * Delegates to the single Gson held by GsonHelper, so every caller shares one configuration;
     * the same holds for toJson.
     */
    public static <T> T fromJson(String str, Class<T> cls) {
        return GsonHelper.getInstance().getGson().fromJson(str, cls);
    }

    public static <T> String toJson(T t) {
        return GsonHelper.getInstance().getGson().toJson(t);
    }

    /**
     * Type 2 and any unknown value share the document icon, so type 7 also gets ic_type_doc;
     * getFileTypeName groups the values the same way.
     */
    public static int getTypeIcon(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_type_image;
            case 1:
                return R.drawable.ic_type_video;
            case 2:
            default:
                return R.drawable.ic_type_doc;
            case 3:
                return R.drawable.ic_type_music;
            case 4:
                return R.drawable.ic_type_app;
            case 5:
                return R.drawable.ic_type_contact;
        }
    }

    public static boolean isKeepAlive(Protocol protocol, Headers message) {
        // Headers are looked up by the lowercased name. With no Connection header, only HTTP/1.1
        // counts as keep-alive, so HTTP/1.0 gives false; an explicit value must be keep-alive, in
        // any case.
        String connection = message.get("Connection".toLowerCase(Locale.US));
        if (connection == null) {
            return protocol == Protocol.HTTP_1_1;
        }
        return "keep-alive".equalsIgnoreCase(connection);
    }

    public static void checkMainThread() {
        // A background thread with no Looper has myLooper() null, which never equals the main
        // looper, so it throws too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped and an IOException from one close is dropped, so the remaining
        // closeables are still closed; other exceptions are not caught.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Content-Type parameters are split on ';' and trimmed. The first token that exactly and
     * case-sensitively matches a known type picks the body. Multipart receives the whole header,
     * including parameters such as the boundary. A missing or unknown type returns null.
     */
    public static AsyncHttpRequestBody getRequestBody(Headers message) {
        String contentType = message.get("Content-Type".toLowerCase(Locale.US));
        if (contentType != null) {
            // Example: "application/json; charset=utf-8" splits into "application/json" and
            // "charset=utf-8", and the first token returns a JSONObjectBody.
            String[] values = contentType.split(";");
            for (int i = 0; i < values.length; i++) {
                values[i] = values[i].trim();
            }
            for (String value : values) {
                if ("application/x-www-form-urlencoded".equals(value)) {
                    return new UrlEncodedFormBody();
                }
                if ("application/json".equals(value)) {
                    return new JSONObjectBody();
                }
                if ("text/plain".equals(value)) {
                    return new StringBody();
                }
                if ("multipart/form-data".equals(value)) {
                    return new MultipartFormDataBody(contentType);
                }
            }
        }
        return null;
    }

    /**
     * Wraps emitter in the filters the headers call for. The framing filter (length or chunked)
     * comes first and the content decoder goes outside it, so decoding runs on the de-framed
     * bytes. Early returns hand back an EndEmitter with no decoder.
     */
    public static DataEmitter applyBodyDecoders(DataEmitter emitter, Protocol protocol, Headers message, boolean server) {
        long contentLength = -1L;
        FilteredDataEmitter filter;
        try {
            // A missing header makes parseLong(null) throw NumberFormatException, which is caught,
            // so contentLength stays -1; a literal "-1" is treated the same as no header.
            contentLength = Long.parseLong(message.get("Content-Length".toLowerCase(Locale.US)));
        } catch (Exception unused) {
        }
        if (-1 != contentLength) {
            // Any other negative length, such as "-5", gets an EndEmitter carrying a
            // BodyDecoderException.
            if (contentLength < 0) {
                FilteredDataEmitter endEmitter = EndEmitter.create(emitter.getServer(), new BodyDecoderException("not using chunked encoding, and no content-length found."));
                endEmitter.setDataEmitter(emitter);
                return endEmitter;
            } else if (contentLength == 0) {
                // A zero length gets an EndEmitter with no exception, and no content decoder is
                // added.
                FilteredDataEmitter endEmitter = EndEmitter.create(emitter.getServer(), null);
                endEmitter.setDataEmitter(emitter);
                return endEmitter;
            } else {
                // A positive length is enforced by ContentLengthFilter, and the code then
                // continues on to the Content-Encoding checks.
                filter = new ContentLengthFilter(contentLength);
                filter.setDataEmitter(emitter);
                emitter = filter;
            }
        } else if (!"chunked".equalsIgnoreCase(message.get("Transfer-Encoding".toLowerCase(Locale.US)))) {
            // With neither a length nor chunked encoding, a server, or an HTTP/1.1 client, gets an
            // empty body unless Connection is close. An HTTP/1.0 client, or a close connection,
            // falls through with the raw emitter.
            if (server || protocol == Protocol.HTTP_1_1) {
                if (!"close".equalsIgnoreCase(message.get("Connection".toLowerCase(Locale.US)))) {
                    FilteredDataEmitter endEmitter = EndEmitter.create(emitter.getServer(), null);
                    endEmitter.setDataEmitter(emitter);
                    return endEmitter;
                }
            }
        } else {
            // Chunked transfer-encoding is matched case-insensitively and de-framed by
            // ChunkedInputFilter.
            filter = new ChunkedInputFilter();
            filter.setDataEmitter(emitter);
            emitter = filter;
        }
        // Content-Encoding is compared exactly and case-sensitively, so only "gzip" or "deflate"
        // adds a decoder; any other value returns the framed emitter unchanged.
        if ("gzip".equals(message.get("Content-Encoding".toLowerCase(Locale.US)))) {
            GZIPInputFilter gzipFilter = new GZIPInputFilter();
            gzipFilter.setDataEmitter(emitter);
            return gzipFilter;
        } else if ("deflate".equals(message.get("Content-Encoding".toLowerCase(Locale.US)))) {
            InflaterInputFilter inflateFilter = new InflaterInputFilter();
            inflateFilter.setDataEmitter(emitter);
            return inflateFilter;
        } else {
            return emitter;
        }
    }

    /**
     * Throws IllegalStateException when flag f of the session is false or flag g is true;
     * assertSessionNotFinished checks only g.
     */
    public static void assertSessionActive(n session) {
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void assertSessionNotFinished(n session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void assertImpressionAllowed(n session) {
        // Reads the nested field a_4 through b_3 and throws unless it equals the constant
        // k.NATIVE.
        k owner = session.b_3.a_4;
        if (!(k.NATIVE == owner)) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Example: ("width", 5, null) returns "\n - width Current: 5 | Received: null"; a null on
     * either side prints as the text null.
     */
    public static String formatArgumentMismatch(String str, Object current, Object received) {
        String currentText;
        StringBuilder sb = new StringBuilder();
        sb.append("\n - ");
        sb.append(str);
        sb.append(" Current: ");
        if (current == null) {
            currentText = "null";
        } else {
            currentText = current.toString();
        }
        sb.append(currentText);
        sb.append(" | Received: ");
        sb.append(received != null ? received.toString() : "null");
        return sb.toString();
    }

    /**
     * Both require helpers throw IllegalArgumentException with the caller's message.
     * requireNonEmpty uses TextUtils.isEmpty, so null and "" both fail.
     */
    public static void requireNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonEmpty(String str, String message) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void removeAdShownActivity(String className) {
        // This is a no-op when activityAdShown is null or the key is absent.
        if (MyApplication.activityAdShown != null && MyApplication.activityAdShown.containsKey(className)) {
            // removeAdShownActivity edits the shared map in MyApplication, so its effect is seen
            // app-wide.
            MyApplication.activityAdShown.remove(className);
        }
    }

    /**
     * Returns the index of the first contact whose non-empty name equals name. It returns -1 for an
     * empty list, for no match, or for a null name.
     */
    public static int indexOfContact(ArrayList<ContactInfo> contacts, String name) {
        if (contacts.size() == 0) {
            return -1;
        }
        for (int i = 0; i < contacts.size(); i++) {
            // Contacts with a null or empty name are skipped before equals is called, so getName()
            // never has equals called on null.
            if (!TextUtils.isEmpty(contacts.get(i).getName()) && contacts.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unknown values and type 2 both return the document label, matching the icon chosen by
     * getTypeIcon.
     */
    public static String getFileTypeName(int type) {
        switch (type) {
            case 0:
                return "图片";
            case 1:
                return "视频";
            case 3:
                return "音乐";
            case 4:
                return "应用";
            case 5:
                return "联系人";
            default:
                return "文档";
        }
    }

    /**
     * Types 4 and 3 are added in that order, so the list order is 0, 1, 2, 4, 3, 5 rather than
     * numeric.
     */
    public static ArrayList<FileTypeBean> getFileTypes() {
        ArrayList<FileTypeBean> arrayList = new ArrayList<>();
        arrayList.add(new FileTypeBean(0));
        arrayList.add(new FileTypeBean(1));
        arrayList.add(new FileTypeBean(2));
        arrayList.add(new FileTypeBean(4));
        arrayList.add(new FileTypeBean(3));
        arrayList.add(new FileTypeBean(5));
        return arrayList;
    }

    public static ArrayList<File> getFilesByType(int type) {
        // Scans four fixed folders under the external storage root and prints the elapsed
        // milliseconds. Only types 0 to 3 can match in collectMediaFiles, so types 4 and 5 always
        // return an empty list.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] folders = {"/tencent", "/Pictures/WeiXin", "/DCIM", "/Download"};
        ArrayList<File> arrayList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        System.out.println("搜索文件===========start");
        // Folders that do not exist or cannot be listed are skipped.
        for (int i = 0; i < folders.length; i++) {
            File file = new File(absolutePath + folders[i]);
            // listFiles() returns null for a path that is not a directory or cannot be read, and
            // such folders are skipped.
            if (file.exists() && file.listFiles() != null) {
                collectMediaFiles(arrayList, file, type);
            }
        }
        System.out.println("搜索文件===========" + ("end 耗时：" + (System.currentTimeMillis() - currentTimeMillis)));
        return arrayList;
    }

    /**
     * Depth-first walk that appends to the caller's list. Directories recurse into their children;
     * files are kept when their name ends with a suffix for the type. Type 0 keeps images, 1 mp4,
     * 2 office and pdf, 3 audio, and any other type keeps nothing.
     */
    public static void collectMediaFiles(ArrayList<File> arrayList, File file, int type) {
        if (file != null && file.isDirectory()) {
            File[] children = file.listFiles();
            // unreadable directories return null
            if (children != null) {
                for (File child : children) {
                    collectMediaFiles(arrayList, child, type);
                }
            }
        } else if (file != null && file.isFile()) {
            // Every file visited is printed, whether or not it matches, so large trees produce a
            // lot of output.
            System.out.println("搜索到媒体文件===========" + file.getPath());
            if (type == 0) {
                // Suffixes are checked with endsWith, without a leading dot and case-sensitively.
                // Here "a.JPG" is not kept, while type 2 lists both all-lower and all-upper forms.
                if (file.getName().endsWith("jpg") || file.getName().endsWith("jpeg") || file.getName().endsWith("png")) {
                    arrayList.add(file);
                }
            } else if (type != 1) {
                if (type == 2) {
                    if (file.getName().endsWith("doc") || file.getName().endsWith("docx") || file.getName().endsWith("xls") || file.getName().endsWith("xlsx") || file.getName().endsWith("ppt") || file.getName().endsWith("pptx") || file.getName().endsWith("pdf") || file.getName().endsWith("DOC") || file.getName().endsWith("DOCX") || file.getName().endsWith("XLS") || file.getName().endsWith("XLSX") || file.getName().endsWith("PPT") || file.getName().endsWith("PPTX") || file.getName().endsWith("PDF")) {
                        arrayList.add(file);
                    }
                } else if (type == 3) {
                    if (file.getName().endsWith("mp3") || file.getName().endsWith("wav") || file.getName().endsWith("aac")) {
                        arrayList.add(file);
                    }
                }
            } else if (file.getName().endsWith("mp4")) {
                arrayList.add(file);
            }
        }
    }

    /**
     * Returns without doing anything when the file does not exist. Otherwise it builds a VIEW
     * intent with a content Uri on API 24 and above and a file Uri below that, then starts it from
     * the given context.
     */
    public static void openFile(Context context, File file) {
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared with that authority, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets a non-Activity context start the viewer, and CLEAR_TASK clears the task it
        // starts in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The read grant is added again here because setFlags on API 24 and above replaces every
        // flag set before it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (file.getName().toLowerCase().endsWith("mp4")) {
            intent.setDataAndType(uri, "video/*");
        } else if (file.getName().toLowerCase().endsWith("jpg")) {
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(uri, "application/*");
        }
        context.startActivity(intent);
    }

    public static String stackTraceToString(Throwable throwable) {
        // Walks the whole cause chain. If any link is an UnknownHostException, the result is "",
        // for example when a wrapper exception is caused by one.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    public static double subtractPrecise(double minuend, double subtrahend) {
        // Going through Double.toString keeps the short decimal form. Example: 0.3 minus 0.1 is
        // exactly 0.2 here, while plain double subtraction gives 0.19999999999999998.
        return new BigDecimal(Double.toString(minuend)).subtract(new BigDecimal(Double.toString(subtrahend))).doubleValue();
    }

    public static boolean skipNetworkCheck() {
        try {
            // Returns true only while the current time is before the hard-coded timestamp, which
            // is parsed in the device's default time zone; after that, or on a parse failure, it
            // returns false.
            if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2023-07-06 20:00:00").getTime() > System.currentTimeMillis()) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Registers a receiver for this app's own broadcasts, closed to other apps: with
     * RECEIVER_NOT_EXPORTED from Android 13 (Android 14 refuses a registration without an export
     * flag), before that with a signature permission that only this app holds.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Passing no Handler makes onReceive run on the main thread in both branches.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public static void showPrimaryToast(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            // Text longer than 10 characters is shown long, and shorter text short.
            int duration = str.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast toast = primaryToast;
            if (toast == null) {
                // The Toast built on the first call keeps the context it was created with; later
                // calls reuse it and change only the text and duration.
                primaryToast = Toast.makeText(context, str, duration);
            } else {
                toast.setText(str);
                primaryToast.setDuration(duration);
            }
            primaryToast.show();
        }
    }

    public static void showSecondaryToast(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Example: "Saved" has 5 characters and shows LENGTH_SHORT, while an 11-character message
        // shows LENGTH_LONG. Unlike showPrimaryToast, context is not checked for null here.
        int duration = str.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = secondaryToast;
        if (toast == null) {
            secondaryToast = Toast.makeText(context, str, duration);
        } else {
            toast.setText(str);
            secondaryToast.setDuration(duration);
        }
        secondaryToast.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The expression short-circuits, so a null ConnectivityManager or no active network gives
        // false without a later call. A connecting network already counts as available.
        boolean available = connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnectedOrConnecting();
        if (!available) {
            // A failed check also shows a message through the shared secondary toast, so callers
            // get user feedback as a side effect.
            showSecondaryToast(context, "网络不给力哦！");
        }
        return available;
    }

    /**
     * Maps the mediation ecpm info to a tracking platform and ad type, then reports a show
     * (eventType 0) or a click (eventType 1); any other eventType, or null info, reports nothing.
     */
    public static void reportEcpm(View view, GMAdEcpmInfo info, int adCategory, int eventType) {
        AdPlatform adPlatform;
        if (info == null) {
            return;
        }
        String adNetworkPlatformName = info.getAdNetworkPlatformName();
        int adNetworkPlatformId = info.getAdNetworkPlatformId();
        String adNetworkRitId = info.getAdNetworkRitId();
        String preEcpm = info.getPreEcpm();
        // The platform is matched by network name, and for two of the branches also by numeric id
        // (6 and 7). A name and id that match nothing fall back to the final constant.
        if (!"942".equals(adNetworkPlatformName) && !"gdt".equals(adNetworkPlatformName)) {
            if (!"944".equals(adNetworkPlatformName) && !"baidu".equals(adNetworkPlatformName) && adNetworkPlatformId != 6) {
                if (!"943".equals(adNetworkPlatformName) && !"ks".equals(adNetworkPlatformName) && adNetworkPlatformId != 7) {
                    if ("pangle".equals(adNetworkPlatformName)) {
                        adPlatform = AdPlatform.CSJ;
                    } else if ("sigmob".equals(adNetworkPlatformName)) {
                        adPlatform = AdPlatform.SIGMOB;
                    } else if ("admob".equals(adNetworkPlatformName)) {
                        adPlatform = AdPlatform.ADMOB;
                    } else {
                        adPlatform = AdPlatform.GROMORE;
                    }
                } else {
                    adPlatform = AdPlatform.KUAISHOU;
                }
            } else {
                adPlatform = AdPlatform.BQT;
            }
        } else {
            adPlatform = AdPlatform.YLH;
        }
        // An empty or null preEcpm counts as 0.0; a non-numeric value makes Double.parseDouble
        // throw NumberFormatException.
        double parseDouble = TextUtils.isEmpty(preEcpm) ? 0.0d : Double.parseDouble(preEcpm);
        System.out.println("上报+++++++++adId = " + adNetworkRitId);
        System.out.println("上报+++++++++money = " + parseDouble);
        // adCategory 1 is native, 3 reward and 4 interstitial; 0, 2 and every other value keep the
        // splash default.
        AdType adType = AdType.SPLASH;
        if (adCategory != 0) {
            if (adCategory != 1) {
                if (adCategory != 3) {
                    if (adCategory == 4) {
                        adType = AdType.INTERSTITIAL;
                    }
                } else {
                    adType = AdType.REWARD;
                }
            } else {
                adType = AdType.NATIVE;
            }
        }
        if (eventType != 0) {
            if (eventType == 1) {
                TrackManager.getInstance().clickAd(adNetworkRitId, adPlatform, adType);
                return;
            }
            return;
        }
        System.out.println("上报=====adId：" + adNetworkRitId);
        System.out.println("上报=====adId：" + adNetworkRitId);
        System.out.println("上报=====platform：" + adPlatform);
        System.out.println("上报=====postType：" + adType);
        System.out.println("上报=====money：" + parseDouble);
        // The amount is sent as text from double concatenation, so an empty preEcpm is reported as
        // "0.0" and "12.5" stays "12.5".
        TrackManager.getInstance().showAd(view, adNetworkRitId, adPlatform, adType, parseDouble + "");
    }

    /**
     * All slot configurations are built on every call, and type only decides which go into the
     * preload list: 0 adds splash, reward, interstitial and native; 1 adds splash; 2 interstitial;
     * 3 reward; 4 native. Any other value preloads an empty list.
     */
    public static void preloadAd(Activity activity, int type) {
        // The splash image size is the activity's full display size in pixels.
        GMAdSlotSplash splashSlot = new GMAdSlotSplash.Builder().setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels).setSplashPreLoad(true).setMuted(false).setVolume(1.0f).setTimeOut(3000).setSplashButtonType(1).setDownloadType(1).setSplashShakeButton(true).build();
        ArrayList<String> splashIds = new ArrayList<>();
        splashIds.add("102364544");
        GMPreloadRequestInfo splashInfo = new GMPreloadRequestInfo(splashSlot, splashIds);
        HashMap<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");
        // The user id falls back to a fixed placeholder when there is no user info or its id is
        // empty; the same rule repeats for the other slots.
        GMAdSlotRewardVideo rewardSlot = new GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0.0f).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setCustomData(customData).setRewardName("金币").setRewardAmount(3).setUserID((MyApplication.getUserInfo() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId())) ? "user456" : MyApplication.getUserInfo().getUserId()).setUseSurfaceView(false).setOrientation(1).setBidNotify(true).build();
        ArrayList<String> rewardIds = new ArrayList<>();
        rewardIds.add("102365650");
        GMPreloadRequestInfo rewardInfo = new GMPreloadRequestInfo(rewardSlot, rewardIds);
        HashMap<String, String> fullVideoCustomData = new HashMap<>();
        fullVideoCustomData.put("gdt", "gdt custom data");
        GMAdSlotFullVideo fullVideoSlot = new GMAdSlotFullVideo.Builder().setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setUserID((MyApplication.getUserInfo() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId())) ? "user456" : MyApplication.getUserInfo().getUserId()).setOrientation(1).setRewardName("金币").setRewardAmount(3).setCustomData(fullVideoCustomData).setBidNotify(true).build();
        ArrayList<String> fullVideoIds = new ArrayList<>();
        fullVideoIds.add("945493676");
        new GMPreloadRequestInfo(fullVideoSlot, fullVideoIds);
        GMAdSlotInterstitialFull interstitialSlot = new GMAdSlotInterstitialFull.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setImageAdSize(600, 600).setVolume(0.5f).setUserID((MyApplication.getUserInfo() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId())) ? "user456" : MyApplication.getUserInfo().getUserId()).setRewardName("金币").setRewardAmount(3).setOrientation(2).setBidNotify(true).build();
        ArrayList<String> interstitialIds = new ArrayList<>();
        interstitialIds.add("102364939");
        GMPreloadRequestInfo interstitialInfo = new GMPreloadRequestInfo(interstitialSlot, interstitialIds);
        // The logo layout uses the screen width and 340 dp converted to pixels, while
        // setImageAdSize receives 340 directly.
        GMAdSlotNative nativeSlot = new GMAdSlotNative.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(new FrameLayout.LayoutParams((int) DisplayUtils.getScreenWidth(MyApplication.getAppContext()), DisplayUtils.dpToPx(activity, 340.0f), Gravity.TOP | Gravity.RIGHT)).build()).setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions()).setImageAdSize((int) DisplayUtils.getScreenWidth(MyApplication.getAppContext()), 340).setAdCount(3).setBidNotify(true).build();
        ArrayList<String> nativeIds = new ArrayList<>();
        nativeIds.add("102328340");
        GMPreloadRequestInfo nativeInfo = new GMPreloadRequestInfo(nativeSlot, nativeIds);
        ArrayList<GMPreloadRequestInfo> requests = new ArrayList<>();
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            requests.add(nativeInfo);
                        }
                    } else {
                        requests.add(rewardInfo);
                    }
                } else {
                    requests.add(interstitialInfo);
                }
            } else {
                requests.add(splashInfo);
            }
        } else {
            requests.add(splashInfo);
            requests.add(rewardInfo);
            requests.add(interstitialInfo);
            requests.add(nativeInfo);
        }
        GMMediationAdSdk.preload(activity, requests, 2, 2);
    }

    /**
     * Checks only this view's own state, in order: attached, visibility, then alpha. It returns
     * the first problem found, or null when the view is attached, VISIBLE and not fully
     * transparent.
     */
    public static String getViewVisibilityIssue(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == View.GONE) {
            return "viewGone";
        }
        if (visibility == View.INVISIBLE) {
            return "viewInvisible";
        }
        if (visibility != View.VISIBLE) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }

    public static void logOmidError(String str, Exception exception) {
        int i = com.iab.omid.library.mmadbridge.b.a;
        // Logs at error level with tag OMIDLIB and the exception's stack trace.
        Log.e("OMIDLIB", str, exception);
    }

    public static void sendWebPlayerError(String str, String eventId, String message) {
        com.unity3d.services.core.webview.a webViewApp = com.unity3d.services.core.webview.a.e;
        // Does nothing while the static instance is null. Otherwise it forwards eventId, message
        // and str, in that order, on the web player channel as an error.
        if (webViewApp != null) {
            webViewApp.c(com.unity3d.services.core.webview.c.WEBPLAYER, com.unity3d.services.ads.webplayer.c.ERROR, eventId, message, str);
        }
    }

    public static void registerBroadcastReceiver(String name, String dataScheme, String[] actions) {
        // Any receiver already stored under this name is unregistered first, so each name maps to
        // at most one live registration.
        unregisterReceiver(name);
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        if (dataScheme != null) {
            // Without a scheme, the filter matches intents by action alone; with one, only intents
            // whose data has that scheme match.
            intentFilter.addDataScheme(dataScheme);
        }
        if (broadcastReceivers == null) {
            // The map is created lazily here because unregisterAllReceivers resets it to null.
            broadcastReceivers = new HashMap<>();
        }
        com.unity3d.services.core.broadcast.c receiver = new com.unity3d.services.core.broadcast.c(name);
        broadcastReceivers.put(name, receiver);
        com.unity3d.services.core.properties.a.c.registerReceiver(receiver, intentFilter);
    }

    public static void unregisterAllReceivers() {
        if (broadcastReceivers != null) {
            // The loop only reads the map; setting it to null afterwards drops every entry at
            // once.
            for (String str : broadcastReceivers.keySet()) {
                com.unity3d.services.core.properties.a.c.unregisterReceiver(broadcastReceivers.get(str));
            }
            broadcastReceivers = null;
        }
    }

    public static void sendBannerResized(String str, int left, int top, int right, int bottom, float alpha) {
        com.unity3d.services.core.webview.a webViewApp = com.unity3d.services.core.webview.a.e;
        if (webViewApp != null) {
            // Does nothing while the static instance is null; otherwise it sends the banner id,
            // the four edges and alpha as a resize event.
            webViewApp.c(com.unity3d.services.core.webview.c.BANNER, com.unity3d.services.banners.bridge.a.BANNER_RESIZED, str, left, top, right, bottom, alpha);
        }
    }

    public static void unregisterReceiver(String name) {
        // Unknown names, and calls made before any registration, are ignored.
        if (broadcastReceivers != null && broadcastReceivers.containsKey(name)) {
            com.unity3d.services.core.properties.a.c.unregisterReceiver(broadcastReceivers.get(name));
            broadcastReceivers.remove(name);
        }
    }

    // isThrottleFirst == true subscribes without throttling; otherwise clicks are throttled to 300 ms
    @BindingAdapter(requireAll = false, value = {"onClickCommand", "isThrottleFirst"})
    public static void bindCommand(View view, BindingCommand command, boolean isThrottleFirst) {
        // With requireAll = false, a layout that sets only onClickCommand passes false here, so
        // the throttled path is the default.
        if (isThrottleFirst) {
            Objects.requireNonNull(view, "view == null");
            com.jakewharton.rxbinding2.view.RxView.clicks(view).subscribe(new ClickCommandConsumer(command));
            return;
        }
        Objects.requireNonNull(view, "view == null");
        // throttleFirst passes a click, then drops further clicks for 300 ms. For clicks at 0, 100
        // and 350 ms, those at 0 and 350 run the command.
        com.jakewharton.rxbinding2.view.RxView.clicks(view).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new ThrottledClickCommandConsumer(command));
    }
}

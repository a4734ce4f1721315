/*
 * Streams an HTTP response to a file in 8 KB chunks on OkHttp's thread, reporting percent progress
 * when the length is known. Network errors, non-2xx answers and read or write errors go to
 * onFailure. Otherwise onSuccess follows once the file is written and the response closed.
 */
package com.dordevan.yijian.net.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into dir/fileName; callbacks run on OkHttp's worker thread.
 */
public class FileDownloader {
    public static FileDownloader instance;
    public OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onProgress(int progress);

        void onFailure(Exception e);

        void onSuccess(File file);
    }

    public void download(String url, String dir, String fileName, final DownloadCallback callback) {
        final File file = new File(dir, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it takes the same onFailure path
                    // as a broken stream; a 404, for example, reports "HTTP 404".
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported at all.
                    long total = response.body().contentLength(), done = 0;
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int len; (len = in.read(buf)) != -1; ) {
                            out.write(buf, 0, len);
                            done += len;
                            // With total 200000 and done 50000, 50000*100/200000 gives 25. The
                            // math runs in long before the cast, and the same percent can be
                            // reported for several chunks in a row.
                            if (total > 0) callback.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                } finally {
                    response.close();
                }
                // Reached only when the try ended normally and the finally has closed the
                // response.
                callback.onSuccess(file);
            }
        });
    }
}

/*
 * Holds settings for a local file server that HttpCallback reads, and provides a static helper
 * that makes a blocking HTTP call and returns the response body as text. request builds a
 * form-encoded string from params, writes it to the connection's output stream and returns the
 * body on HTTP 200. It returns null on any other status or on any exception.
 */
package com.dordevan.yijian.utils;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpRequest {

    static {
        new com.koushikdutta.async.http.server.AsyncHttpServer();
    }

    public com.koushikdutta.async.http.server.AsyncHttpServer server = new com.koushikdutta.async.http.server.AsyncHttpServer();
    public int port = 5000;
    public int timeoutMillis = 5000;
    /**
     * HttpCallback joins this with fileName, which by default gives the Download folder on
     * external storage plus "safeDrive.pdf".
     */
    public String directory = Environment.getExternalStorageDirectory() + File.separator + "Download";
    public String fileName = "safeDrive.pdf";

    public static String request(String mUrl, HashMap<String,Object> params) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if(params != null) {
                int pos = 0;
                for (String key : params.keySet()) {
                    if (pos > 0) {
                        stringBuilder.append("&");
                    }
                    // Keys are sent as they are, while values are URL-encoded as UTF-8. For
                    // example, {q: "a b"} gives "q=a+b". Each value is cast to String, so a value
                    // of any other type throws, the outer catch handles it and the method returns
                    // null. The pairs follow HashMap iteration order.
                    stringBuilder.append(String.format("%s=%s", key, URLEncoder.encode((String) params.get(key), "utf-8")));
                    pos++;
                }
            }

            byte[] data = stringBuilder.toString().getBytes();
            URL url = new URL(mUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A connect or read that takes longer than 5 seconds throws, and the outer catch turns
            // it into a null result.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            conn.connect();
            // The streams are closed even when writing or reading fails.
            try (DataOutputStream dos = new DataOutputStream(conn.getOutputStream())) {//获得写出流
                dos.write(data);//写出請求参数
                dos.flush();
            }

            // Only 200 counts as success. Other 2xx codes such as 201 or 204 go to the failure
            // branch and return null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String result = null;
                try (InputStream inputStream = conn.getInputStream()) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    baos.close();
                    byte[] byteArray = baos.toByteArray();
                    // The bytes are decoded with the platform default charset.
                    result = new String(byteArray);
                } catch (Exception e) {
                    // If reading fails, the error is logged and result stays null. That null is
                    // then logged and returned from the success branch.
                    Log.e("HttpClientUtil", e.toString());
                }
                Log.e("HttpClientUtil", mUrl + "请求成功，result--->" + result);
                return result;
            } else {
                Log.e("HttpClientUtil", mUrl + "请求失败" + conn.getResponseCode());
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e("HttpClientUtil", e.toString());
        }
        // This is reached after a non-200 response or any exception outside the read block.
        return null;
    }

}

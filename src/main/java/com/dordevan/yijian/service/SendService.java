/*
 * Runs the sending side: an AsyncHttpServer on port 5000 routes every OPTIONS, GET and POST
 * request to onRequest, which answers by path. The lists to offer arrive earlier through
 * FILE_BROAD broadcasts, handled by FileReceiver and kept in the six list fields. A receiver then
 * calls /connect, /getAllFiles for names and counts, and /getFileDetails once per item, and each
 * item served is recorded and reported in a SEND_BROAD progress broadcast. Receiving the contacts
 * list (type 5) after /connect has set receiverUrl starts a ReadyNotifier thread.
 */
package com.dordevan.yijian.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileBeanForUser;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.dordevan.yijian.utils.HttpRequest;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.AsyncHttpServerResponseImpl;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SendService extends Service implements HttpServerRequestCallback {
    public FileReceiver fileReceiver;
    /**
     * Built from the ip query parameter of /connect plus this server's own port.
     */
    public String receiverUrl;             //接收端地址
    public int port = 5000;      //服务端端口
    public AsyncHttpServer httpServer;                   //服务端实例
    /**
     * Null until FileReceiver stores a list; a null list is offered as an empty name list and gets
     * 404 on detail requests.
     */
    public ArrayList<File> type0Files = null;
    public ArrayList<File> type1Files = null;
    public ArrayList<File> type2Files = null;
    public ArrayList<File> type3Files = null;
    public ArrayList<MyAppInfo> appInfos = null;
    public ArrayList<ContactInfo> contacts = null;

    @Override
    public void onCreate() {
        super.onCreate();
        fileReceiver = new FileReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("FILE_BROAD");
        AppUtils.registerAppReceiver(this, fileReceiver, filter);
        new HttpRequest();
        httpServer = new AsyncHttpServer();                   //创建一个服务端
        // The pattern [\d\D]* matches any path, so all routing is done by hand in onRequest.
        httpServer.addAction("OPTIONS", "[\\d\\D]*", this);
        httpServer.addAction("GET", "[\\d\\D]*", this);
        httpServer.addAction("POST", "[\\d\\D]*", this);
        httpServer.listen(port);             //监听的端口
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Make it sticky
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileReceiver != null)
            unregisterReceiver(fileReceiver);
        if(httpServer != null){
            httpServer.stop();
        }
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    // 实现HttpServerRequestCallback的onRequest，处理接收端的各项请求
    @Override
    public void onRequest(final AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        String path = request.getPath();
        System.out.println("客户端请求连接path:"+path);
        // Paths are matched with contains and in this order, so a path holding several keywords is
        // handled by the first test that matches.
        if (path.contains("/connect")){
            System.out.println("客户端请求连接path:"+path);
            Multimap multimap = request.getQuery();
            System.out.println("onRequest:Multimap= " + multimap.getString("ip"));
            // 校验解析得来的ip地址格式，不是IP地址则拒绝连接
            String ip = multimap.getString("ip");
            // A missing ip, or one not matching Patterns.IP_ADDRESS, gets 400 and leaves
            // receiverUrl unchanged.
            if (ip == null || !Patterns.IP_ADDRESS.matcher(ip).matches()) {
                response.code(400).end();
                return;
            }
            receiverUrl = "http://" + ip +":" +port;
            HashMap<String, Object> result = new HashMap<>();
            // The reply body is this map serialized by AppUtils.toJson, holding only code 0;
            // CONNECT_SUCCESS is broadcast after it is sent.
            result.put("code", 0);
            String resultString = AppUtils.toJson(result);
            ((AsyncHttpServerResponseImpl) response).send(resultString);

            Intent intent = new Intent("CONNECT_SUCCESS");
            intent.putExtra("isSend", true);
            sendBroadcast(intent);
        } else if (path.contains("/getAllFiles")) {
            //获取所有文件列表
            System.out.println("收到客户端请求获取所有文件");
            HashMap<String, Object> params = new HashMap<>();
            // Keys 0 to 3 always hold name lists, empty when no list was chosen, since the
            // receiver reads them with getJSONArray; keys 4 and 5 are only counts.
            params.put("0", toFileBeans(type0Files));
            params.put("1", toFileBeans(type1Files));
            params.put("2", toFileBeans(type2Files));
            params.put("3", toFileBeans(type3Files));
            params.put("4", appInfos == null ? 0 : appInfos.size());
            params.put("5", contacts == null ? 0 : contacts.size());
            String resultString = AppUtils.toJson(params);
            ((AsyncHttpServerResponseImpl) response).send(resultString);
        } else if (path.contains("/getFileDetails")) {
            // 获取某个类型的某个文件
            Multimap multimap = request.getQuery();
            // A missing or non-numeric type or index makes parseInt throw before any reply is
            // written.
            int transferType = Integer.parseInt(multimap.getString("type"));
            int index = Integer.parseInt(multimap.getString("index"));
            Intent intent = new Intent("SEND_BROAD");
            // SEND_FILE_TYPE tells listeners which list the progress belongs to.
            intent.putExtra("SEND_FILE_TYPE", transferType);
            switch (transferType) {
                case 0:
                    // The bounds test excludes null lists and indexes past the end, which then
                    // fall through to the 404 below.
                    if(type0Files != null && type0Files.size() > index ){
                        File file = type0Files.get(index);
                        ((AsyncHttpServerResponseImpl) response).sendFile(file);

                        // Progress counts this index as the latest one sent: index 2 of 4 files
                        // gives (2 + 1) * 100 / 4 = 75.
                        int progress = (index + 1) * 100/type0Files.size();
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        // Recorded with the flag true, while ReceiverService records what it
                        // receives with false.
                        ConfigUtils.recordFile(this, true, transferType, type0Files.get(index));
                    }
                    break;
                case 1:
                    if(type1Files != null && type1Files.size() > index ){
                        File file = type1Files.get(index);
                        ((AsyncHttpServerResponseImpl) response).sendFile(file);

                        int progress = (index + 1) * 100/type1Files.size();
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        ConfigUtils.recordFile(this, true, transferType, type1Files.get(index));
                    }
                    break;
                case 2:
                    if(type2Files != null && type2Files.size() > index ){
                        File file = type2Files.get(index);
                        ((AsyncHttpServerResponseImpl) response).sendFile(file);

                        int progress = (index + 1) * 100/type2Files.size();
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        ConfigUtils.recordFile(this, true, transferType, type2Files.get(index));
                    }
                    break;
                case 3:
                    if(type3Files != null && type3Files.size() > index ){
                        File file = type3Files.get(index);
                        ((AsyncHttpServerResponseImpl) response).sendFile(file);

                        int progress = (index + 1) * 100/type3Files.size();
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        ConfigUtils.recordFile(this, true, transferType, type3Files.get(index));
                    }
                    break;
                case 4:
                    // Apps and contacts go out as one JSON object whose "data" key holds the whole
                    // list, so index is not used and progress is 100 at once.
                    if (appInfos != null) {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("data", appInfos);
                        String resultString = AppUtils.toJson(result);
                        ((AsyncHttpServerResponseImpl) response).send(resultString);
                        int progress = 100;
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        ConfigUtils.recordApps(this, true, transferType, appInfos);
                    }
                    break;
                case 5:
                    if (contacts != null) {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("data", contacts);
                        String resultString = AppUtils.toJson(result);
                        ((AsyncHttpServerResponseImpl) response).send(resultString);

                        int progress = 100;
                        intent.putExtra("SEND_FILE_PROGRESS", progress);

                        ConfigUtils.recordContacts(this, true, transferType, contacts);
                    }
                    break;
            }
            // Nothing was sent for an unknown type or index, or a list not chosen yet.
            if (!intent.hasExtra("SEND_FILE_PROGRESS")) {
                response.code(404).end();
                return;
            }
            // Progress is broadcast only after the file or JSON reply call has been made.
            sendBroadcast(intent);
        } else if (path.contains("/ready")) {
            // The ready call is passed on as a SEND_READY broadcast and answered with an empty
            // reply.
            sendBroadcast(new Intent("SEND_READY"));
            response.end();
        } else {
            response.code(404).end();
        }
    }

    // 由文件路径List,生成文件名List
    public ArrayList<FileBeanForUser> toFileBeans(ArrayList<File> list){
        ArrayList<FileBeanForUser> fileBeans = new ArrayList<>();
        // A null list yields an empty list rather than null, which keeps the JSON key present.
        if (list == null)
            return fileBeans;
        for(int i = 0; i<list.size();i++){
            // Only the bare file name goes out; the receiver asks for files by type and index,
            // never by path.
            FileBeanForUser fileBean = new FileBeanForUser(list.get(i).getName());
            fileBeans.add(fileBean);
        }
        return fileBeans;
    }

    public class FileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() == null) return;
            // Bundle.getInt returns 0 when "type" is absent, so such a broadcast is treated as
            // type 0.
            int type = intent.getExtras().getInt("type");
            switch (type) {
                case 0:
                    // Each broadcast replaces the earlier list of that type.
                    type0Files = (ArrayList<File>) intent.getExtras().get("data");
                    break;
                case 1:
                    type1Files = (ArrayList<File>) intent.getExtras().get("data");
                    break;
                case 2:
                    type2Files = (ArrayList<File>) intent.getExtras().get("data");
                    break;
                case 3:
                    type3Files = (ArrayList<File>) intent.getExtras().get("data");
                    break;
                case 4:
                    appInfos = (ArrayList<MyAppInfo>) intent.getExtras().get("data");
                    break;
                case 5:
                    // Type 5 alone starts ReadyNotifier, so lists of other types broadcast after
                    // it are stored but trigger no new notice.
                    contacts = (ArrayList<ContactInfo>) intent.getExtras().get("data");
                    // Without a connected receiver the contacts are still stored, but only a toast
                    // is shown and no thread starts.
                    if (TextUtils.isEmpty(receiverUrl)) {
                        System.out.println("服务器端接收到的客户端IP为null");
                        AppUtils.showPrimaryToast(SendService.this, "还未连接接收端");
                        return;
                    }
                    // ReadyNotifier runs on a new thread rather than inside onReceive.
                    new Thread(new ReadyNotifier(SendService.this)).start();
                    break;
            }
        }
    }
}

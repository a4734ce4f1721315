/*
 * Drives the receiving side of a transfer against the sender's HTTP server on port 5000. A
 * SCAN_BROAD broadcast supplies the sender's IP and starts a connect request. A SEND_READY
 * broadcast, or onRequest, runs fetchFileList, which loads the per-type name lists and counts.
 * Then receiveNextFile fetches one item at a time, and each success calls receiveNextFile again.
 * The total and received counters are state shared between these steps and
 * ReceiverResponseObserver, and the chain ends with RECEIVER_FINISH or stops once an error is
 * broadcast.
 */
package com.dordevan.yijian.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dordevan.yijian.bean.FileBeanForUser;
import com.dordevan.yijian.net.utils.FileDownloader;
import com.dordevan.yijian.utils.AlbumPaths;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.dordevan.yijian.utils.HttpRequest;
import com.dordevan.yijian.utils.NetworkUtils;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverService extends Service implements HttpServerRequestCallback {
    /**
     * Filled by fetchFileList with the names for types 0 to 3, keyed by type. receiveNextFile
     * reads one entry of a list by index, and the map is cleared when everything has been
     * received.
     */
    public HashMap<Integer, ArrayList<FileBeanForUser>> fileListsByType = new HashMap<>();
    public int totalType0 = 0; // 第一项类型所有文件数
    public int totalType1 = 0; // 第二项类型所有文件数
    public int totalType2 = 0; // 第三项类型所有文件数
    public int totalType3 = 0; // 第四项类型所有文件数
    /**
     * Apps and contacts are counted here but fetched as one list each, so their done counters jump
     * straight to the total.
     */
    public int totalApps = 0; // 第五项类型所有文件数
    public int totalContacts = 0; // 第六项类型所有文件数
    public ScanReceiver scanReceiver;
    public Context context;
    /**
     * Each of these counters is also the index of the next file of that type to request, and it is
     * raised only after a download succeeds.
     */
    public int sentType0 = 0; // 已接收第一项类型数
    public int sentType1 = 0; // 已接收第二项类型数
    public int sentType2 = 0; // 已接收第三项类型数
    public int sentType3 = 0; // 已接收第四项类型数
    public int appsDone = 0; // 已接收第五项类型数
    public int contactsDone = 0; // 已接收第六项类型数

    /**
     * Base URL of the sender, set from the scan result; requests append paths such as /getAllFiles
     * to it.
     */
    public String serverUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        scanReceiver = new ScanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCAN_BROAD");
        filter.addAction("SEND_READY");
        // ScanReceiver handles both actions: SCAN_BROAD starts connecting, and anything else
        // (SEND_READY) fetches the file list.
        AppUtils.registerAppReceiver(this, scanReceiver, filter);
        new HttpRequest();
        new AsyncHttpServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Make it sticky
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanReceiver != null)
            unregisterReceiver(scanReceiver);
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // Any request reaching this callback restarts the batch with a fresh file list; neither
        // request nor response is read.
        fetchFileList();
    }

    // 解析Json
    public ArrayList<FileBeanForUser> parseFileBeans(JSONArray jsonArray) {
        ArrayList<FileBeanForUser> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = null;
            try {
                jo = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Entries that are not JSON objects or have no "name" are skipped instead of failing
            // the whole parse.
            if (jo != null && jo.has("name")) {
                FileBeanForUser fileBean = new FileBeanForUser(jo.optString("name"));
                result.add(fileBean);
            }
        }
        return result;
    }

    // 只保留文件名本身，去掉路径部分
    private static String plainFileName(String name) {
        if (name == null) {
            return null;
        }
        // File.getName keeps only the part after the last separator, e.g. "photos/a/b.jpg" gives
        // "b.jpg", so the saved file lands directly in savePath.
        String base = new File(name).getName();
        // Empty names and the directory references "." and ".." (as from "dir/..") name no file,
        // so they are rejected with null.
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    // 接收扫描结果与发送就绪广播
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SCAN_BROAD".equals(intent.getAction())){
                if (intent.getExtras()!=null) {
                    // The scan broadcast carries the sender's IP in the SCAN_IP extra; the port is
                    // fixed at 5000, matching the port the sender listens on.
                    serverUrl = "http://" + intent.getExtras().getString("SCAN_IP") + ":5000";
                    System.out.println("获取扫描通知结果："+serverUrl);
                    if (TextUtils.isEmpty(serverUrl)) {
                        System.out.println("客户端接识别的服务端IP为null");
                        AppUtils.showPrimaryToast(ReceiverService.this, "还未连接发送端");
                        return;
                    }
                    // 发起链接请求
                    String localIp = NetworkUtils.getLocalIpAddress(ReceiverService.this);
                    // ConnectRequest runs on an IO thread with this device's IP, and
                    // ConnectResultObserver gets its result on the main thread.
                    Observable.create(new ConnectRequest(ReceiverService.this, localIp))
                            .subscribeOn(Schedulers.io())               //在IO线程进行网络请求,对应下方Subscriber
                            .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果,对应上方Subscriber
                            .subscribe(new ConnectResultObserver(ReceiverService.this)); //添加订阅者
                }
            } else {
                fetchFileList();
            }
        }
    }

    // 接收端获取文件列表
    public void fetchFileList() {
        // Counters are reset before the list request, so a repeated SEND_READY starts the new
        // batch from index 0 of every type.
        sentType0 = sentType1 = sentType2 = sentType3 = appsDone = contactsDone = 0; // 每批从0开始计数
        // 获取信息流 并回调
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                String uri = serverUrl + "/getAllFiles";
                // This is a blocking call, allowed here because subscribeOn puts this block on an
                // IO thread.
                String result = HttpRequest.request(uri, null);
                JSONObject resultJO = new JSONObject(result);
                // getJSONArray throws JSONException when a key is missing or is not an array; that
                // exception reaches onError and becomes RECEIVER_ERROR.
                JSONArray jsonArray0 = resultJO.getJSONArray("0");
                if (jsonArray0 != null) {
                    totalType0 = jsonArray0.length();
                    fileListsByType.put(0, parseFileBeans(jsonArray0));
                }
                JSONArray jsonArray1 = resultJO.getJSONArray("1");
                if (jsonArray1 != null) {
                    totalType1 = jsonArray1.length();
                    fileListsByType.put(1, parseFileBeans(jsonArray1));
                }
                JSONArray jsonArray2 = resultJO.getJSONArray("2");
                if (jsonArray2 != null) {
                    totalType2 = jsonArray2.length();
                    fileListsByType.put(2, parseFileBeans(jsonArray2));
                }
                JSONArray jsonArray3 = resultJO.getJSONArray("3");
                if (jsonArray3 != null) {
                    totalType3 = jsonArray3.length();
                    fileListsByType.put(3, parseFileBeans(jsonArray3));
                }
                // Keys 4 and 5 hold counts, not lists, because apps and contacts are fetched later
                // as one JSON list each.
                totalApps = resultJO.getInt("4");   //0 则说明发送端应用为0
                totalContacts = resultJO.getInt("5");
                System.out.println("获取有哪些文件可以下载："+result);
                // Only onComplete is emitted, so the observer's onNext never runs and completion
                // alone starts the transfer.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer mass) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any network or JSON failure above ends the batch here, and no retry is
                        // made.
                        sendBroadcast(new Intent("RECEIVER_ERROR"));
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the counts and lists are in place.
                        receiveNextFile(); //开始传输第一个分类
                    }
                });
    }

    // 接收下一个待传输的文件或数据，全部完成后发出结束广播
    public void receiveNextFile() {
        boolean hasFile = false; //是否仍有文件待接收
        int index = 0;      // 某个类型中第几个  比如图片发送到第几个
        int transferType = 0;  // 传输项目类型，比如联系人或是应用
        // Types are served in the order 0, 1, 3, 2, then apps, then contacts. For example, with
        // totals 2, 0, 1, 1 for types 0 to 3 and no apps or contacts, successive calls fetch type
        // 0 index 0, type 0 index 1, type 3 index 0, type 2 index 0, and then finish.
        if (sentType0 < totalType0) {   // 如果第一项类型传输未完成
            transferType = 0;           // 默认传输类型
            index = sentType0;
            hasFile = true;
        } else if (sentType1 < totalType1) {
            transferType = 1;
            index = sentType1;
            hasFile = true;
        } else if (sentType3 < totalType3) {
            transferType = 3;
            index = sentType3;
            hasFile = true;
        } else if (sentType2 < totalType2) {
            transferType = 2;
            index = sentType2;
            hasFile = true;
        } else if (appsDone < totalApps) {
            transferType = 4;
        } else if (contactsDone < totalContacts) {
            transferType = 5;
        } else {
            // 全部接收完成
            fileListsByType.clear();
            sendBroadcast(new Intent("RECEIVER_FINISH"));
            return;
        }

        if (hasFile) {
            String savePath;
            // Types 0 and 1 go to an album folder so the media scan after download can index them;
            // the other types go to Download on external storage.
            if(transferType == 0 || transferType == 1){
                savePath = AlbumPaths.defaultPath;
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer != null && manufacturer.length() > 0) {
                    String model = Build.MODEL;
                    // Only the listed vivo models change the folder; Xiaomi and all other makers
                    // keep AlbumPaths.defaultPath.
                    switch (manufacturer.toLowerCase()) {
                        case "xiaomi":
                            break;
                        case "vivo":
                            // 部分vivo机型使用单独的相册目录
                            if ("vivo X9".equals(model)) {
                                savePath = AlbumPaths.vivoX9Path;
                            } else if ("vivo y66".equals(model) || "vivo Y66".equals(model)) {
                                savePath = AlbumPaths.vivoY66Path;
                            }
                            break;
                    }
                }
                System.out.println("返回相册地址=====" + savePath);
            }else{
                savePath = Environment.getExternalStorageDirectory() + File.separator + "Download";
            }
            String param = "?type=" + transferType + "&index=" + index;     // 参数1 传送类型type，      参数2 传输参数index
            // index equals the number of files of this type already received, so it is the next
            // unreceived entry of the list from /getAllFiles.
            FileBeanForUser fileBean = fileListsByType.get(transferType).get(index); // 获取传送文件集合，然后从中得到索引为index的文件
            // The sender's name is reduced to a bare file name; an unusable one ends the chain
            // with RECEIVER_ERROR instead of skipping the file.
            String fileName = plainFileName(fileBean.getName());
            if (fileName == null) {
                System.out.println("下载失败：文件名无效");
                sendBroadcast(new Intent("RECEIVER_ERROR"));
                return;
            }
            // The downloader is shared through a static field and created on first use.
            if (FileDownloader.instance == null) {
                FileDownloader.instance = new FileDownloader();
            }
            // transferType is reassigned above, so it is not effectively final; this copy lets the
            // anonymous callback capture it.
            final int type = transferType;
            FileDownloader.instance.download(serverUrl + "/getFileDetails" + param, savePath, fileName, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("下载失败：" + e.getMessage());
                        // A failed download stops the chain, because receiveNextFile is not called
                        // again.
                        sendBroadcast(new Intent("RECEIVER_ERROR"));
                    }

                    @Override
                    public void onProgress(int progress) { }

                    @Override
                    public void onSuccess(File file) {
                        if(type == 0 || type == 1){
                            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);//更新图库
                        }
                        // The counter is raised before dividing. For example, sentType0 2 with
                        // totalType0 5 gives 3 * 100 / 5 = 60. The total is at least 1 here,
                        // because this type was only chosen while its sent count was below it.
                        int progress = 0;
                        switch (type) { // 计算当前传输进度
                            case 0:
                                progress = (++sentType0) * 100 / totalType0;
                                break;
                            case 1:
                                progress = (++sentType1) * 100 / totalType1;
                                break;
                            case 2:
                                progress = (++sentType2) * 100 / totalType2;
                                break;
                            case 3:
                                progress = (++sentType3) * 100 / totalType3;
                                break;
                        }
                        ConfigUtils.recordFile(context, false, type, file); //缓存已经传输的文件

                        Intent intent = new Intent("RECEIVER_BROAD");
                        intent.putExtra("type", type);
                        intent.putExtra("SEND_FILE_PROGRESS", progress);
                        sendBroadcast(intent);
                        // Each success starts the next download from inside the callback, so files
                        // arrive strictly one after another.
                        receiveNextFile();     // 传完一个文件后，来继续传下一个文件
                    }
                });
        } else if (TextUtils.isEmpty(serverUrl)) {
            System.out.println("客户端接识别的服务端IP为null");
            AppUtils.showPrimaryToast(ReceiverService.this, "还未连接发送端");
        } else {
            // FileDetailsSource fetches the whole app or contact list; ReceiverResponseObserver
            // stores it and calls receiveNextFile again.
            Observable.create(new FileDetailsSource(ReceiverService.this, transferType))
                    .subscribeOn(Schedulers.io())                   // 在IO线程进行网络请求，对应下方 Subscriber
                    .observeOn(AndroidSchedulers.mainThread())      // 回到主线程去处理请求结果，对应下方 Subscriber
                    .subscribe(new ReceiverResponseObserver(ReceiverService.this, transferType));
        }
    }
}

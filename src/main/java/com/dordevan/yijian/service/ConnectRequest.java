/*
 * Asks the server to connect this device as an RxJava source: it sends the ip to the /connect
 * endpoint and turns the JSON reply into a single item, 0 for success or -1 for failure, and then
 * completes. Exceptions from the request or from JSON parsing escape subscribe, and
 * Observable.create delivers them to the observer as an error.
 */
package com.dordevan.yijian.service;

import android.text.TextUtils;

import com.dordevan.yijian.utils.HttpRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class ConnectRequest implements ObservableOnSubscribe<Integer> {

    public final ReceiverService service;
    public final String ip;
    public ConnectRequest(ReceiverService service,String ip){
        this.service = service;
        this.ip = ip;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        //请求服务器连接接口
        HashMap<String,Object> params = new HashMap<>();
        //准备请求参数（使用HashMap）
        params.put("ip",ip);
        //执行请求
        String result = HttpRequest.request(service.serverUrl + "/connect?ip="+ URLEncoder.encode(ip,"utf-8"),params);

        System.out.println("调用服务器连接返回结果："+result);

        // A null or empty reply counts as failure and is never parsed.
        if (!TextUtils.isEmpty(result)){
            JSONObject object = new JSONObject(result);
            //请求状态
            if (object.has("code") && object.getInt("code")==0){
               //连接成功
                emitter.onNext(0);
            }else{
                //连接失败
                emitter.onNext(-1);
            }
        }else{
            emitter.onNext(-1);
        }
        // Completion follows the single item on each path that does not throw.
        emitter.onComplete();
    }
}

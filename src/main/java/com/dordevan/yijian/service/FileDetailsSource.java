/*
 * Runs, on subscription, a blocking request to the sender's /getFileDetails endpoint for one
 * transfer type and emits the raw response text as a single item.
 */
package com.dordevan.yijian.service;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.dordevan.yijian.utils.HttpRequest;

public class FileDetailsSource implements ObservableOnSubscribe<String> {
    public final int transferType;
    public final ReceiverService receiver;

    //获取某个类型的某个文件
    public FileDetailsSource(ReceiverService receiver, int transferType) {
        this.receiver = receiver;
        this.transferType = transferType;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        // Index is fixed at 0, because the sender's type 4 and 5 handlers reply with their whole
        // list and never read index.
        String param = "?type="+transferType+"&index="+0;//根据传送类型获取某个文件
        String result = HttpRequest.request(receiver.serverUrl + "/getFileDetails" + param, null);
        System.out.println("调用服务器连接返回结果："+result);
        emitter.onNext(result);
    }
}

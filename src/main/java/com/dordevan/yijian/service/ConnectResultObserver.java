/*
 * Reacts to the 0 or -1 result of a connect request. A 0 broadcasts a CONNECT_SUCCESS intent. Any
 * other value shows a toast asking the user to join the same Wi-Fi as the sending phone.
 * Subscription and completion need no handling.
 */
package com.dordevan.yijian.service;

import android.content.Intent;

import com.dordevan.yijian.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ConnectResultObserver implements Observer<Integer> {

    public final ReceiverService service;
    public ConnectResultObserver(ReceiverService service){
        this.service = service;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        if (integer==0){
            //数据连接成功
            Intent intent = new Intent("CONNECT_SUCCESS");
            // isSend false tags the success broadcast as coming from the receiving side.
            intent.putExtra("isSend",false);
            service.sendBroadcast(intent);
        }else{
            AppUtils.showPrimaryToast(service.context,"请确保和发送文件的手机连接同一个WIFI！");
        }
    }

    /**
     * Errors thrown by the request, such as a bad JSON reply, get the same toast as a failed
     * connection.
     */
    @Override
    public void onError(@NonNull Throwable e) {
        onNext(-1);
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Handles the reply to a type 4 or 5 request on the main thread. The JSON string's "data" array is
 * turned into app or contact records and stored on the receiving side. The service's done counter
 * for that type is then set to its total, a 100% progress broadcast goes out, and the service is
 * asked for the next item. A parse failure or stream error instead broadcasts RECEIVER_ERROR and
 * ends the chain, because receiveNextFile is then not called.
 */
package com.dordevan.yijian.service;

import android.content.Intent;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverResponseObserver implements Observer {
    public final ReceiverService receiver;
    public final int transferType;

    public ReceiverResponseObserver(ReceiverService receiver, int transferType) {
        this.receiver = receiver;
        this.transferType = transferType;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) { }

    @Override
    public void onNext(@NonNull Object response) {
        try {
            String json = (String)response;
            JSONObject jo = new JSONObject(json);
            // Type 4 means apps; every other type, in practice 5, is read as contacts.
            if (transferType == 4) {
                if (jo.has("data")) {
                    ArrayList<MyAppInfo> appArrayList = new ArrayList<>();
                    JSONArray jsonArray = jo.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int i=0;i<jsonArray.length();i++){
                            MyAppInfo appInfo = AppUtils.fromJson(jsonArray.get(i).toString(), MyAppInfo.class);
                            appArrayList.add(appInfo);
                        }
                        ConfigUtils.recordApps(receiver.context, false, transferType, appArrayList);
                    }
                }
                // This is set even when "data" is absent, so receiveNextFile sees this type as
                // finished and moves on instead of requesting it again.
                receiver.appsDone = receiver.totalApps;      // 已接收第五项类型数

            } else {
                if (jo.has("data")) {
                    ArrayList<ContactInfo> contactArrayList = new ArrayList<>();
                    JSONArray jsonArray = jo.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int i=0;i<jsonArray.length();i++){
                            ContactInfo contactInfo = AppUtils.fromJson(jsonArray.get(i).toString(), ContactInfo.class);
                            contactArrayList.add(contactInfo);
                        }
                        ConfigUtils.recordContacts(receiver.context, false, transferType, contactArrayList);
                    }
                }
                // As for apps, contactsDone now equals totalContacts, so the next call falls
                // through to the finish branch.
                receiver.contactsDone = receiver.totalContacts;
            }
            Intent intent = new Intent("RECEIVER_BROAD");
            intent.putExtra("type", transferType);
            intent.putExtra("SEND_FILE_PROGRESS", 100);
            receiver.sendBroadcast(intent);
            // Continues with contacts if any remain, otherwise ends the batch with
            // RECEIVER_FINISH.
            receiver.receiveNextFile();
        } catch (JSONException e) {
            e.printStackTrace();
            receiver.sendBroadcast(new Intent("RECEIVER_ERROR"));
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        receiver.sendBroadcast(new Intent("RECEIVER_ERROR"));
    }

    @Override
    public void onComplete() { }
}

/*
 * Refreshes the sign-in day grid. Each JSON entry becomes a SignInfo in the activity's signInfos
 * list, which is handed to dayAdapter, and the day text is set from how many entries are not in
 * status 0. A null or empty reply, or an error, leaves the text and adapter untouched, though the
 * list is still cleared.
 */
package com.dordevan.yijian.activity;

import com.dordevan.yijian.bean.SignInfo;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInfoCallback implements RequestCallback {
    private final VideoWithdrawActivity activity;

    public SignInfoCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.signInfos.clear();
        // Counts parsed entries whose sign status is 0.
        int tomMoneyTime = 0;

        JSONArray jsonArray = (JSONArray) result;
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (null != jsonObject) {
                        SignInfo signInfo = AppUtils.fromJson(jsonObject.toString(), SignInfo.class);
                        if (null != signInfo) {
                            activity.signInfos.add(signInfo);
                            if (signInfo.getSignStatus()==0){
                                tomMoneyTime += 1;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A bad entry is logged and skipped, and it is left out of the status-0 count.
                    e.printStackTrace();
                }
            }
            // Uses the raw array length, so an entry that failed to parse counts as not being in
            // status 0. For example, 7 entries with 3 in status 0 give a text starting with 4.
            activity.tv_subDay.setText(jsonArray.length() - tomMoneyTime + "天后现金失效");
            activity.dayAdapter.signInfos = activity.signInfos;
            activity.dayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}

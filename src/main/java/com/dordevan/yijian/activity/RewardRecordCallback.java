/*
 * Refreshes the withdraw screen's reward record grid. The reply's JSON entries are parsed into the
 * activity's rewardRecords list, which is handed to recordAdapter before the adapter is notified.
 * The empty-record tip is hidden when the reply has entries and shown when it is null or empty,
 * and errors are ignored.
 */
package com.dordevan.yijian.activity;

import android.view.View;

import com.dordevan.yijian.bean.RewardRecordInfo;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecordCallback implements RequestCallback{
    private final VideoWithdrawActivity activity;

    public RewardRecordCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Clearing first means each reply replaces the rows rather than appending to them.
        activity.rewardRecords.clear();

        JSONArray jsonArray = (JSONArray) result;
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (null != jsonObject) {
                        RewardRecordInfo record = AppUtils.fromJson(jsonObject.toString(), RewardRecordInfo.class);
                        if (null != record) {
                            activity.rewardRecords.add(record);
                        }
                    }
                } catch (JSONException e) {
                    // A bad entry is only logged, so the rest of the array still loads.
                    e.printStackTrace();
                }
            }
            // Hidden whenever the array has entries, even if none of them parsed.
            activity.tv_noRecordTip.setVisibility(View.GONE);
            // The adapter is given the activity's own list object, so later clears and refills
            // show up on its next notify.
            activity.recordAdapter.rewardRecords = activity.rewardRecords;
            activity.recordAdapter.notifyDataSetChanged();
        } else {
            // With a null or empty result the tip shows and the adapter drops the cleared rows.
            activity.tv_noRecordTip.setVisibility(View.VISIBLE);
            activity.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}

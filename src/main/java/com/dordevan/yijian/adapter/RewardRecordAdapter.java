/*
 * BaseAdapter over an in-memory list of RewardRecordInfo. Each cell is inflated from
 * item_reward_record, or reused, and shows the record's money prefixed with "+" and followed by 元.
 */
package com.dordevan.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.RewardRecordInfo;

import java.util.ArrayList;

/**
 * Grid of credited video rewards.
 */
public class RewardRecordAdapter extends BaseAdapter {
    /**
     * Used only to get the LayoutInflater for new cells.
     */
    public Context context;
    /**
     * Starts empty, so the grid has no cells until records are added to this list.
     */
    public ArrayList<RewardRecordInfo> rewardRecords = new ArrayList<>();

    public RewardRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rewardRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. Its text is overwritten below, so no old value
        // stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reward_record, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_recordMoney)).setText("+" + rewardRecords.get(position).getMoney() + "元");
        return convertView;
    }
}

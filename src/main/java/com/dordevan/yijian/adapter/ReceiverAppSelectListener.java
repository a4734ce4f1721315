/*
 * Toggles a row's position in AppInfoForReceiverAdapter.selectedPositions and sets the select box
 * to match; no listener is notified.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

public class ReceiverAppSelectListener implements View.OnClickListener {
    public final AppInfoForReceiverAdapter adapter;
    public final int position;
    public final BaseViewHolder holder;

    public ReceiverAppSelectListener(AppInfoForReceiverAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPositions.contains(position)) {
            // The Integer cast removes the value rather than the element at that index.
            adapter.selectedPositions.remove((Integer) position);
            holder.getView(R.id.iv_select).setSelected(false);
        } else {
            adapter.selectedPositions.add(position);
            holder.getView(R.id.iv_select).setSelected(true);
        }
    }
}

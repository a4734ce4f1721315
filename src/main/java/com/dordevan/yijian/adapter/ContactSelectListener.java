/*
 * Toggles one contact row in the adapter's selectedPositions and sets the select box to match. It
 * then reports the position and the box view to selectListener, if one is set.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

public class ContactSelectListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int position;
    public final BaseViewHolder holder;

    public ContactSelectListener(ContactAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPositions.contains(position)) {
            // The Integer cast picks remove(Object); with the int overload, position 3 in a list
            // holding only [3] would be read as index 3 and throw.
            adapter.selectedPositions.remove((Integer) position);
            holder.getView(R.id.iv_select).setSelected(false);
        } else {
            adapter.selectedPositions.add(position);
            holder.getView(R.id.iv_select).setSelected(true);
        }
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemChildClick(position, holder.getView(R.id.iv_select));
        }
    }
}

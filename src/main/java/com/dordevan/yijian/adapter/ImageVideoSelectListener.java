/*
 * Handler for the select mark on one image or video row. Each click flips whether the position is
 * in adapter.selectedPositions and redraws this holder's mark and overlay from the new state. It
 * then reports the click to selectListener through onItemChildClick, passing the mark view.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

/**
 * Toggles the selection, updating the mark and the overlay together, then reports it.
 */
public class ImageVideoSelectListener implements View.OnClickListener {
    public final ImageVideoAdapter adapter;
    public final int position;
    public final BaseViewHolder holder;

    public ImageVideoSelectListener(ImageVideoAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The new state is the opposite of membership, so a second click on the same row removes
        // the position it added.
        boolean selected = !adapter.selectedPositions.contains(position);
        if (selected) {
            adapter.selectedPositions.add(position);
        } else {
            // On a list, the Integer cast picks remove(Object). For position 3 in [0, 3], this
            // removes the value 3 and not the element at index 3.
            adapter.selectedPositions.remove((Integer) position);
        }
        holder.getView(R.id.iv_select).setSelected(selected);
        // The overlay is GONE, not INVISIBLE, when the row is not selected.
        holder.getView(R.id.iv_select_percent).setVisibility(selected ? View.VISIBLE : View.GONE);
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemChildClick(position, holder.getView(R.id.iv_select));
        }
    }
}

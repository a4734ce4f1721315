/*
 * Shows image or video files as item_file_image_video thumbnails that Glide loads from each file's
 * path. Mode 1 shows the time label and any other mode hides it. Selection is kept as positions in
 * selectedPositions: bindItem draws an overlay and the check state from it,
 * ImageVideoSelectListener handles taps on the box, and selectAll replaces the whole list and
 * redraws every row.
 */
package com.dordevan.yijian.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.svkj.basemvvm.utils.ImageTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageVideoAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * 1 shows tv_time on every row; any other value hides it.
     */
    public int mode = 0;
    public boolean selectable = true;

    public ImageVideoAdapter(RecyclerView recyclerView, List<File> data, int mode) {
        super(recyclerView, R.layout.item_file_image_video, data);
        this.mode = mode;
    }

    public void bindItem(BaseViewHolder holder, final File fileInfo, final int position) {
        // The overlay and the check state both come from the same list, so they always agree for a
        // row.
        holder.getView(R.id.iv_select_percent).setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_time).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_select).setSelected(selectedPositions.contains(position));
        holder.setVisible(R.id.iv_select, selectable);
        // centerCrop fills the cell, the background color covers both loading and failed loads,
        // and dontAnimate skips the crossfade when a recycled cell is refilled;
        // ImageTransformation(9) is applied last.
        com.bumptech.glide.Glide.with(context).load(fileInfo.getPath())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(com.svkj.basemvvm.R.color.load_img_bg).error(com.svkj.basemvvm.R.color.load_img_bg).priority(com.bumptech.glide.Priority.HIGH).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().transform(new ImageTransformation(9)))
                .into(((ImageView) holder.getView(R.id.iv_img_head)));
        holder.itemView.setOnClickListener(new ImageVideoClickListener(this, position, fileInfo));
        holder.getView(R.id.iv_select).setOnClickListener(new ImageVideoSelectListener(this, position, holder));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (File) data, position);
    }

    /**
     * Clearing first means false empties the selection, while true fills it with every index; for
     * example, 4 files give [0, 1, 2, 3]. A null dataList leaves it empty.
     */
    public void selectAll(boolean select) {
        selectedPositions.clear();
        if (select && dataList != null) {
            for (int j = 0; j < dataList.size(); j++) {
                selectedPositions.add(j);
            }
        }
        // A full refresh is needed because the check state and overlay of every row may have
        // changed.
        notifyDataSetChanged();
    }

    public ImageVideoAdapter(RecyclerView recyclerView, List<File> data, int mode, boolean selectable) {
        super(recyclerView, R.layout.item_file_image_video, data);
        this.mode = mode;
        this.selectable = selectable;
    }

}

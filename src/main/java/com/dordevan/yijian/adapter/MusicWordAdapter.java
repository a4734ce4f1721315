/*
 * Lists music or document files in item_file_music_word rows with a type icon, the file name and
 * its last-modified time. iconType 2 picks the document icon, and any other value picks the music
 * icon. Selection works as in ImageVideoAdapter: bindItem reads selectedPositions,
 * MusicWordSelectListener toggles it, and selectAll replaces it.
 */
package com.dordevan.yijian.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MusicWordAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * 2, the default, shows the document icon; any other value shows the music icon.
     */
    public int iconType = 2;
    public boolean selectable = true;

    public MusicWordAdapter(RecyclerView recyclerView, List<File> data, int iconType) {
        super(recyclerView, R.layout.item_file_music_word, data);
        this.iconType = iconType;
    }

    public void bindItem(BaseViewHolder holder, final File fileInfo, final int position) {
        holder.getView(R.id.iv_select).setSelected(selectedPositions.contains(position));
        holder.setVisible(R.id.iv_select, selectable);
        holder.setImageResource(R.id.iv_img_head, iconType == 2 ? R.drawable.ic_type_doc : R.drawable.ic_type_music);
        holder.setText(R.id.tv_name, fileInfo.getName());
        // lastModified returns 0 for a missing file, which then formats as the epoch in the
        // device's time zone.
        holder.setText(R.id.tv_date_file, dateFormat.format(new Date(fileInfo.lastModified())));
        holder.itemView.setOnClickListener(new MusicWordClickListener(this, position, fileInfo));
        holder.getView(R.id.iv_select).setOnClickListener(new MusicWordSelectListener(this, position, holder));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (File) data, position);
    }

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * false empties the selection; true selects indexes 0 through size minus 1, so 3 files give
     * [0, 1, 2]. Every row is redrawn afterwards.
     */
    public void selectAll(boolean select) {
        selectedPositions.clear();
        if (select && dataList != null) {
            for (int j = 0; j < dataList.size(); j++) {
                selectedPositions.add(j);
            }
        }
        notifyDataSetChanged();
    }

    public MusicWordAdapter(RecyclerView recyclerView, List<File> data, int iconType, boolean selectable) {
        super(recyclerView, R.layout.item_file_music_word, data);
        this.iconType = iconType;
        this.selectable = selectable;
    }

}

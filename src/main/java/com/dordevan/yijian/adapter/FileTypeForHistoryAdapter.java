/*
 * Binds file-type entries to the same item_file_type rows as FileTypeAdapter, but the count shown
 * is the entry's stored size rather than a list of chosen indexes. Row taps go to
 * FileTypeForHistoryClickListener along with the row position.
 */
package com.dordevan.yijian.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.FileTypeBean;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.dordevan.yijian.utils.AppUtils;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

public class FileTypeForHistoryAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;

    public FileTypeForHistoryAdapter(RecyclerView recyclerView, List<FileTypeBean> data) {
        super(recyclerView, R.layout.item_file_type, data);
    }

    public void bindItem(BaseViewHolder holder, final FileTypeBean fileInfo, final int position) {
        holder.setImageResource(R.id.iv_type_icon, AppUtils.getTypeIcon(fileInfo.getType()));
        holder.setText(R.id.tv_name, AppUtils.getFileTypeName(fileInfo.getType()));
        holder.setText(R.id.tv_size, fileInfo.getSize()+"");
        // Marked selected only for a positive size; a size of 0 or below leaves it plain.
        holder.getView(R.id.tv_size).setSelected(fileInfo.getSize() > 0);
        holder.itemView.setOnClickListener(new FileTypeForHistoryClickListener(this, position));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (FileTypeBean) data, position);
    }

}

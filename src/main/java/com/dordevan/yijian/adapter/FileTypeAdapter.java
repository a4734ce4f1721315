/*
 * Binds file-type entries to item_file_type rows. AppUtils supplies both the icon and the label
 * from the entry's type, and the count shows how many items of that type are chosen. Row taps are
 * handed to FileTypeClickListener along with the row position.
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

public class FileTypeAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;

    public FileTypeAdapter(RecyclerView recyclerView, List<FileTypeBean> data) {
        super(recyclerView, R.layout.item_file_type, data);
    }

    public void bindItem(BaseViewHolder holder, final FileTypeBean fileInfo, final int position) {
        holder.setImageResource(R.id.iv_type_icon, AppUtils.getTypeIcon(fileInfo.getType()));
        holder.setText(R.id.tv_name, AppUtils.getFileTypeName(fileInfo.getType()));
        // A null choice list shows "0"; otherwise the list size is shown, so three chosen indexes
        // show "3".
        holder.setText(R.id.tv_size, fileInfo.getChooseIndexs() == null ? "0" : fileInfo.getChooseIndexs().size() + "");
        // The count view is marked selected only when at least one item is chosen, so an empty
        // list and a null list look the same.
        holder.getView(R.id.tv_size).setSelected(fileInfo.getChooseIndexs() != null && fileInfo.getChooseIndexs().size() > 0);
        holder.itemView.setOnClickListener(new FileTypeClickListener(this, position));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (FileTypeBean) data, position);
    }

}

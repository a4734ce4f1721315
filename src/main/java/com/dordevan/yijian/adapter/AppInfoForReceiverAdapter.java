/*
 * Binds app records to item_file_app rows using a fixed generic app icon instead of a package
 * lookup, so records for apps missing from this device still show an icon. The select box is
 * always hidden, yet selectedPositions still sets its selected state and ReceiverAppSelectListener
 * toggles it. Row taps go to ReceiverAppClickListener, which opens the app or its store page.
 */
package com.dordevan.yijian.adapter;

import android.text.format.Formatter;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.MyAppInfo;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppInfoForReceiverAdapter extends BaseQuickAdapter {

    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    public AppInfoForReceiverAdapter(RecyclerView recyclerView, List<MyAppInfo> data) {
        super(recyclerView, R.layout.item_file_app, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (MyAppInfo) data, position);
    }

    public void bindItem(BaseViewHolder holder, final MyAppInfo fileInfo, final int position) {
        holder.getView(R.id.iv_select).setSelected(selectedPositions.contains(position));
        // Hidden on every row whatever selectedPositions holds; this adapter has no selectable
        // flag.
        holder.setVisible(R.id.iv_select, false);
        // A fixed resource, so no PackageManager call is made for each row.
        holder.setImageResource(R.id.iv_img_head, R.drawable.ic_type_app);
        holder.setText(R.id.tv_name, fileInfo.getName());
        holder.setText(R.id.tv_date_file, dateFormat.format(new Date(fileInfo.getTime())));
        holder.setText(R.id.tv_size_file, Formatter.formatFileSize(this.context, fileInfo.getSize()));
        holder.itemView.setOnClickListener(new ReceiverAppClickListener(this, position, fileInfo));
        holder.getView(R.id.iv_select).setOnClickListener(new ReceiverAppSelectListener(this, position, holder));
    }

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}

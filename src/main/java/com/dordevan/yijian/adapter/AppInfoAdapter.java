/*
 * Binds installed-app records to item_file_app rows showing the app icon, the name, a time as
 * year-month-day hour:minute:second and a readable size. Selection is kept as row positions in
 * selectedPositions: bindItem reads it to draw the check state, and AppInfoSelectListener toggles
 * it. Row taps go to AppInfoClickListener. Both listeners are built fresh on every bind, so each
 * one holds the row's current position.
 */
package com.dordevan.yijian.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppInfoAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;
    /**
     * Holds row indexes, not app records, so the entries only match the right apps while the list
     * order stays the same.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * When false the select box is hidden, although its click listener is still attached.
     */
    public boolean selectable = true;

    public AppInfoAdapter(RecyclerView recyclerView, List<MyAppInfo> data) {
        super(recyclerView, R.layout.item_file_app, data);
    }

    public void bindItem(BaseViewHolder holder, final MyAppInfo fileInfo, final int position) {
        // The check state is redrawn from the shared position list on every bind, so a recycled
        // holder shows the state of its new row.
        holder.getView(R.id.iv_select).setSelected(selectedPositions.contains(position));
        holder.setVisible(R.id.iv_select, selectable);
        Drawable drawable = null;
        // If the package is not installed, the lookup throws and the icon is cleared, so a recycled
        // holder does not keep another app's icon.
        try {
            drawable = this.context.getPackageManager().getApplicationIcon(fileInfo.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((ImageView) holder.getView(R.id.iv_img_head)).setImageDrawable(drawable);
        holder.setText(R.id.tv_name, fileInfo.getName());
        // getTime is passed to Date as milliseconds since the epoch and formatted in the device's
        // time zone.
        holder.setText(R.id.tv_date_file, dateFormat.format(new Date(fileInfo.getTime())));
        holder.setText(R.id.tv_size_file, Formatter.formatFileSize(this.context, fileInfo.getSize()));
        holder.itemView.setOnClickListener(new AppInfoClickListener(this, position, fileInfo));
        holder.getView(R.id.iv_select).setOnClickListener(new AppInfoSelectListener(this, position, holder));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (MyAppInfo) data, position);
    }

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public AppInfoAdapter(RecyclerView recyclerView, List<MyAppInfo> data, boolean selectable) {
        super(recyclerView, R.layout.item_file_app, data);
        this.selectable = selectable;
    }
}

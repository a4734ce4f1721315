// Stands in for com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter (base library, not
// served): a RecyclerView adapter over a list with one item layout; subclasses fill each row in
// convert().
package com.svkj.basemvvm.adapter.quickadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public List<T> dataList;
    public final int layoutId;
    public boolean isScrolling;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutId, List<T> dataList) {
        this.context = recyclerView.getContext();
        this.layoutId = layoutId;
        this.dataList = dataList;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void convert(BaseViewHolder holder, T item, int position, boolean isScrolling);

    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, dataList.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}

/*
 * BaseAdapter for the sign-in grid. Each cell is inflated from item_sign_in_day, or reused, and
 * its day label comes from the position rather than from the data. For example, position 0 shows
 * 第1天. The cell also shows that day's money in 元 and is marked selected when its sign status is
 * not 0.
 */
package com.dordevan.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.SignInfo;

import java.util.ArrayList;

/**
 * Grid of sign-in days: day number, its cash and whether it is signed.
 */
public class SignInAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<SignInfo> signInfos = new ArrayList<>();

    public SignInAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return signInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return signInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_in_day, parent, false);
        }
        // The same list index gives both the day label and the money, so the list must be in day
        // order.
        SignInfo signInfo = signInfos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_day)).setText("第" + (position + 1) + "天");
        ((TextView) convertView.findViewById(R.id.tv_dayMoney)).setText(signInfo.getMoney() + "元");
        // Any non-zero signStatus selects the cell. Setting it both ways also clears the state on
        // a recycled cell.
        convertView.setSelected(signInfo.getSignStatus() != 0);
        return convertView;
    }
}

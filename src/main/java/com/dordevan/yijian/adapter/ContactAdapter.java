/*
 * Binds contact records to item_file_contact rows showing the name and all phone numbers joined by
 * commas. Selection works as in the other adapters: bindItem draws the check state from
 * selectedPositions, ContactSelectListener toggles it, and ContactClickListener handles row taps.
 * Both listeners are created on each bind with the current position.
 */
package com.dordevan.yijian.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseQuickAdapter {
    public OnItemActionListener selectListener;
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * When false the select box is hidden.
     */
    public boolean selectable = true;

    public ContactAdapter(RecyclerView recyclerView, List<ContactInfo> data) {
        super(recyclerView, R.layout.item_file_contact, data);
    }

    public void bindItem(BaseViewHolder holder, final ContactInfo fileInfo, final int position) {
        holder.getView(R.id.iv_select).setSelected(selectedPositions.contains(position));
        holder.setVisible(R.id.iv_select, selectable);
        holder.setText(R.id.tv_name, fileInfo.getName());
        ArrayList<String> numbers = fileInfo.getNumbers();
        String numbersText;
        // A null number list shows an empty line rather than failing.
        if (numbers == null) {
            numbersText = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < numbers.size(); index++) {
                // Commas go only between numbers, with no spaces: ["123", "456"] gives "123,456",
                // and an empty list gives an empty string.
                if (index != 0) {
                    builder.append(",");
                }
                builder.append(numbers.get(index));
            }
            numbersText = builder.toString();
        }
        holder.setText(R.id.tv_detail, numbersText);
        holder.itemView.setOnClickListener(new ContactClickListener(this, position, fileInfo));
        holder.getView(R.id.iv_select).setOnClickListener(new ContactSelectListener(this, position, holder));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
        bindItem(holder, (ContactInfo) data, position);
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ContactAdapter(RecyclerView recyclerView, List<ContactInfo> data, boolean selectable) {
        super(recyclerView, R.layout.item_file_contact, data);
        this.selectable = selectable;
    }
}

/*
 * Handles a tap on a contact row. After notifying selectListener, it opens the phone dialer with
 * the contact's first number filled in, or shows a toast when there is no usable number.
 */
package com.dordevan.yijian.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.utils.AppUtils;

import java.util.ArrayList;

public class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int position;
    public final ContactInfo info;

    public ContactClickListener(ContactAdapter adapter, int position, ContactInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
        ArrayList<String> numbers = info.getNumbers();
        // Only the first number is ever dialled; a null or empty list, or an empty first entry,
        // shows the same toast instead.
        if (numbers == null || numbers.isEmpty()) {
            AppUtils.showPrimaryToast(adapter.context, "\u7535\u8bdd\u53f7\u7801\u6709\u8bef\uff01");
        } else {
            String number = numbers.get(0);
            if (TextUtils.isEmpty(number)) {
                AppUtils.showPrimaryToast(adapter.context, "\u7535\u8bdd\u53f7\u7801\u6709\u8bef\uff01");
            } else {
                // ACTION_DIAL only fills in the dialer and places no call; for example, the number
                // 10086 becomes the URI tel:10086.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                adapter.context.startActivity(intent);
            }
        }
    }
}

/*
 * Click handler for one row of FileTypeForHistoryAdapter: it passes the row position to that
 * adapter's selectListener.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

public class FileTypeForHistoryClickListener implements View.OnClickListener {
    public final FileTypeForHistoryAdapter adapter;
    public final int position;

    public FileTypeForHistoryClickListener(FileTypeForHistoryAdapter adapter, int position) {
        // The position is captured when the listener is built, so it must be recreated when the
        // row is rebound.
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no selectListener set, the click does nothing.
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
    }
}

/*
 * Click handler for one row of FileTypeAdapter: it forwards the row position to the adapter's
 * selectListener.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

public class FileTypeClickListener implements View.OnClickListener {
    public final FileTypeAdapter adapter;
    public final int position;

    public FileTypeClickListener(FileTypeAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the listener is created, so it must be rebuilt when the row
        // is rebound.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A click that comes before any selectListener is set is dropped.
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
    }
}

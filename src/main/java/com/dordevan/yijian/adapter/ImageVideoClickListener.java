/*
 * Click handler for one image or video row: it reports the position to the adapter's
 * selectListener and then opens the stored file through AppUtils.openFile using the adapter's
 * context.
 */
package com.dordevan.yijian.adapter;

import android.view.View;

import com.dordevan.yijian.utils.AppUtils;

import java.io.File;

/**
 * Notifies the listener first, then opens the file.
 */
public class ImageVideoClickListener implements View.OnClickListener {
    public final ImageVideoAdapter adapter;
    public final int position;
    public final File file;

    public ImageVideoClickListener(ImageVideoAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        // The file is captured together with the position, so the handler opens the file that was
        // bound to this row.
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
        // The file opens even when no selectListener is set.
        AppUtils.openFile(adapter.context, file);
    }
}

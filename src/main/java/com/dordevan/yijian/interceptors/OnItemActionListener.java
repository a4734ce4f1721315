/*
 * Reports a tap on a list row, or on a child view inside it, by row position.
 */
package com.dordevan.yijian.interceptors;

import android.view.View;

public interface OnItemActionListener {
    void onItemClick(int position);

    void onItemChildClick(int position, View view);
}

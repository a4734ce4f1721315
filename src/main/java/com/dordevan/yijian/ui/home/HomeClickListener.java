/*
 * Handles a tap on a home banner image; the index stored by HomePageChangeListener decides the
 * target.
 */
package com.dordevan.yijian.ui.home;

import android.content.Intent;
import android.view.View;

public class HomeClickListener implements View.OnClickListener {
    public final HomeFragment.BannerImageLoader holder;

    public HomeClickListener(HomeFragment.BannerImageLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Index 1 leads to ReadMeActivity, while 0 and every other value lead to SendActivity.
        if (holder.homeFragment.currentPage == 1) {
            holder.homeFragment.startActivity(new Intent(holder.homeFragment.getActivity(), ReadMeActivity.class));
        } else {
            holder.homeFragment.startActivity(new Intent(holder.homeFragment.getActivity(), SendActivity.class));
        }
    }
}

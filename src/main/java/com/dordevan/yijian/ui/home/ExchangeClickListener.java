/*
 * Handles a tap on an exchange-screen banner image, choosing the screen from the page index the
 * fragment last recorded.
 */
package com.dordevan.yijian.ui.home;

import android.content.Intent;
import android.view.View;

public class ExchangeClickListener implements View.OnClickListener {
    public final ExchangeFragment.BannerImageLoader holder;

    public ExchangeClickListener(ExchangeFragment.BannerImageLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Page 1 opens ReadMeActivity; any other index opens SendActivity.
        if (holder.exchangeFragment.currentPage == 1) {
            holder.exchangeFragment.startActivity(new Intent(holder.exchangeFragment.getActivity(), ReadMeActivity.class));
        } else {
            holder.exchangeFragment.startActivity(new Intent(holder.exchangeFragment.getActivity(), SendActivity.class));
        }
    }
}

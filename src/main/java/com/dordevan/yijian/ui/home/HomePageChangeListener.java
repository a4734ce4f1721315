/*
 * Records the selected banner index into whichever fragment built the listener, the home or the
 * exchange screen.
 */
package com.dordevan.yijian.ui.home;

import androidx.viewpager.widget.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;
    public ExchangeFragment exchangeFragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public HomePageChangeListener(ExchangeFragment exchangeFragment) {
        this((HomeFragment) null);
        this.exchangeFragment = exchangeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The exchange fragment wins when set; the ExchangeFragment constructor leaves fragment
        // null, and the early return keeps it from being dereferenced.
        if (exchangeFragment != null) {
            exchangeFragment.currentPage = position;
            return;
        }
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

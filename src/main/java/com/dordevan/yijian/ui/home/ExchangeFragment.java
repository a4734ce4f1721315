/*
 * Shows the home exchange page, where tapping the header asks the hosting MainActivity to start a
 * scan and a banner shows two drawable images. initView configures the banner with a
 * BannerImageLoader, a RotateDownTransformer and a HomePageChangeListener bound to this fragment.
 * The loader puts each drawable id into an ImageView and gives it an ExchangeClickListener.
 */
package com.dordevan.yijian.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.FragmentExchangeBinding;
import com.dordevan.yijian.ui.MainActivity;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;
import com.youth.banner.Banner;
import com.youth.banner.transformer.RotateDownTransformer;

import java.util.ArrayList;
import java.util.Arrays;

public class ExchangeFragment extends MvvmFragment {
    public ArrayList<Integer> bannerImages;
    public int currentPage=0;
    public ExchangeFragment() {
        // Banner entries are drawable resource ids, and BannerImageLoader casts each one back to
        // Integer.
        this.bannerImages=new ArrayList<Integer>(Arrays.asList(R.drawable.home_banner_1,R.drawable.home_banner_2));
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getBindingVariable() {
        return 4;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (ExchangeFragmentViewModel) obtainViewModel(ExchangeFragmentViewModel.class);
    }

    @Override
    public void initListener() {

    }

    /**
     * The header click casts the host activity to MainActivity, so this fragment must be attached
     * to that activity.
     */
    @Override
    public void initView(View view) {
        ((FragmentExchangeBinding) binding).headerLayout.setOnClickListener(view1 -> {
            ((MainActivity)getActivity()).startScan();

        });

        Banner banner = ((FragmentExchangeBinding) binding).banner;
        banner.f=0;
        banner.H=new BannerImageLoader();
        banner.w=bannerImages;
        // Taken from the list just assigned, so it is 2 with the current drawables.
        banner.q=banner.w.size();
        banner.a(RotateDownTransformer.class);
        banner.g=2000;
        banner.b(6);
        // Page changes are reported to a HomePageChangeListener that holds this fragment.
        banner.setOnPageChangeListener(new HomePageChangeListener(this));
        banner.d();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    public class BannerImageLoader extends com.youth.banner.loader.a {
        final ExchangeFragment exchangeFragment = ExchangeFragment.this;

        @Override
        public void a(Context context, Object path, View view) {
            ImageView imageView = (ImageView) view;
            // path is an entry of bannerImages and so a drawable id; any other type would fail the
            // Integer cast.
            imageView.setImageResource((Integer) path);
            // Each bound image gets its own ExchangeClickListener, built from this loader.
            imageView.setOnClickListener(new ExchangeClickListener(BannerImageLoader.this));
        }
    }
}

/*
 * Builds the home screen: the header tap asks the hosting MainActivity to start a scan, and a
 * banner shows the two drawables in bannerImageIds. HomePageChangeListener writes the shown index
 * into currentPage, and each image gets a HomeClickListener that reads that index to pick the
 * screen to open.
 */
package com.dordevan.yijian.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.FragmentHomeBinding;
import com.dordevan.yijian.ui.MainActivity;
import com.svkj.basemvvm.base.MvvmFragment;
import com.youth.banner.transformer.RotateDownTransformer;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeFragment extends MvvmFragment<FragmentHomeBinding, HomeFragmentViewModel> {

    public ArrayList<Integer> bannerImageIds = new ArrayList<>(Arrays.asList(R.drawable.home_banner_1, R.drawable.home_banner_2));
    /**
     * Starts at 0, the first slide shown, until a page change event sets the real index.
     */
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getBindingVariable() {
        return 6;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public HomeFragmentViewModel createViewModel() {
        return obtainViewModel(HomeFragmentViewModel.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // The cast assumes the fragment is hosted by MainActivity; any other host throws
        // ClassCastException on tap.
        binding.headerLayout.setOnClickListener(v -> ((MainActivity) getActivity()).startScan());
        binding.banner.f = 0;
        binding.banner.H = new BannerImageLoader();
        binding.banner.q = (binding.banner.w = bannerImageIds).size();
        binding.banner.a(RotateDownTransformer.class);
        binding.banner.g = 2000;
        binding.banner.b(6);
        binding.banner.setOnPageChangeListener(new HomePageChangeListener(this));
        binding.banner.d();
    }

    public class BannerImageLoader extends com.youth.banner.loader.a {
        // outer fragment, used by HomeClickListener
        final HomeFragment homeFragment = HomeFragment.this;

        BannerImageLoader() {

        }

        @Override
        public void a(Context context, Object o, View view) {
            ImageView imageView = (ImageView) view;
            // The cast to int requires o to be an Integer, as the entries of bannerImageIds are;
            // anything else throws ClassCastException.
            imageView.setImageResource((int) o);
            // Every loaded image gets its own listener, all sharing this loader's link to the
            // fragment.
            imageView.setOnClickListener(new HomeClickListener(this));
        }
    }
}

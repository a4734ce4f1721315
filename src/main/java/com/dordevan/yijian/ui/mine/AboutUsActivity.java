/*
 * Shows the about screen through the base MVVM activity. The base class asks these overrides for
 * the layout, binding variable and view model, and initView writes a fixed version string into the
 * bound layout. No listeners are set.
 */
package com.dordevan.yijian.ui.mine;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.ActivityAboutUsBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

public class AboutUsActivity extends MvvmActivity {
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ((ActivityAboutUsBinding) binding).versionText.setText("1.0");
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (AboutUsViewModel) obtainViewModel(AboutUsViewModel.class);
    }
}

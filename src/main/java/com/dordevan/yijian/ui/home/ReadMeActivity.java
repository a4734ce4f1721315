/*
 * Static screen opened from banner page 1: it only names its layout and view model and sets up no
 * listeners or views of its own.
 */
package com.dordevan.yijian.ui.home;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.ActivityReadMeBinding;
import com.svkj.basemvvm.base.MvvmActivity;

public class ReadMeActivity extends MvvmActivity<ActivityReadMeBinding, ReadMeViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_readme;
    }

    @Override
    public int getBindingVariable() {
        return 8;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public ReadMeViewModel createViewModel() {
        return obtainViewModel(ReadMeViewModel.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }
}

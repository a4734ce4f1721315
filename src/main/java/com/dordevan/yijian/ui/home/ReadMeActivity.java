package com.dordevan.yijian.ui.home;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.ActivityReadmeBinding;
import com.svkj.basemvvm.base.MvvmActivity;

/**
 * Screen that shows only the layout; it has no data and no behaviour of its own.
 */
public class ReadMeActivity extends MvvmActivity<ActivityReadmeBinding, ReadMeViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_readme;
    }

    @Override
    public int getVariableId() {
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
    public void initData() {

    }

    @Override
    public void initView() {

    }
}

// Stands in for com.svkj.basemvvm.base.MvvmActivity (base library, not served): inflates the
// screen's layout with data binding, binds its view model and runs the screen's setup methods.
package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    public abstract VM createViewModel();

    public abstract boolean isFullScreen();

    public abstract void initView();

    public abstract void initListener();

    public <T extends ViewModel> T obtainViewModel(Class<T> viewModelClass) {
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(viewModelClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        VM viewModel = createViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.finishEvent.observe(this, closed -> finish());
        initView();
        initListener();
    }
}

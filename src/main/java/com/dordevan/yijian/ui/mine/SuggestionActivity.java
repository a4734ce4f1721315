/*
 * Collects a suggestion and a contact entry. A text watcher keeps a length counter up to date
 * below the suggestion field. The click handler on countText acts as submit: it checks both
 * fields, shows a toast and finishes the activity. Nothing is stored or sent here. The base MVVM
 * class uses the overrides for the layout, binding variable and SuggestionViewModel.
 */
package com.dordevan.yijian.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.ActivitySuggestionBinding;
import com.dordevan.yijian.utils.AppUtils;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

public class SuggestionActivity extends MvvmActivity {
    public final static int DEFAULT_INDEX = 0;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ((ActivitySuggestionBinding) binding).inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted. For example, "  ab " shows "2/500".
                String content = ((ActivitySuggestionBinding) binding).inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ((ActivitySuggestionBinding) binding).hintText.setText("0/500");
                } else {
                    ((ActivitySuggestionBinding) binding).hintText.setText(content.length() + "/500");
                }
            }
        });
        ((ActivitySuggestionBinding) binding).countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so one of only spaces counts as empty.
                String content = ((ActivitySuggestionBinding) binding).inputEdit.getText().toString().trim();
                String contact = ((ActivitySuggestionBinding) binding).contentEdit.getText().toString().trim();
                // The content is checked first, so if both fields are empty only the content
                // prompt appears.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showPrimaryToast(SuggestionActivity.this, "请输入意见建议内容");
                    return;
                }

                if (TextUtils.isEmpty(contact)) {
                    AppUtils.showPrimaryToast(SuggestionActivity.this, "请输入您的联系方式");
                    return;
                }

                // The thanks toast and finish are reached only when both trimmed fields are
                // non-empty.
                AppUtils.showPrimaryToast(SuggestionActivity.this, "非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~");
                finish();
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return 11;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (SuggestionViewModel) obtainViewModel(SuggestionViewModel.class);
    }
}

/*
 * Builds the "mine" tab: it inflates the layout, shows a fixed version label and may place a feed
 * ad in ad_container. The stored server config controls the ad. canShowFeedAd decides whether an
 * ad is shown at all, and getDelayTime decides whether FeedAdLoader loads it at once or an
 * AdDelayTask is posted for later. ButterKnife wires the row clicks through
 * MineFragment_ViewBinding, and the returned Unbinder is kept in unbinder until onDestroy releases
 * it.
 */
package com.dordevan.yijian.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.AdDelayTask;
import com.dordevan.yijian.adUtils.AdLoadCallback;
import com.dordevan.yijian.adUtils.FeedAdLoader;
import com.dordevan.yijian.adUtils.FeedAdManager;
import com.dordevan.yijian.ui.WebViewActivity;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;

public class MineFragment extends Fragment {
    public FrameLayout adContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so layout parameters on the root element are not
        // resolved against the fragment's container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_layout, null);
        adContainer = view.findViewById(R.id.ad_container);
        // Binding has to happen here so that unbinder is set before onDestroy calls unbind on it.
        unbinder = ButterKnife.bind(this, view);

        TextView versionText = view.findViewById(R.id.version_text);
        versionText.setText("当前版本：1.0");

        FeedAdManager feedAdManager = new FeedAdManager(getActivity());
        FrameLayout adContainer = this.adContainer;
        // The ad is loaded only when the stored server config allows it. With nothing stored,
        // getServerConfig returns a new default MyAppServerConfigInfo instead of null.
        if (ConfigUtils.getServerConfig(MyApplication.getAppContext()).canShowFeedAd()) {
            feedAdManager.adContainer = adContainer;

            // A delay of zero loads the ad right away. Any other value is used as milliseconds for
            // a postDelayed task on a Handler bound to the calling thread's looper.
            if (ConfigUtils.getServerConfig(feedAdManager.context).getDelayTime() == 0) {
                FeedAdLoader feedAdLoader = new FeedAdLoader((Activity) feedAdManager.context, "102328340", new AdLoadCallback(feedAdManager, adContainer));
                feedAdManager.loader = feedAdLoader;
                feedAdLoader.load("102328340", 1, 2);
            } else {
                new Handler().postDelayed(new AdDelayTask(feedAdManager, adContainer, "102328340"), ConfigUtils.getServerConfig(feedAdManager.context).getDelayTime());
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the click listeners set by the binding. A second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    public Unbinder unbinder;

    @OnClick(R.id.user_service_ll)
    public void clickUserService() {
        // Both rows open WebViewActivity and differ only in the index: 0 for the user service row,
        // 1 for the secret row.
        WebViewActivity.start(getActivity(), 0);
    }

    @OnClick(R.id.secret_ll)
    public void clickSecret() {
        WebViewActivity.start(getActivity(), 1);
    }

    @OnClick(R.id.suggestion_ll)
    public void clickSuggestion() {
        startActivity(new Intent(getActivity(), SuggestionActivity.class));
    }

    @OnClick(R.id.about_us_ll)
    public void clickAboutUs() {
        // Tapping the about row only shows a toast; it does not start AboutUsActivity.
        AppUtils.showPrimaryToast(getActivity(), "当前已经是最新版本");
    }
}

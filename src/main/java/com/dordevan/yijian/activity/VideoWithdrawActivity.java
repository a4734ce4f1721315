/*
 * Screen where the user watches reward videos to build up a cash balance toward a withdrawal. On
 * start it binds two grid adapters and animates the balance. It fires requests for the sign list,
 * reward records and ticker, whose callback classes write into the public lists and views here,
 * and then shows a reward ad at once. A watched ad leads to a server call whose reply re-requests
 * the lists and user info, so the public fields act as state shared with those callbacks. Back
 * presses and the back key open a prize dialog instead of leaving at once.
 */
package com.dordevan.yijian.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.AdController;
import com.dordevan.yijian.adapter.RewardRecordAdapter;
import com.dordevan.yijian.adapter.SignInAdapter;
import com.dordevan.yijian.base.BaseActivity;
import com.dordevan.yijian.bean.RewardRecordInfo;
import com.dordevan.yijian.bean.SeeVideoResult;
import com.dordevan.yijian.bean.SignInfo;
import com.dordevan.yijian.bean.VideoRewardBarrageInfo;
import com.dordevan.yijian.dialog.MoneyDialog;
import com.dordevan.yijian.dialog.PrizeDialog;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.interceptors.ResultCallback;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.widget.MyCountNumberView;

import request.DisplayUtils;

import java.util.ArrayList;

public class VideoWithdrawActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;
    @BindView(R.id.gv_days)
    public GridView gv_days;
    @BindView(R.id.gv_records)
    public GridView gv_records;
    @BindView(R.id.tv_money)
    public MyCountNumberView tv_money;
    @BindView(R.id.tv_subMoney)
    public TextView tv_subMoney;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_subDay)
    public TextView tv_subDay;
    @BindView(R.id.tv_seeSubTime)
    public TextView tv_seeSubTime;
    @BindView(R.id.viewFlipper)
    public ViewFlipper viewFlipper;
    @BindView(R.id.tv_noRecordTip)
    public TextView tv_noRecordTip;
    /**
     * Set in initViews before any request is fired, which the list callbacks rely on, since they
     * assign lists to these adapters and notify them.
     */
    public SignInAdapter dayAdapter;
    public RewardRecordAdapter recordAdapter;
    /**
     * Shared with the callbacks, which clear and refill these lists on each reply.
     */
    public ArrayList<SignInfo> signInfos = new ArrayList<>();
    public ArrayList<RewardRecordInfo> rewardRecords = new ArrayList<>();
    public ArrayList<VideoRewardBarrageInfo> barrageInfos = new ArrayList<>();

    /**
     * Ads still counted today, as the user info reports them; updateMoneyView resets it, and a
     * successful video reply lowers it by one.
     */
    public int correctAdCount = 0;
    /**
     * Cleared after the first reward ad ends either way, so the follow-up interstitial is loaded
     * at most once per activity.
     */
    public boolean canRetryAd = true;
    /**
     * Works together with adRequesting as the guard in showRewardAd against overlapping ad loads.
     */
    public long lastClickTime = 0;
    public boolean adRequesting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_withdraw;
    }

    @Override
    public void initViews() {
        dayAdapter = new SignInAdapter(this);
        gv_days.setAdapter(dayAdapter);
        recordAdapter = new RewardRecordAdapter(this);
        gv_records.setAdapter(recordAdapter);
        updateMoneyView();
        DisplayUtils.requestArray(ApiClientHolder.getInstance().getSignList(),
                new SignInfoCallback(this));
        DisplayUtils.requestArray(ApiClientHolder.getInstance().getRewardRecords(),
                new RewardRecordCallback(this));
        DisplayUtils.requestArray(ApiClientHolder.getInstance().getBarrageList(),
                new BarrageCallback(this));
        adEnabled = false;
        // Reads the user info already held by the application, which updateMoneyView has just read
        // as well.
        correctAdCount = MyApplication.getUserInfo().getTodayCorrectAdCount();
        showRewardAd();
    }

    /**
     * Animates tv_money after a one-second delay, from the number it currently shows to the stored
     * balance, so repeated calls count on from the last shown value rather than from zero.
     */
    public final void updateMoneyView() {
        double currentMoney = 0;
        // An empty text, as on first display, starts the count at 0.
        if (!TextUtils.isEmpty(tv_money.getText().toString())) {
            currentMoney = Double.parseDouble(tv_money.getText().toString());
        }
        // count the shown amount up to the current balance
        if (TextUtils.isEmpty("%1$01.2f")) {
            tv_money.numberFormat = "%1$01.0f";
        } else {
            tv_money.numberFormat = "%1$01.2f";
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_money, "number",
                (float) currentMoney, (float) MyApplication.getUserInfo().getCurrentMoney());
        animator.setDuration(tv_money.duration);
        animator.setStartDelay(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        // Shows the gap between the balance and 100, as subtractPrecise returns it.
        tv_subMoney.setText("仅差" + AppUtils.subtractPrecise(100.0, MyApplication.getUserInfo().getCurrentMoney()) + "元即可提现");
        // Hidden at exactly 0 and from 100 up, where nothing is missing any more.
        if (MyApplication.getUserInfo().getCurrentMoney() != 0.00 && MyApplication.getUserInfo().getCurrentMoney() < 100.00) {
            tv_subMoney.setVisibility(View.VISIBLE);
        } else {
            tv_subMoney.setVisibility(View.GONE);
        }
        // Progress is the balance times 100, truncated, so a balance of 0.5 gives 50.
        progressBar.setProgress((int) (MyApplication.getUserInfo().getCurrentMoney() * 100));
        tv_seeSubTime.setText(MyApplication.getUserInfo().getTodayCorrectAdCount() + "");

        // Keeps the local count in step with the freshly stored user info, replacing any local
        // decrement.
        correctAdCount = MyApplication.getUserInfo().getTodayCorrectAdCount();
    }

    @OnClick({R.id.iv_back, R.id.tv_qutx, R.id.tv_see, R.id.ll_tixianRule})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_qutx:
                // Checks the stored user info rather than correctAdCount, so the limit follows the
                // last fetched value.
                if (MyApplication.getUserInfo().getTodayCorrectAdCount() != 0) {
                    showRewardAd();
                } else {
                    AppUtils.showPrimaryToast(this, "今天的奖励次数已用完，请明天再来哦~");
                }
                break;
            case R.id.tv_see:
                // The dialog gets the local count and an AdRetryListener, whose confirm shows
                // another reward ad.
                new MoneyDialog(this, correctAdCount,
                        new AdRetryListener(this));
                break;
            case R.id.ll_tixianRule:
                startActivity(new Intent(this, WithdrawRuleActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 展示激励广告
     */
    public final void showRewardAd() {
        // An in-flight flag is dropped once more than three seconds pass between calls, so a load
        // that never reports back cannot block ads for good. lastClickTime is updated even on
        // calls that return early. With calls at 0, 2, 4 and 8 seconds, the calls at 2 and 4
        // return and the one at 8 starts a new load.
        if (System.currentTimeMillis() - lastClickTime > 3000) {
            adRequesting = false;
        }
        lastClickTime = System.currentTimeMillis();
        if (adRequesting)
            return;
        adRequesting = true;
        AdController adController = new AdController(this);
        adController.callback = new ResultCallback() {
            @Override
            public void success() {
                // The reward is claimed from the server on each completion, while the interstitial
                // follow-up runs only on the first one.
                showSeeVideoRewardSuccessDialog();
                adRequesting = false;
                if (canRetryAd) {
                    new AdController(VideoWithdrawActivity.this).loadInterstitialAd("YOUR_INTERSTITIAL_AD_ID");
                }
                canRetryAd = false;
            }

            @Override
            public void error() {
                AppUtils.showPrimaryToast(VideoWithdrawActivity.this, "观看视频赚钱任务失败！");
                adRequesting = false;
                if (canRetryAd) {
                    new AdController(VideoWithdrawActivity.this).loadInterstitialAd("YOUR_INTERSTITIAL_AD_ID");
                }
                canRetryAd = false;
            }

            @Override
            public void onClose() {
            }
        };
        adController.loadRewardAd();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen goes through this dialog: confirm shows another reward ad, and cancel
        // finishes the activity.
        new PrizeDialog(this, correctAdCount,
                new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        showRewardAd();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    /**
     * 观看视频赚钱任务成功弹框
     */
    private void showSeeVideoRewardSuccessDialog() {
        DisplayUtils.requestObject(ApiClientHolder.getInstance().seeVideo(),
                new SeeVideoCallback(this), SeeVideoResult.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and never reaches super.onKeyDown; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}

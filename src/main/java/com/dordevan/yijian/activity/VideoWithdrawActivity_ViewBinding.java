/*
 * Wires the withdraw screen's layout to its public fields and click handler. The constructor looks
 * up each required view by id and casts it into the activity's fields. It then hooks four
 * clickable views to clickView through debouncing listeners and keeps each view in a field. unbind
 * reverses this by nulling the activity's fields and removing the listeners. It can run only once,
 * because a second call finds the target cleared and throws.
 */
package com.dordevan.yijian.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordevan.yijian.R;
import com.dordevan.yijian.base.BaseActivity_ViewBinding;
import com.dordevan.yijian.widget.MyCountNumberView;

public class VideoWithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
    public VideoWithdrawActivity target;

    /**
     * Held only so that unbind can detach their listeners.
     */
    public View backView;
    public View seeView;
    public View withdrawView;
    public View ruleView;

    @UiThread
    public VideoWithdrawActivity_ViewBinding(final VideoWithdrawActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails, citing the quoted field, when the id is missing or the
        // view has another type, so the layout and the fields must agree.
        target.gv_days = Utils.findRequiredViewAsType(source, R.id.gv_days, "field 'gv_days'", GridView.class);
        target.gv_records = Utils.findRequiredViewAsType(source, R.id.gv_records, "field 'gv_records'", GridView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", MyCountNumberView.class);
        target.tv_subMoney = Utils.findRequiredViewAsType(source, R.id.tv_subMoney, "field 'tv_subMoney'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_subDay = Utils.findRequiredViewAsType(source, R.id.tv_subDay, "field 'tv_subDay'", TextView.class);
        target.tv_seeSubTime = Utils.findRequiredViewAsType(source, R.id.tv_seeSubTime, "field 'tv_seeSubTime'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.tv_noRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_noRecordTip, "field 'tv_noRecordTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables on the main
        // thread, which cuts down on double taps on top of showRewardAd's own guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // The tv_qutx view is kept as withdrawView and tv_see as seeView, and unbind detaches
        // both.
        view = Utils.findRequiredView(source, R.id.tv_qutx, "method 'clickView'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see, "method 'clickView'");
        seeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tixianRule, "method 'clickView'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoWithdrawActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_days = null;
        target.gv_records = null;
        target.tv_money = null;
        target.tv_subMoney = null;
        target.progressBar = null;
        target.tv_subDay = null;
        target.tv_seeSubTime = null;
        target.viewFlipper = null;
        target.tv_noRecordTip = null;

        // Each listener reaches the activity through clickView, so removing them stops clicks from
        // reaching a torn-down activity.
        backView.setOnClickListener(null);
        backView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        seeView.setOnClickListener(null);
        seeView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;

        // Parent bindings are cleared last, after this class's own.
        super.unbind();
    }
}

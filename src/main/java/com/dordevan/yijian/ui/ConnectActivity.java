/*
 * Shows the transfer status screen once two phones are linked. initView registers a receiver for
 * the progress, finish and error broadcasts and observes the view model's transferring flag. The
 * receiver updates the texts, flips that flag and builds a result dialog when a transfer ends.
 * Launch extras can switch the screen to the sender's look and can build a success dialog at once.
 * onDestroy unregisters the receiver.
 */
package com.dordevan.yijian.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.AdController;
import com.dordevan.yijian.databinding.ActivityConnectBinding;
import com.dordevan.yijian.dialog.ResultDialog;
import com.dordevan.yijian.utils.AppUtils;
import com.svkj.basemvvm.base.MvvmActivity;

public class ConnectActivity extends MvvmActivity<ActivityConnectBinding, ConnectViewModel> {
    @Override
    public int getBindingVariable() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        //返回页面id

        return R.layout.activity_connect;
    }

    @Override
    public ConnectViewModel createViewModel() {
        //返回ViewModel对象
        return obtainViewModel(ConnectViewModel.class);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        //逻辑开始，可在此进行相关数据初始化操作等
        receiver = new ConnectUserReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RECEIVER_BROAD");
        intentFilter.addAction("RECEIVER_FINISH");
        intentFilter.addAction("RECEIVER_ERROR");
        // The receiver is kept in a field so that onDestroy can unregister it.
        AppUtils.registerAppReceiver(this, receiver, intentFilter);

        //加载插屏广告
        new AdController(this).loadInterstitialAd("YOUR_AD_SLOT_ID");

        // Without extras the screen keeps its default receiving-side look and no dialog is built.
        if (getIntent().getExtras()!=null){
           //是否时发送端
            if (getIntent().getExtras().getBoolean("isSend")){
                // The sending side gets its own background colour and is told to go back and send
                // files.
                binding.root.setBackgroundColor(Color.parseColor("#BCD5FF"));
                binding.tipText.setText("连接成功,可以返回上一级页面发送文件了！");
            }

            // isFromMain defaults to false, so this dialog is built only when the caller set it.
            if (getIntent().getExtras().getBoolean("isFromMain",false)){
                //弹窗提示
                new ResultDialog(this, true, new ResultDialog.ResultCallback() {
                    @Override
                    public void onResult() {
                    }
                });
            }
        }


        //监听传输状态，进行画面展示
        createViewModel().transferring.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean transferring) {
                // The flag drives the status text: true shows the in-transfer text and false the
                // connected text. The receiver also sets this text directly.
                binding.statusText
                        .setText(transferring?"传输中":"新旧手机连接成功");
            }
        });
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }



    public class ConnectUserReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Progress broadcasts carry a file type and a percentage. For example, type 0 with
            // progress 45 shows that type's name, then the in-transfer text, then 45%.
            if ("RECEIVER_BROAD".equals(action)){
                //服务端反馈进度
                if (intent.getExtras()!=null){
                    //根据传过来的文件类型和进度转换展示效果
                    int type = intent.getExtras().getInt("type");
                    // getInt returns 0 for any key that is missing from the extras.
                    int progress = intent.getExtras().getInt("SEND_FILE_PROGRESS");

                    String title = AppUtils.getFileTypeName(type);
                    createViewModel().transferring.setValue(true);
                    binding.progressText.setText(title+"传输中..."+progress+"%");
                    binding.statusText.setText("传输中");
                    binding.tipText.setText("请不要离开当前页面或切换网络，保持屏幕亮屏");
                }
            }else if ("RECEIVER_FINISH".equals(action)){
                //接收完成
                createViewModel().transferring.setValue(false);
                // Finish and error both clear the flag. Finish builds a dialog with true and error
                // builds one with false.
                binding.statusText.setText("传输完成");
                binding.tipText.setText("如需继续传输，请不要离开当前页面或切换网络，保持屏幕亮屏");
                //传输完成，更新界面
                new ResultDialog(ConnectActivity.this, true, new ResultDialog.ResultCallback() {
                    @Override
                    public void onResult() {
                    }
                });
            }else if ("RECEIVER_ERROR".equals(action)){
                //接收失败
                createViewModel().transferring.setValue(false);
                binding.statusText.setText("传输失败");
                binding.tipText.setText("如需继续传输，请不要离开当前页面或切换网络，保持屏幕亮屏");
                //传输失败，更新界面
                new ResultDialog(ConnectActivity.this, false, new ResultDialog.ResultCallback() {
                    @Override
                    public void onResult() {
                    }
                });
            }
        }
    }

    /**
     * This stays null until initView runs.
     */
    public ConnectUserReceiver receiver;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onDestroy() {
        // The check covers the case where the activity is destroyed before initView has run.
        if (receiver!=null){
            unregisterReceiver(receiver);//取消动态注册的广播接收器
        }
        super.onDestroy();
    }
}

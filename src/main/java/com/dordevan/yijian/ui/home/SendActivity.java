/*
 * Shows a QR code holding this device's local IP address and reports transfer progress sent by
 * broadcast. initView registers SendFileReceiver for two actions, builds the code, and wires a
 * refresh button that rebuilds it and a button that opens ChooseFileActivity; onDestroy
 * unregisters the receiver. The receiver writes progress text on SEND_BROAD and, on
 * CONNECT_SUCCESS, hides the top area and updates the status text.
 */
package com.dordevan.yijian.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.AdController;
import com.dordevan.yijian.databinding.ActivitySendBinding;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.NetworkUtils;
import com.svkj.basemvvm.base.MvvmActivity;

public class SendActivity extends MvvmActivity<ActivitySendBinding, SendViewModel> {

    public static final int DEFAULT_CODE = 0;
    public SendFileReceiver fileReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    public int getBindingVariable() {
        return 10;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public SendViewModel createViewModel() {
        return obtainViewModel(SendViewModel.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The receiver is created and registered before anything else here, and the field keeps it
        // so onDestroy can unregister the same object.
        fileReceiver = new SendFileReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEND_BROAD");
        intentFilter.addAction("CONNECT_SUCCESS");
        AppUtils.registerAppReceiver(this, fileReceiver, intentFilter);
        AdController adController = new AdController(this);
        adController.loadInterstitialAd("YOUR_AD_CODE_ID");

        binding.refreshButton.setOnClickListener(v -> {
            showQrCode();
            AppUtils.showPrimaryToast(this, "已刷新!");
        });

        binding.chooseFileButton.setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseFileActivity.class));
        });
        showQrCode();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before initView has run.
        if (fileReceiver != null) {
            unregisterReceiver(fileReceiver);
        }
        super.onDestroy();
    }

    public class SendFileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("SEND_BROAD".equals(action)) {
                if (intent.getExtras() != null) {
                    // getInt yields 0 for a missing key, so a broadcast lacking either extra shows
                    // type 0 or 0% rather than failing.
                    int sendFileType = intent.getExtras().getInt("SEND_FILE_TYPE");
                    int progress = intent.getExtras().getInt("SEND_FILE_PROGRESS");
                    String fileTypeName = AppUtils.getFileTypeName(sendFileType);
                    binding.progressText.setText(fileTypeName + "\n" + progress + "%");
                }
            } else if ("CONNECT_SUCCESS".equals(action)) {
                obtainViewModel(SendViewModel.class).showTop.setValue(false);
                binding.connectStatusText.setText("已和新手机建立连接");
                binding.hintText.setText("");
            }
        }
    }

    public final void showQrCode() {
        //获取本地Ip地址
        String qrCodeContent = NetworkUtils.getLocalIpAddress(this);
        // TextUtils.isEmpty also catches null, so a missing address shows the toast and keeps the
        // previous image.
        if (TextUtils.isEmpty(qrCodeContent)) {
            AppUtils.showPrimaryToast(this, "本地IP地址有误！请检查网络是否正常！");
            return;
        }
        //定义二维码参数
        int QR_CODE_WIDTH = 350;
        int QR_CODE_HEIGHT = 350;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeContent, BarcodeFormat.QR_CODE, QR_CODE_WIDTH, QR_CODE_HEIGHT);
            // The bitmap takes the matrix's own size rather than the requested 350 by 350, so
            // whatever size ZXing returns is drawn whole.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major: with width 350, cell (2, 1) lands at 1 * 350 + 2 =
                    // 352. Set cells become opaque black and the rest opaque white.
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            binding.qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only logged, leaving the old image shown.
            e.printStackTrace();
        }
    }
}

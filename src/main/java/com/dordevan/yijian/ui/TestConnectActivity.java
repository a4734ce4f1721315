/*
 * Test screen for the local network and for file download. On open it shows the device's local IP
 * in a toast. On Android 6.0 and up it also asks for storage permissions if either is missing,
 * without handling the answer here. One button starts an HTTP server that answers GET /testConnect
 * through HttpCallback. Another downloads the file at the test_connect_url string into the
 * external Downloads directory. onDestroy stops the server if one was started.
 */
package com.dordevan.yijian.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.dordevan.yijian.R;
import com.dordevan.yijian.databinding.ActivityMyOtherTestConnectBinding;
import com.dordevan.yijian.net.utils.FileDownloader;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.HttpCallback;
import com.dordevan.yijian.utils.HttpRequest;
import com.dordevan.yijian.utils.NetworkUtils;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.io.File;

public class TestConnectActivity extends MvvmActivity {
    /**
     * Stays null until the first tap on btnOtherDevice, and onDestroy checks it before stopping
     * the server.
     */
    public HttpRequest httpRequest;

    @Override
    public void initListener() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_other_test_connect;
    }

    @Override
    public void initView() {
        String ip = NetworkUtils.getLocalIpAddress(this);
        AppUtils.showPrimaryToast(this, "本地IP地址：" + ip);
        ((ActivityMyOtherTestConnectBinding) binding).btnOtherDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap starts the server on httpRequest.port; it serves until the screen
                // is destroyed, so later taps start no other.
                if (httpRequest != null) {
                    return;
                }
                httpRequest = new HttpRequest();
                httpRequest.server.addAction("GET", "/testConnect", new HttpCallback(httpRequest));
                httpRequest.server.listen(httpRequest.port);
            }
        });
        ((ActivityMyOtherTestConnectBinding) binding).deviceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared FileDownloader.instance is created on first use and reused by later
                // taps.
                if (FileDownloader.instance == null) {
                    FileDownloader.instance = new FileDownloader();
                }
                String url = getString(R.string.test_connect_url);
                String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                // Every download targets the same directory and file name.
                String fileName = "aaaaTest.pdf";
                FileDownloader.instance.download(url, dirPath, fileName, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(Exception e) {

                        // The failure toast goes through runOnUiThread, which runs it at once on
                        // the main thread or posts it there; onSuccess shows its toast directly.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.showPrimaryToast(TestConnectActivity.this, "下载失败！" + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppUtils.showPrimaryToast(TestConnectActivity.this, "下载成功！");
                    }
                });
            }
        });

        String[] permissons = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // Uses request code 0, which this activity does not handle.
                requestPermissions(permissons, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (httpRequest != null) {
            // Stops the server the button started, if any, before the activity is destroyed.
            httpRequest.server.stop();
        }
        super.onDestroy();
    }

    @Override
    public int getBindingVariable() {
        return 12;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TestConnectViewModel) obtainViewModel(TestConnectViewModel.class);
    }
}

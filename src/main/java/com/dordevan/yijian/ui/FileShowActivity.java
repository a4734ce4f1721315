/*
 * Lists the recorded items of one file type for either the sending or the receiving side. initView
 * reads the type and the side from the launch extras and titles the screen with the type's name.
 * It then reads the matching records from ConfigUtils and attaches a two-column grid or a vertical
 * list adapter, chosen by type. Apps are further split by side. Without extras nothing is loaded
 * and the list gets no adapter.
 */
package com.dordevan.yijian.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevan.yijian.R;
import com.dordevan.yijian.adapter.AppInfoAdapter;
import com.dordevan.yijian.adapter.AppInfoForReceiverAdapter;
import com.dordevan.yijian.adapter.ContactAdapter;
import com.dordevan.yijian.adapter.ImageVideoAdapter;
import com.dordevan.yijian.adapter.MusicWordAdapter;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.databinding.ActivityFileShowBinding;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.io.File;
import java.util.ArrayList;

import request.DisplayUtils;

public class FileShowActivity extends MvvmActivity {
    @Override
    public int getBindingVariable() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        //返回页面id

        return R.layout.activity_file_show;
    }

    @Override
    public BaseViewModel createViewModel() {
        //返回ViewModel对象
        return (FileShowViewModel) obtainViewModel(FileShowViewModel.class);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        //逻辑开始，可在此进行相关数据初始化操作等
        if (getIntent().getExtras()!=null){
            // A missing type reads as 0 through getInt, which selects images.
            fileType = getIntent().getExtras().getInt("type");
            // isSend chooses whether sent or received records are read. For apps it also chooses
            // which adapter is used.
            sending = getIntent().getExtras().getBoolean("isSend");
            String title = AppUtils.getFileTypeName(fileType);
            ((ActivityFileShowBinding)binding).tipText.setText(title);

            //设置list布局
            if (fileType==0|| fileType==1){
                //图片和视频需要更新左右间距，重新设置布局对象属性
                ConstraintLayout.LayoutParams layoutParams  = (ConstraintLayout.LayoutParams)( (ActivityFileShowBinding)binding).fileList.getLayoutParams();
                // Only the grid types get these margins, 14dp on the left and 10dp on the right,
                // converted to pixels for the screen density.
                layoutParams.leftMargin = DisplayUtils.dpToPx(this,14);
                layoutParams.rightMargin = DisplayUtils.dpToPx(this,10);
                ((ActivityFileShowBinding)binding).fileList.setLayoutParams(layoutParams);
            }

            // Types are 0 images, 1 videos, 2 documents, 3 music, 4 apps and 5 contacts.
            switch (fileType){
                // Images are shown in a two-column grid, with the adapter given type 0.
                case 0:
                    //图片
                    ArrayList<File> files = ConfigUtils.getRecordFiles(this,sending,fileType);
                    ImageVideoAdapter imageVideoAdapter = new ImageVideoAdapter(((ActivityFileShowBinding)binding).fileList,files,0,false);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(gridLayoutManager);
                    ((ActivityFileShowBinding)binding).fileList.setAdapter(imageVideoAdapter);
                    break;
                // Videos take the same grid path with type 1. The files and adapter variables from
                // case 0 are reused, because switch cases share one scope, and they are assigned
                // again here.
                case 1:
                    //视频
                    files = ConfigUtils.getRecordFiles(this,sending,fileType);
                    imageVideoAdapter = new ImageVideoAdapter(((ActivityFileShowBinding)binding).fileList,files,1,false);
                    gridLayoutManager = new GridLayoutManager(this, 2);
                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(gridLayoutManager);
                    ((ActivityFileShowBinding)binding).fileList.setAdapter(imageVideoAdapter);
                    break;
                // Documents are shown in a vertical list.
                case 2:
                    //文档
                    files = ConfigUtils.getRecordFiles(this,sending,fileType);
                    // Documents and music share one adapter, and the type argument tells them
                    // apart.
                    MusicWordAdapter musicWordAdapter = new MusicWordAdapter(((ActivityFileShowBinding)binding).fileList,files,2,false);
                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(new LinearLayoutManager(this));
                    ((ActivityFileShowBinding)binding).fileList.setAdapter(musicWordAdapter);
                    break;
                // Music uses the same list adapter as documents, with type 3.
                case 3:
                    //音乐
                    files = ConfigUtils.getRecordFiles(this,sending,fileType);
                    MusicWordAdapter fileAdapter = new MusicWordAdapter(((ActivityFileShowBinding)binding).fileList,files,3,false);
                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(new LinearLayoutManager(this));
                    ((ActivityFileShowBinding)binding).fileList.setAdapter(fileAdapter);
                    break;
                // Apps come from a separate record reader that returns app entries instead of
                // files.
                case 4:
                    //应用
                    ArrayList<MyAppInfo> appInfos = ConfigUtils.getRecordApps(this,sending,fileType);

                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(new LinearLayoutManager(this));
                    // The sending side uses AppInfoAdapter. The receiving side uses an adapter
                    // that takes only the list and the records.
                    if (sending){
                        AppInfoAdapter appAdapter = new AppInfoAdapter(((ActivityFileShowBinding)binding).fileList,appInfos,false);
                        ((ActivityFileShowBinding)binding).fileList.setAdapter(appAdapter);
                    }else{
                        AppInfoForReceiverAdapter appAdapter = new AppInfoForReceiverAdapter(((ActivityFileShowBinding)binding).fileList,appInfos);
                        ((ActivityFileShowBinding)binding).fileList.setAdapter(appAdapter);
                    }
                    break;
                // Contacts use their own record reader and adapter. A type outside 0 to 5 matches
                // no case and leaves the list without a layout manager or adapter.
                case 5:
                    //联系人
                    ArrayList<ContactInfo> contactInfos = ConfigUtils.getRecordContacts(this,sending,fileType);

                    ((ActivityFileShowBinding)binding).fileList.setLayoutManager(new LinearLayoutManager(this));
                    ContactAdapter contactAdapter = new ContactAdapter(((ActivityFileShowBinding)binding).fileList,contactInfos,false);
                    ((ActivityFileShowBinding)binding).fileList.setAdapter(contactAdapter);
                    break;
            }
        }
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }



    /**
     * Holds -1 until initView reads the extras, and keeps -1 if there are none.
     */
    public int fileType = -1;
    /**
     * Stays false, the receiving side, when no extras are given.
     */
    public boolean sending = false;
    public static final int DEFAULT_INDEX = 0;

}

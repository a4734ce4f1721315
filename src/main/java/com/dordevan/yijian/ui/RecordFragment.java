/*
 * Shows record counts by category for either the sending or the non-sending side.
 * RecordViewModel's modeData picks the side: 0 means sending and 1 means not sending. Each change
 * recounts all six categories through ConfigUtils and refreshes the adapter. A tap on a non-empty
 * category opens FileShowActivity for that type and side.
 */
package com.dordevan.yijian.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevan.yijian.R;
import com.dordevan.yijian.adapter.FileTypeForHistoryAdapter;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileTypeBean;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.databinding.FragmentRecordBinding;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;

import java.io.File;
import java.util.ArrayList;

public class RecordFragment extends MvvmFragment {

    /**
     * Category rows from AppUtils.getFileTypes. Their sizes are overwritten in place on each mode
     * change, and the same list is handed back to the adapter.
     */
    public ArrayList<FileTypeBean> fileTypes;
    public FileTypeForHistoryAdapter adapter;
    /**
     * The side being shown, which is passed to FileShowActivity; it starts true and follows
     * modeData.
     */
    public boolean isSend = true;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        fileTypes = AppUtils.getFileTypes();
        adapter = new FileTypeForHistoryAdapter(((FragmentRecordBinding) binding).recyclerView, fileTypes);
        ((FragmentRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentRecordBinding) binding).recyclerView.setAdapter(adapter);
        adapter.selectListener = new OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Empty categories, with size 0, open nothing.
                if (fileTypes.get(position).getSize() == 0) {
                    return;
                }
                Context activity = getActivity();
                activity.startActivity(new Intent(activity, FileShowActivity.class)
                        .putExtra("type", fileTypes.get(position).getType())
                        .putExtra("isSend", isSend));
            }

            @Override
            public void onItemChildClick(int position, View view) {

            }
        };

        ((RecordViewModel) obtainViewModel(RecordViewModel.class)).modeData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Observed with the activity as lifecycle owner, so it follows the activity rather
                // than the fragment's view, and it gets the initial 0 at once. Values other than 0
                // and 1 keep the previous side.
                switch (integer) {
                    case DEFAULT_TYPE:
                        isSend = true;
                        break;
                    case 1:
                        isSend = false;
                        break;
                }

                // The number passed to ConfigUtils is the type code matched in the switch below,
                // and a null list counts as 0. Example: in mode 1 with four type-3 files, the
                // type-3 row gets size 4, and a tap opens FileShowActivity with type 3 and isSend
                // false.
                ArrayList<File> photoFiles = ConfigUtils.getRecordFiles(getActivity(), isSend, 0);
                ArrayList<File> videoFiles = ConfigUtils.getRecordFiles(getActivity(), isSend, 1);
                ArrayList<File> docFiles = ConfigUtils.getRecordFiles(getActivity(), isSend, 2);
                ArrayList<File> musicFiles = ConfigUtils.getRecordFiles(getActivity(), isSend, 3);
                ArrayList<MyAppInfo> myAppInfos = ConfigUtils.getRecordApps(getActivity(), isSend, 4);
                ArrayList<ContactInfo> contacts = ConfigUtils.getRecordContacts(getActivity(), isSend, 5);
                // Rows whose type is outside 0 to 5 keep their old size.
                for (int i = 0; i < fileTypes.size(); i++) {
                    switch (fileTypes.get(i).getType()) {
                        case 0:
                            fileTypes.get(i).setSize(photoFiles == null ? 0 : photoFiles.size());
                            break;
                        case 1:
                            fileTypes.get(i).setSize(videoFiles == null ? 0 : videoFiles.size());
                            break;
                        case 2:
                            fileTypes.get(i).setSize(docFiles == null ? 0 : docFiles.size());
                            break;
                        case 3:
                            fileTypes.get(i).setSize(musicFiles == null ? 0 : musicFiles.size());
                            break;
                        case 4:
                            fileTypes.get(i).setSize(myAppInfos == null ? 0 : myAppInfos.size());
                            break;
                        case 5:
                            fileTypes.get(i).setSize(contacts == null ? 0 : contacts.size());
                            break;
                    }
                }
                adapter.setData(fileTypes);
            }
        });

    }

    @Override
    public int getBindingVariable() {
        return 9;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (RecordViewModel) obtainViewModel(RecordViewModel.class);
    }

    /**
     * The modeData value for the sending side.
     */
    public static final int DEFAULT_TYPE = 0;

}

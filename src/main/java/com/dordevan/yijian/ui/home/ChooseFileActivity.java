/*
 * Lets the user pick images, videos, documents, music, installed apps and contacts, then
 * broadcasts the picks inside the app and closes. ChooseFileViewModel.selectedType drives the
 * screen: -1 is the category overview and 0–5 open one category list. Its observer sets the title
 * and loads a category through loadFiles on the first visit. When the value returns to -1, the
 * observer copies each adapter's selected positions into the FileTypeBean list. Each category's
 * selection is its adapter's selectedPositions read against the matching list field, and
 * updateSelectAllState and the select-all button keep allSelected in step with it. Confirm on the
 * overview shows a reward ad, then returnSelection sends one FILE_BROAD broadcast per type, 0 to
 * 5.
 */
package com.dordevan.yijian.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.AdController;
import com.dordevan.yijian.adapter.AppInfoAdapter;
import com.dordevan.yijian.adapter.ContactAdapter;
import com.dordevan.yijian.adapter.FileTypeAdapter;
import com.dordevan.yijian.adapter.ImageVideoAdapter;
import com.dordevan.yijian.adapter.MusicWordAdapter;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileTypeBean;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.databinding.ActivityChooseFileBinding;
import com.dordevan.yijian.dialog.SpinnerDialog;
import com.dordevan.yijian.interceptors.OnItemActionListener;
import com.dordevan.yijian.interceptors.ResultCallback;
import com.dordevan.yijian.utils.AppUtils;
import com.svkj.basemvvm.base.MvvmActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class ChooseFileActivity extends MvvmActivity<ActivityChooseFileBinding, ChooseFileViewModel> {

    /**
     * Each adapter keeps selectedPositions, the indices of ticked entries in its list, which
     * updateSelectAllState, the overview case and returnSelection read.
     */
    public FileTypeAdapter fileTypeAdapter;
    public ImageVideoAdapter imageAdapter,videoAdapter;
    public MusicWordAdapter docAdapter,musicAdapter;
    public AppInfoAdapter appAdapter;
    public ContactAdapter contactAdapter;
    //文件大类
    public ArrayList<FileTypeBean> fileTypes;
    /**
     * These lists stay null until their category is first opened, so null means not loaded. The
     * selectedType observer calls loadFiles only while a list is null, and returnSelection skips
     * null lists.
     */
    public ArrayList<File> imageFiles,videoFiles,docFiles,musicFiles;
    public ArrayList<ContactInfo> contacts;
    public ArrayList<MyAppInfo> appInfos;

    /**
     * Replaced on each loadFiles call, and any earlier dialog is dismissed first.
     */
    public SpinnerDialog loadingDialog;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getBindingVariable() {
        return 2;
    }

    @Override
    public ChooseFileViewModel createViewModel() {
        return obtainViewModel(ChooseFileViewModel.class);
    }

    @Override
    public void initView() {
        // An interstitial ad is requested as soon as the screen is built.
        new AdController(this).loadInterstitialAd("YOUR_AD_CODE_ID");
        // The category adapters below are created from the list fields while those are still null.
        fileTypes=AppUtils.getFileTypes();
        fileTypeAdapter=new FileTypeAdapter(binding.rvFileType,fileTypes);
        binding.rvFileType.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFileType.setAdapter(fileTypeAdapter);

        // 类型：0图片 1视频 2文档 3音乐 4应用 5联系人
        imageAdapter=new ImageVideoAdapter(binding.rvImage,imageFiles,0);
        // Images and videos use two-column grids; music, documents, apps and contacts use vertical
        // lists.
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        binding.rvImage.setLayoutManager(glm);
        binding.rvImage.setAdapter(imageAdapter);
        // Each listener carries its category code, so a checkbox tap recomputes select-all for
        // that category only.
        imageAdapter.selectListener=new SelectTypeListener(0);

        videoAdapter=new ImageVideoAdapter(binding.rvVideo,videoFiles,1);
        GridLayoutManager glm2 = new GridLayoutManager(this, 2);
        binding.rvVideo.setLayoutManager(glm2);
        binding.rvVideo.setAdapter(videoAdapter);
        videoAdapter.selectListener=new SelectTypeListener(1);

        // Music and documents share MusicWordAdapter, and the third argument is the category code
        // (3 for music, 2 for documents).
        musicAdapter=new MusicWordAdapter(binding.rvMusic,musicFiles,3);
        binding.rvMusic.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.selectListener=new SelectTypeListener(3);

        docAdapter=new MusicWordAdapter(binding.rvDoc,docFiles,2);
        binding.rvDoc.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDoc.setAdapter(docAdapter);
        docAdapter.selectListener=new SelectTypeListener(2);
        //应用
        appAdapter=new AppInfoAdapter(binding.rvApp,appInfos);
        binding.rvApp.setLayoutManager(new LinearLayoutManager(this));
        binding.rvApp.setAdapter(appAdapter);
        appAdapter.selectListener=new SelectTypeListener(4);
        //联系人
        contactAdapter=new ContactAdapter(binding.rvContact,contacts);
        binding.rvContact.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContact.setAdapter(contactAdapter);
        contactAdapter.selectListener=new SelectTypeListener(5);
        // A tap on an overview category first checks the permission that category needs. Contacts
        // (5) need READ_CONTACTS, apps (4) need none, and every other type needs storage read and
        // write. If a permission is missing it is requested and the tap ends without opening the
        // category, so the user must tap again after granting. Request codes 0 and 101 are
        // answered in onRequestPermissionsResult.
        fileTypeAdapter.selectListener=new OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                //判断权限
                boolean isOpen=true;
                int currentVersion=Build.VERSION.SDK_INT;
                if(fileTypes.get(position).getType()==5){
                    //联系人
                    String[] contactPermission = new String[]{Manifest.permission.READ_CONTACTS};
                    // Runtime permission checks apply only from API 23 (M). On older versions
                    // permissions are granted at install, so isOpen stays true.
                    if (currentVersion >= Build.VERSION_CODES.M &&
                            (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED )) {
                        requestPermissions(contactPermission,101);
                        isOpen=false;
                    }
                    //读取联系人权限
                    if(!isOpen){
                        return;
                    }
                } else if(fileTypes.get(position).getType()!=4){
                    String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if ((currentVersion >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(permission,0);
                        isOpen=false;
                    }
                    //打开权限
                    if(!isOpen){
                        return;
                    }
                }
                // Setting selectedType is what opens the category; the observer below handles the
                // title, the loading and the empty state.
                createViewModel().selectedType.setValue(fileTypes.get(position).getType());
            }

            @Override
            public void onItemChildClick(int position, View view) {

            }
        };
        // Flips allSelected first, then applies the new value to the category on screen. Image,
        // video, document and music adapters do this through selectAll. For apps and contacts the
        // positions are rebuilt here as 0 to dataList.size()-1 or left empty; for example, three
        // apps give [0,1,2]. On the overview (-1) no case matches, so only the flag and its label
        // change.
        binding.tvSelectAll.setOnClickListener(view -> {
            // The negation unboxes the value, which starts as false in ChooseFileViewModel.
            createViewModel().allSelected.setValue(!createViewModel().allSelected.getValue());
            switch (createViewModel().selectedType.getValue()){
                case 0:
                    imageAdapter.selectAll(createViewModel().allSelected.getValue());
                    break;
                case 1:
                    videoAdapter.selectAll(createViewModel().allSelected.getValue());
                    break;
                case 2:
                    docAdapter.selectAll(createViewModel().allSelected.getValue());
                    break;
                case 3:
                    musicAdapter.selectAll(createViewModel().allSelected.getValue());
                    break;
                case 4:
                    boolean allSelect=createViewModel().allSelected.getValue();
                    // Cleared first, so deselecting leaves no positions and selecting adds no
                    // duplicates.
                    appAdapter.selectedPositions.clear();
                    if(allSelect){
                        if(appAdapter.dataList!=null){
                            for (int i = 0; i < appAdapter.dataList.size(); i++) {
                                appAdapter.selectedPositions.add(i);
                            }
                        }
                    }
                    appAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    boolean allSelect2=createViewModel().allSelected.getValue();
                    contactAdapter.selectedPositions.clear();
                    if(allSelect2){
                        if(contactAdapter.dataList!=null){
                            for (int i = 0; i < contactAdapter.dataList.size(); i++) {
                                contactAdapter.selectedPositions.add(i);
                            }
                        }
                    }
                    contactAdapter.notifyDataSetChanged();

                    break;
            }
        });
        //全选
        createViewModel().allSelected.observe(this, aBoolean -> binding.tvSelectAll.setText(aBoolean ?"全不选":"全选"));
        //选中的文件类型发生改变
        createViewModel().selectedType.observe(this, integer -> {
            // The confirm label is reset on every change, and only the overview case below
            // replaces it with the one-tap transfer text.
            binding.tvConfirm.setText("确定");
            //更新全选状态
            updateSelectAllState(this, integer);
            // Select-all state was recomputed just above, before any load starts, so a category
            // not yet loaded gets false from its null list.
            switch(integer){
                // -1 is the overview. Each FileTypeBean gets its adapter's selectedPositions
                // through setChooseIndexs, so fileTypeAdapter can show what was picked in each
                // category, and then the list is refreshed.
                case -1:
                    binding.tvTitle.setText("旧手机发送");
                    binding.tvConfirm.setText("一键传输");
                    createViewModel().emptyState.setValue(false);
                    int size = fileTypes.size();
                    for (int i = 0; i < size; i++) {
                        switch (fileTypes.get(i).getType()){
                            case 0:
                                fileTypes.get(i).setChooseIndexs(imageAdapter.selectedPositions);
                                break;
                            case 1:
                                fileTypes.get(i).setChooseIndexs(videoAdapter.selectedPositions);
                                break;
                            case 2:
                                fileTypes.get(i).setChooseIndexs(docAdapter.selectedPositions);
                                break;
                            case 3:
                                fileTypes.get(i).setChooseIndexs(musicAdapter.selectedPositions);
                                break;
                            case 4:
                                fileTypes.get(i).setChooseIndexs(appAdapter.selectedPositions);
                                break;
                            case 5:
                                fileTypes.get(i).setChooseIndexs(contactAdapter.selectedPositions);
                                break;
                        }
                        fileTypeAdapter.setData(fileTypes);
                    }
                    break;
                case 0:
                    binding.tvTitle.setText("图片");
                    // Loads only on the first visit. loadFiles subscribes on the io scheduler and
                    // returns at once, so the emptyState computed next sees the list as it stands
                    // at this moment; a list still null gives true.
                    if(imageFiles==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(imageFiles==null||imageFiles.size()==0);
                    break;
                case 1:
                    binding.tvTitle.setText("视频");
                    if(videoFiles==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(videoFiles==null||videoFiles.size()==0);
                    break;
                case 2:
                    binding.tvTitle.setText("文档");
                    if(docFiles==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(docFiles==null||docFiles.size()==0);
                    break;
                case 3:
                    binding.tvTitle.setText("音乐");
                    if(musicFiles==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(musicFiles==null||musicFiles.size()==0);
                    break;
                case 4:
                    binding.tvTitle.setText("应用");
                    if(appInfos==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(appInfos==null||appInfos.size()==0);
                    break;
                case 5:
                    binding.tvTitle.setText("联系人");
                    if(contacts==null){
                        loadFiles(this, integer);
                    }
                    createViewModel().emptyState.setValue(contacts==null||contacts.size()==0);
                    break;
            }
        });
        // On the overview, confirm shows a reward ad and returns the selection whether the ad
        // succeeds or fails, and closing the ad does nothing more. Inside a category, confirm only
        // goes back to the overview.
        binding.tvConfirm.setOnClickListener(view -> {
            int value = createViewModel().selectedType.getValue();
            if(value==-1){
                AdController adController = new AdController(ChooseFileActivity.this);
                adController.callback=new ResultCallback() {
                    @Override
                    public void success() {
                        returnSelection();
                    }

                    @Override
                    public void error() {
                        returnSelection();
                    }

                    @Override
                    public void onClose() {

                    }
                };
                adController.loadRewardAd();
            }else{
                createViewModel().selectedType.setValue(-1);
            }
        });
    }
    /**
     * 刷新全选状态
     */
    public static void updateSelectAllState(ChooseFileActivity activity, int integer){
        // allSelected is true only when the list exists and the count of selected positions equals
        // its size: 10 images with 10 positions give true, and 9 give false. A loaded but empty
        // list gives true because 0 equals 0, and a null list gives false. Codes outside 0–5,
        // including -1, leave the flag unchanged.
        switch(integer){
            case 0:
                activity.createViewModel().allSelected.setValue(activity.imageFiles!=null&&activity.imageFiles.size()==activity.imageAdapter.selectedPositions.size());
                break;
            case 1:
                activity.createViewModel().allSelected.setValue(activity.videoFiles!=null&&activity.videoFiles.size()==activity.videoAdapter.selectedPositions.size());
                break;
            case 2:
                activity.createViewModel().allSelected.setValue(activity.docFiles!=null&&activity.docFiles.size()==activity.docAdapter.selectedPositions.size());
                break;
            case 3:
                activity.createViewModel().allSelected.setValue(activity.musicFiles!=null&&activity.musicFiles.size()==activity.musicAdapter.selectedPositions.size());
                break;
            case 4:
                activity.createViewModel().allSelected.setValue(activity.appInfos!=null&&activity.appInfos.size()==activity.appAdapter.selectedPositions.size());
                break;
            case 5:
                activity.createViewModel().allSelected.setValue(activity.contacts!=null&&activity.contacts.size()==activity.contactAdapter.selectedPositions.size());
                break;
        }
    }
    /**
     * 加载文件
     */
    public static void loadFiles(ChooseFileActivity activity, int type) {
        if(activity.loadingDialog!=null){
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog=new SpinnerDialog(activity);
        // ChooseFileLoader runs on the io scheduler and ChooseFileResultObserver receives its
        // result on the main thread, so views may only be touched in the observer. Both get the
        // activity and the category code.
        Observable.create(
                new ChooseFileLoader(activity,type)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ChooseFileResultObserver(activity,type)
                );
    }
    /**
     * Per-category checkbox listener. Only taps on the select mark iv_select count; item clicks do
     * nothing.
     */
    public class SelectTypeListener implements OnItemActionListener{
        /**
         * Category code from 0 to 5, passed to updateSelectAllState.
         */
        public int type;

        public SelectTypeListener(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemChildClick(int position, View view) {
            if(view.getId()==R.id.iv_select){
                //更新全选
                updateSelectAllState(ChooseFileActivity.this, type);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_file;
    }

    @Override
    public void initListener() {

    }
    public static final int defaultType=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back inside a category returns to the overview (-1), and back on the overview closes
            // the screen without sending anything. Returning true consumes the key either way.
            if(createViewModel().selectedType.getValue()!=-1){
                //返回一级页面
                createViewModel().selectedType.setValue(-1);
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override//该方法是系统的接口(也称作回调)
    //参数1：requestCode表示当前请求的唯一标识符(在请求先有int requestCode)
    //参数2：请求的权限列表或者数组
    //参数3：对应参数2包含的权限,同意还是不同意
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 0 and 101 are the storage and contacts requests made by the category click
        // listener. Only a toast follows a refusal, and the category is not opened automatically
        // after a grant.
        if(requestCode==0){
            // Only the first result is checked: anything but PERMISSION_GRANTED means the first
            // permission was refused.
            if(grantResults!=null&&grantResults.length>0&&grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                com.dordevan.yijian.utils.AppUtils.showPrimaryToast(this, "请前往设置打开应用读写文件权限");
            }
        }else if(requestCode==101){
            if(grantResults!=null&&grantResults.length>0&&grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                com.dordevan.yijian.utils.AppUtils.showPrimaryToast(this, "请前往设置打开应用读取联系人权限");
            }
        }

    }

    /**
     * 发送选中的文件
     */
    public final void sendSelectedFiles(int fileType,ArrayList<File> selectedFiles){
        // The broadcast is limited to this app's package. Receivers read the category from "type"
        // and the list from "data", which here is a Serializable ArrayList of File.
        Intent intent=new Intent("FILE_BROAD");
        intent.setPackage(getPackageName());
        intent.putExtra("type",fileType);
        intent.putExtra("data",selectedFiles);
        sendBroadcast(intent);

    }

    /**
     * 应用时间比较器
     */
    public class AppInfoComparator implements Comparator
    {

        @Override
        public int compare(Object obj0, Object obj1) {
            // Orders apps by getTime descending: times 5 and 3 compare as -1, so the app with time
            // 5 comes first, and equal times give 0. Both arguments must be MyAppInfo or the casts
            // throw.
            MyAppInfo app0 = (MyAppInfo) obj0;
            MyAppInfo app1 = (MyAppInfo) obj1;
            if(app0.getTime()>app1.getTime()){
                return -1;
            }else if(app0.getTime()==app1.getTime()){
                return 0;
            }
            return 1;
        }
    }

    /**
     * 返回选择的文件
     */
    public void returnSelection() {
        // Each ticked position is mapped back to its list entry in the order stored in
        // selectedPositions, so the positions must be valid indices for the current list. A
        // category whose list is null is sent as an empty list.
        ArrayList<File> selectedImageFiles=new ArrayList<>(),selectedVideoFiles=new ArrayList<>(),selectedDocFiles=new ArrayList<>(),selectedMusicFiles=new ArrayList<>();
        ArrayList<MyAppInfo> selectedAppInfos=new ArrayList<>();
        ArrayList<ContactInfo> selectedContactInfos=new ArrayList<>();
        if(imageFiles!=null){
            int imageSize = imageAdapter.selectedPositions.size();
            for (int i = 0; i < imageSize; i++) {
                selectedImageFiles.add(imageFiles.get(imageAdapter.selectedPositions.get(i)));
            }
        }
        if(videoFiles!=null){
            int videoSize = videoAdapter.selectedPositions.size();
            for (int i = 0; i < videoSize; i++) {
                selectedVideoFiles.add(videoFiles.get(videoAdapter.selectedPositions.get(i)));
            }
        }
        if(docFiles!=null){
            int docSize = docAdapter.selectedPositions.size();
            for (int i = 0; i < docSize; i++) {
                selectedDocFiles.add(docFiles.get(docAdapter.selectedPositions.get(i)));
            }
        }
        if(musicFiles!=null){
            int musicSize = musicAdapter.selectedPositions.size();
            for (int i = 0; i < musicSize; i++) {
                selectedMusicFiles.add(musicFiles.get(musicAdapter.selectedPositions.get(i)));
            }
        }
        if(appInfos!=null){
            int appSize = appAdapter.selectedPositions.size();
            for (int i = 0; i < appSize; i++) {
                selectedAppInfos.add(appInfos.get(appAdapter.selectedPositions.get(i)));
            }
        }
        if(contacts!=null){
            int size = contactAdapter.selectedPositions.size();
            for (int i = 0; i < size; i++) {
                selectedContactInfos.add(contacts.get(contactAdapter.selectedPositions.get(i)));
            }
        }
        //传递数据
        sendSelectedFiles(0,selectedImageFiles);
        sendSelectedFiles(1,selectedVideoFiles);
        sendSelectedFiles(2,selectedDocFiles);
        sendSelectedFiles(3,selectedMusicFiles);

        // Apps and contacts carry their own element types, so their broadcasts are built here
        // instead of through sendSelectedFiles. All six broadcasts go out before finish, empty
        // ones included.
        Intent intent=new Intent("FILE_BROAD");
        intent.setPackage(getPackageName());
        intent.putExtra("type",4);
        intent.putExtra("data",selectedAppInfos);
        sendBroadcast(intent);

        Intent intent2=new Intent("FILE_BROAD");
        intent2.setPackage(getPackageName());
        intent2.putExtra("type",5);
        intent2.putExtra("data",selectedContactInfos);
        sendBroadcast(intent2);
        // Closes the picker once the selection has been broadcast.
        finish();
    }
}

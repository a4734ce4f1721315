/*
 * Fills one of the choose-file activity's list fields, then signals completion;
 * ChooseFileResultObserver reads those same fields when it sees onComplete. The fileType value
 * picks the source: codes 0 to 3 take a file list from AppUtils.getFilesByType, 4 scans installed
 * packages, and 5 reads phone contacts. No items are emitted, so completion is the only signal,
 * and the field must be written before it. Any other code leaves every field untouched and just
 * completes.
 */
package com.dordevan.yijian.ui.home;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.utils.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseFileLoader implements ObservableOnSubscribe<Integer> {
    public final ChooseFileActivity activity;
    public final int fileType;

    public ChooseFileLoader(ChooseFileActivity activity, int fileType) {
        this.activity = activity;
        this.fileType = fileType;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        // Each case writes its field before the onComplete at the end, so an observer reading
        // after completion sees the new list; an exception thrown inside a case leaves the method
        // before onComplete.
        switch (fileType) {
            case 0:
                activity.imageFiles = AppUtils.getFilesByType(fileType);
                break;
            case 1:
                activity.videoFiles = AppUtils.getFilesByType(fileType);
                break;
            case 2:
                activity.docFiles = AppUtils.getFilesByType(fileType);
                break;
            case 3:
                activity.musicFiles = AppUtils.getFilesByType(fileType);
                break;
            case 4:
                PackageManager pm = activity.getPackageManager();//得到pm对象
                //通过AppInfo辅助类来保存程序的信息
                //遍历出每一个程序包的信息
                List<PackageInfo> packageInstallInfos = pm.getInstalledPackages(0);
                ArrayList<MyAppInfo> myAppInfos = new ArrayList<>();
                // A null package list leaves myAppInfos empty, so the activity still gets a
                // non-null list.
                if (packageInstallInfos != null) {
                    for (int i = 0; i < packageInstallInfos.size(); i++) {
                        ApplicationInfo applicationInfo = packageInstallInfos.get(i).applicationInfo;
                        if (applicationInfo != null) {
                            // Packages carrying the system flag and this app's own package are
                            // passed over; every other package becomes one MyAppInfo entry.
                            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                                //系统应用不显示
                            } else {
                                if (activity.getPackageName().equals(applicationInfo.packageName)) {
                                    //自己应用app不需要显示
                                } else {
                                    MyAppInfo myAppInfo = new MyAppInfo();
                                    myAppInfo.setName(applicationInfo.loadLabel(activity.getPackageManager()).toString());
                                    myAppInfo.setVersion(packageInstallInfos.get(i).versionName);
                                    myAppInfo.setPackageName(applicationInfo.packageName);
                                    // Time and size come from the installed APK at sourceDir; File
                                    // returns 0 for both when the path cannot be read, so such an
                                    // entry shows zero rather than failing.
                                    File file = new File(applicationInfo.sourceDir);
                                    myAppInfo.setTime(file.lastModified());
                                    myAppInfo.setSize(file.length());
                                    myAppInfos.add(myAppInfo);
                                }
                            }
                        }
                    }
                }
                activity.appInfos = myAppInfos;
                // Sorting is done in place on the list already stored in the activity, using the
                // activity's own comparator.
                Collections.sort(activity.appInfos, activity.new AppInfoComparator());
                break;

            case 5:
                ArrayList<ContactInfo> contacts = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Null projection and selection ask for every column of every phone row, and a
                    // person with two numbers arrives as two rows.
                    cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            // Spaces are removed so that "138 0000" and "1380000" count as the
                            // same number. A row with no number stored is skipped.
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneNumber == null) {
                                continue;
                            }
                            phoneNumber = phoneNumber.replaceAll(" ", "");
                            // Rows are merged by display name, with -1 taken as no entry yet. For
                            // rows (Ann, 111), (Ann, 222), (Ann, 111) the result is one Ann entry
                            // holding 111 and 222, the repeated number being skipped by contains.
                            int position = AppUtils.indexOfContact(contacts, name);
                            if (position != -1) {
                                if (contacts.get(position).getNumbers().contains(phoneNumber)) {

                                } else {
                                    contacts.get(position).getNumbers().add(phoneNumber);
                                }
                            } else {
                                ArrayList<String> numbers = new ArrayList<>();
                                ContactInfo contactInfo = new ContactInfo();
                                numbers.add(phoneNumber);
                                contactInfo.setName(name);
                                contactInfo.setNumbers(numbers);
                                contacts.add(contactInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading is only logged, so contacts keeps the rows
                    // gathered so far and the activity receives that partial list.
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                activity.contacts = contacts;
                break;
            default:
                break;

        }
        emitter.onComplete();
    }
}

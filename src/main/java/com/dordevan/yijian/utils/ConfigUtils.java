/*
 * Reads and writes the app's saved state: privacy consent, token, user id, the server config and
 * the sent or received history of apps, contacts and files for each type. Each history list is
 * stored as a JSON bean written with AppUtils.toJson and read with AppUtils.fromJson. A record
 * method reads the current list, merges in the new entries and writes the whole list back with
 * commit. Readers return null when nothing is stored, except getServerConfig, which returns a
 * fresh default. isPopupDisabled is derived from getServerConfig.
 */
package com.dordevan.yijian.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dordevan.yijian.bean.AppHistoryBean;
import com.dordevan.yijian.bean.ContactHistoryBean;
import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileHistoryBean;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.bean.MyAppServerConfigInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * All state is kept in the SharedPreferences file "JUZHEN_Account_DATA". The records are stored per
 * side (sent or received) and fileType under keys such as "true_app_4", "false_contact_5" or
 * "true_file_2".
 */
public class ConfigUtils {
    /**
     * Returns false until the "agree" key has been written.
     */
    public static boolean isPrivacyAgreed(Context context) {
        String fileName = "JUZHEN_Account_DATA";
        SharedPreferences instance = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return instance.getBoolean("agree", false);
    }

    public static ArrayList<MyAppInfo> getRecordApps(Context context, boolean isSend, int fileType) {
        String strData = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString((isSend ? "true" : "false") + "_app_" + fileType, null);
        // An empty stored string is treated the same as a missing key, so the result is null, not
        // an empty list.
        if (TextUtils.isEmpty(strData)) {
            return null;
        } else {
            AppHistoryBean bean = AppUtils.fromJson(strData, AppHistoryBean.class);
            return bean.getAppInfos();
        }
    }

    public static ArrayList<ContactInfo> getRecordContacts(Context context, boolean isSend, int fileType) {
        String strData = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString((isSend ? "true" : "false") + "_contact_" + fileType, null);
        if (TextUtils.isEmpty(strData)) {
            return null;
        } else {
            ContactHistoryBean bean = AppUtils.fromJson(strData, ContactHistoryBean.class);
            return bean.getContactInfos();
        }
    }

    public static ArrayList<File> getRecordFiles(Context context, boolean isSend, int fileType) {
        String strData = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString((isSend ? "true" : "false") + "_file_" + fileType, null);
        if (TextUtils.isEmpty(strData)) {
            return null;
        } else {
            FileHistoryBean bean = AppUtils.fromJson(strData, FileHistoryBean.class);
            return bean.getFiles();
        }
    }

    /**
     * The config is parsed again on every call, so callers see the latest saved config, at the
     * cost of one preference read and one JSON parse per call.
     */
    public static MyAppServerConfigInfo getServerConfig(Context context) {
        String strData = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("appConfigInfo", null);
        if (TextUtils.isEmpty(strData)) {
            return new MyAppServerConfigInfo();
        } else {
            MyAppServerConfigInfo info = AppUtils.fromJson(strData, MyAppServerConfigInfo.class);
            return info;
        }
    }

    /**
     * The reward popup offers a reward video, so it is off while the config allows no video ad.
     */
    public static boolean isPopupDisabled(Context context) {
        return !getServerConfig(context).canShowVideoAD();
    }

    /**
     * Returns an empty string, not null, when no token is stored. getUserId behaves the same way.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("token", "");
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("userId", "");
    }

    /**
     * Appends the given apps to the stored list and drops any whose package name is already
     * stored. Matches are removed from appInfos itself, so the caller's list changes. Example:
     * stored [a, b] and given [b, c] gives stored [a, b, c], and the caller's list becomes [c].
     */
    public static void recordApps(Context context, boolean isSend, int fileType, ArrayList<MyAppInfo> appInfos) {
        if (appInfos == null) {
            return;
        }
        AppHistoryBean appHistoryBean = new AppHistoryBean();
        ArrayList<MyAppInfo> list = ConfigUtils.getRecordApps(context, isSend, fileType);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // Entries are only compared against stored ones, so duplicates inside appInfos are all
            // kept. With stored [a] and given [c, c], the result is [a, c, c].
            for (int i = 0; i < list.size(); i++) {
                String packageName = list.get(i).getPackageName();
                for (int j = 0; j < appInfos.size(); j++) {
                    if (packageName.equals(appInfos.get(j).getPackageName())) {
                        appInfos.remove(j);
                        // Stepping j back after a removal makes the next pass check the element
                        // that shifted down into slot j.
                        j--;
                    }
                }
            }
        }
        if (appInfos.size() > 0) {
            list.addAll(appInfos);
        }
        appHistoryBean.setAppInfos(list);
        SharedPreferences.Editor edit = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        edit.putString((isSend ? "true" : "false") + "_app_" + fileType, AppUtils.toJson(appHistoryBean));
        // commit writes synchronously and blocks the calling thread until the write finishes. Its
        // boolean result is not checked.
        edit.commit();
    }

    /**
     * Same merge as recordApps, but matched by contact name, and it also removes matches from the
     * caller's list.
     */
    public static void recordContacts(Context context, boolean isSend, int fileType, ArrayList<ContactInfo> contactInfos) {
        if (contactInfos == null) {
            return;
        }
        ContactHistoryBean contactHistoryBean = new ContactHistoryBean();
        // With no stored list, every given contact is added as is, including duplicate names.
        ArrayList<ContactInfo> list = ConfigUtils.getRecordContacts(context, isSend, fileType);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getName();
                for (int j = 0; j < contactInfos.size(); j++) {
                    if (name.equals(contactInfos.get(j).getName())) {
                        // As in recordApps, the index is stepped back so the shifted element is
                        // not skipped.
                        contactInfos.remove(j);
                        j--;
                    }
                }
            }
        }
        if (contactInfos.size() > 0) {
            list.addAll(contactInfos);
        }
        contactHistoryBean.setContactInfos(list);
        SharedPreferences.Editor edit = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        edit.putString((isSend ? "true" : "false") + "_contact_" + fileType, AppUtils.toJson(contactHistoryBean));
        edit.commit();
    }

    /**
     * If a file with the same path is already cached, it returns without writing. Otherwise the
     * file is appended and the stored bean is tagged with its fileType.
     */
    public static void recordFile(Context context, boolean isSend, int fileType, File file) {
        if (file == null) {
            return;
        }
        FileHistoryBean fileHistoryBean = new FileHistoryBean();
        ArrayList<File> list = ConfigUtils.getRecordFiles(context, isSend, fileType);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Files are matched by their path string, so one file reached through two
                // different path strings is stored twice.
                if (file.getPath().equals(list.get(i).getPath())) {
                    return;
                }
            }
        }
        list.add(file);
        fileHistoryBean.setFiles(list);
        // The type is written only by this method, so every bean it saves carries the same
        // fileType that appears in its key.
        fileHistoryBean.setType(fileType);
        SharedPreferences.Editor edit = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        edit.putString((isSend ? "true" : "false") + "_file_" + fileType, AppUtils.toJson(fileHistoryBean));
        edit.commit();
    }

    public static void saveAppConfig(Context context, MyAppServerConfigInfo appServerConfigInfo) {
        SharedPreferences.Editor edit = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        // Storing null removes the key, so getServerConfig then returns a default config.
        edit.putString("appConfigInfo", appServerConfigInfo == null ? null : AppUtils.toJson(appServerConfigInfo));
        edit.commit();
    }
}

package com.dordevan.yijian.utils;

import android.os.Environment;

import java.io.File;

/**
 * Fixed folder paths on primary external storage: public Pictures, DCIM, DCIM/Camera and a folder
 * named "相机".
 */
public class AlbumPaths {

    private static String AlbumDIR = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
    public static final String DCIM_DIR = Environment.getExternalStorageDirectory() + File.separator + "DCIM";
    public static final String CAMERA_ZH_DIR = Environment.getExternalStorageDirectory() + File.separator + "相机";
}

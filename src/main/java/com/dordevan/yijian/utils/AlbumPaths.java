package com.dordevan.yijian.utils;

import android.os.Environment;

import java.io.File;

/**
 * Fixed folder paths on primary external storage: DCIM, DCIM/Camera and a folder named "相机".
 */
public class AlbumPaths {

    public static final String defaultPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
    public static final String vivoX9Path = Environment.getExternalStorageDirectory() + File.separator + "DCIM";
    public static final String vivoY66Path = Environment.getExternalStorageDirectory() + File.separator + "相机";
}

/*
 * Holds a list of files and a type number for a file history.
 */
package com.dordevan.yijian.bean;

import java.io.File;
import java.util.ArrayList;

public class FileHistoryBean {
    /**
     * The type can only be written; this class has no getter for it.
     */
    private int type;
    private ArrayList<File> files;

    public ArrayList<File> getFiles() { return files; }
    public void setFiles(ArrayList<File> files) { this.files = files; }
    public void setType(int type) { this.type = type; }
}

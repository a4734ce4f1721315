/*
 * One file category: its type number, a size count and the indexes chosen within it.
 */
package com.dordevan.yijian.bean;

import java.util.ArrayList;

public class FileTypeBean {
    private int type;
    private int size;
    private ArrayList<Integer> chooseIndexs;

    /**
     * Only the type is set here; size stays 0 and chooseIndexs stays null until their setters are
     * called.
     */
    public FileTypeBean(int type) { this.type = type; }
    public int getType() { return type; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public ArrayList<Integer> getChooseIndexs() { return chooseIndexs; }
    public void setChooseIndexs(ArrayList<Integer> chooseIndexs) { this.chooseIndexs = chooseIndexs; }
}

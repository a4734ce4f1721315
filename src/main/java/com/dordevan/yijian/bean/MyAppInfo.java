package com.dordevan.yijian.bean;

import java.io.Serializable;

/**
 * Describes one installed app: name, version, package name, a time value and a size, with
 * accessors for each field.
 */
public class MyAppInfo implements Serializable {
    private String name;
    /**
     * The version can only be written; this class has no getter for it.
     */
    private String version;
    private String packageName;
    /**
     * Both time and size are long and hold whatever the caller sets; their units are not fixed
     * here.
     */
    private long time;
    private long size;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setVersion(String version) { this.version = version; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}

/*
 * Holds a name, set once in the constructor.
 */
package com.dordevan.yijian.bean;

/**
 * No setter, so the name cannot change after construction.
 */
public class FileBeanForUser {
    private String name;

    public FileBeanForUser(String name) { this.name = name; }
    public String getName() { return name; }
}

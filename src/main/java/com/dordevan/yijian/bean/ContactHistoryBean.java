/*
 * Holds a list of ContactInfo records for a contact history.
 */
package com.dordevan.yijian.bean;

import java.util.ArrayList;

/**
 * getContactInfos returns null until setContactInfos is called.
 */
public class ContactHistoryBean {
    private ArrayList<ContactInfo> contactInfos;

    public ArrayList<ContactInfo> getContactInfos() { return contactInfos; }
    public void setContactInfos(ArrayList<ContactInfo> contactInfos) { this.contactInfos = contactInfos; }
}

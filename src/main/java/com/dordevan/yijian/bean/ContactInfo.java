/*
 * One contact: a name and a list of phone numbers. It is Serializable, so it can travel inside an
 * Intent or Bundle.
 */
package com.dordevan.yijian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable {
    private String name;
    /**
     * A list, because a single contact can carry several numbers.
     */
    private ArrayList<String> numbers;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<String> getNumbers() { return numbers; }
    public void setNumbers(ArrayList<String> numbers) { this.numbers = numbers; }
}

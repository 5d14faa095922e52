/*
 * Builds string lists of a given length, either the indices 0 to length-1 as text or one string
 * repeated; zero or negative length gives an empty list.
 */
package com.talrivel.peisheng.util;

import java.util.ArrayList;

public class DataFactory {

    /**
     * 获取某个长度、以下标为内容的列表
     */

    public static ArrayList<String> getIndexString(int length) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            strings.add(String.valueOf(i));
        }
        return strings;
    }

    /**
     * The same content reference fills every slot, so null gives a list of nulls.
     */
    public static ArrayList<String> getStringOut(int length, String content) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            strings.add(content);
        }
        return strings;

    }
}

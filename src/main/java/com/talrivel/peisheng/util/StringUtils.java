package com.talrivel.peisheng.util;

public class StringUtils {
    /**
     * The length of a text counting a Chinese character as one and any other character as half.
     */
    public static double signTextLength(String text) {
        double length = 0;
        for (char c : text.toCharArray()) {
            length += c >= 0x4e00 && c <= 0x9fa5 ? 1 : 0.5;
        }
        return length;
    }
}

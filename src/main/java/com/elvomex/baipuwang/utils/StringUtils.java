/*
 * Maps null to an empty string and returns any other string unchanged.
 */
package com.elvomex.baipuwang.utils;

public class StringUtils {
    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}

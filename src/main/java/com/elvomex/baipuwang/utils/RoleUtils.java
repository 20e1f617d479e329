/*
 * Checks whether a permission code is in the static menus collection; while menus is null, every
 * check returns false.
 */
package com.elvomex.baipuwang.utils;

import com.elvomex.baipuwang.model.ImpParamLoading;

public class RoleUtils {
    /**
     * 登录用户的菜单中是否有该权限编码
     */
    public static boolean havePermission(String code) {
        return ImpParamLoading.menus != null && ImpParamLoading.menus.contains(code);
    }
}

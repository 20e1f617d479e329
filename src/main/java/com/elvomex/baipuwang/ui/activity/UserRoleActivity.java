/*
 * Lists the roles returned by getRoleList on a settings list screen, passing "roleName" as the
 * field to display.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.net.common.RetrofitService;

/**
 * 角色管理：角色列表
 */
public class UserRoleActivity extends SettingListActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("角色管理");
        showList(RetrofitService.getApiService().getRoleList(), "roleName");
    }
}

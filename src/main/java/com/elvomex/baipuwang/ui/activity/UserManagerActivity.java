/*
 * Lists the staff returned by getStaffList on a settings list screen, passing "operationName" as
 * the field to display.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.net.common.RetrofitService;

/**
 * 用户管理：员工列表
 */
public class UserManagerActivity extends SettingListActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("用户管理");
        showList(RetrofitService.getApiService().getStaffList(), "operationName");
    }
}

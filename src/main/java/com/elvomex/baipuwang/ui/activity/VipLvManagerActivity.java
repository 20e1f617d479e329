/*
 * Lists the member levels returned by getLvList, called with an empty parameter map, on a settings
 * list screen with "levelName" as the field to display.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.net.common.RetrofitService;

import java.util.HashMap;

/**
 * 会员等级
 */
public class VipLvManagerActivity extends SettingListActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("会员等级");
        showList(RetrofitService.getApiService().getLvList(new HashMap<String, Object>()), "levelName");
    }
}

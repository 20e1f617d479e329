/*
 * Lists cloud printers through the inherited showList, requesting with no filters and passing
 * "printerName" as the field argument.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.net.common.RetrofitService;

import java.util.HashMap;

/**
 * 云打印：打印机列表
 */
public class CloudPrintSettingActivity extends SettingListActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("云打印");
        showList(RetrofitService.getApiService().getOnlinePrintList(new HashMap<String, Object>()), "printerName");
    }
}

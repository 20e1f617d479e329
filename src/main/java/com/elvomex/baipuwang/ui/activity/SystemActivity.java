/*
 * Builds one "key = value" text row for each system parameter in the static
 * ImpParamLoading.sysBean collection and shows the rows on a settings list screen.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.bean.GetInfo;
import com.elvomex.baipuwang.model.ImpParamLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础设置：已加载的系统参数
 */
public class SystemActivity extends SettingListActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("基础设置");
        List<String> lines = new ArrayList<>();
        // Rows keep the order of sysBean; an empty collection passes an empty list to showRows.
        for (GetInfo.ConfigsBean config : ImpParamLoading.sysBean) {
            lines.add(config.getSysKey() + " = " + config.getSysValue());
        }
        showRows(lines);
    }
}

/*
 * Shows whether scan payment is open, decided once in init from MyApp.merchantBean's lcsw status.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;

/**
 * 支付设置：扫码支付是否开通
 */
public class PaySettingActivity extends TitleBarActivity {
    @BindView(R.id.tv_saoma_status)
    TextView tvSaomaStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("支付设置");
        // 扫码支付开通状态 10 为已开通
        boolean open = MyApp.merchantBean != null && MyApp.merchantBean.getLcswStatus() == 10;
        tvSaomaStatus.setText(open ? "扫码支付：已开通" : "扫码支付：未开通");
    }
}

package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

/**
 * 支付设置：扫码支付是否开通
 */
public class PaySettingActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_saoma_status)
    TextView tvSaomaStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("支付设置");
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        // 扫码支付开通状态 10 为已开通
        boolean open = MyApp.merchantBean != null && MyApp.merchantBean.getLcswStatus() == 10;
        tvSaomaStatus.setText(open ? "扫码支付：已开通" : "扫码支付：未开通");
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}

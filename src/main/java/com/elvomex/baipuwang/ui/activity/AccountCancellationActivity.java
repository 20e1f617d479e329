/*
 * Shows the signed-in account and user name from the static ImpParamLoading.userBean, so that bean
 * must be set before this screen opens.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.utils.StringUtils;

/**
 * 注销账号：当前账号与注销须知
 */
public class AccountCancellationActivity extends TitleBarActivity {
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("注销账号");
        // Each part goes through StringUtils.null2Length0 before it is joined into the form
        // 当前账号：account（name）.
        tvAccount.setText("当前账号：" + StringUtils.null2Length0(ImpParamLoading.userBean.getAccount())
                + "（" + StringUtils.null2Length0(ImpParamLoading.userBean.getUserName()) + "）");
    }
}

/*
 * Adjusts a member's points by the typed amount with an optional remark, and shows the member's
 * name and current points from the passed bean.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;

/**
 * 积分调整（"bean"）：增减积分和备注，成功后返回 222
 */
public class MemberIntegralChangeActivity extends MemberActionActivity {
    @BindView(R.id.et_point)
    EditText etPoint;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_integral_change;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initMember("积分调整", "bean");
        tvMember.setText(mBean.getMemName() + "  可用积分 " + mBean.getPoint());
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Only an empty amount is rejected. The typed text, sign included, goes to changePoint as
        // it is, and an empty remark is sent as an empty string.
        if (TextUtils.isEmpty(etPoint.getText().toString())) {
            showToast("请输入调整积分");
            return;
        }
        changePoint(etPoint.getText().toString(), etRemark.getText().toString(), "调整成功");
    }
}

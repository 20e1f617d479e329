/*
 * Shows one fixed text on a title-bar screen. An intent extra "type" of 1 shows the privacy
 * policy; any other value, or a missing extra (read as 2), shows the user agreement.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;

/**
 * 隐私政策（type 1）/ 用户协议（type 2）
 */
public class UserAgreementActivity extends TitleBarActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        // The layout must contain tv_content and the title bar views that TitleBarActivity binds.
        return R.layout.activity_setting_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("type", 2) == 1) {
            initTitle("隐私政策");
            tvContent.setText(R.string.privacy_policy);
        } else {
            initTitle("用户协议");
            tvContent.setText(R.string.user_agreement);
        }
    }
}

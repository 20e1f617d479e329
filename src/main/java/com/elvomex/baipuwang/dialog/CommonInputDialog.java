/*
 * Password dialog without a title bar. Confirm passes the raw text to the callback and leaves the
 * dialog open, so the caller decides when to dismiss it; cancel dismisses the dialog without
 * calling back.
 */
package com.elvomex.baipuwang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 输入密码：mode 0 会员密码，1 超级密码。确定时把输入的文字交给 back，由调用方核对后关闭
 */
public class CommonInputDialog extends Dialog {

    public CommonInputDialog(Activity activity, String title, int mode, InterfaceBack back) {
        super(activity);
        // requestWindowFeature has to come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_input);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        final EditText etInput = findViewById(R.id.et_input);
        // Any mode other than 0 gets the super-password hint.
        etInput.setHint(mode == 0 ? "请输入会员密码" : "请输入超级密码");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is passed on as an empty string, and no validation happens here.
                back.onResponse(etInput.getText().toString());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

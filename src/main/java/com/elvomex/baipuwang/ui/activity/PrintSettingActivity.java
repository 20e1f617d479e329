/*
 * Fetches the print template when the screen starts and shows its "content" field as plain text in
 * tv_content. The request is bound to the activity lifecycle, and the view is filled only from
 * onSuccess.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 打印设置：小票模板
 */
public class PrintSettingActivity extends TitleBarActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("打印设置");
        RetrofitService.getApiService().readPrintTemplate()
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        // The data is parsed as a generic map and only the "content" key is read.
                        // String.valueOf turns a missing key into the text "null" instead of
                        // throwing.
                        Map<String, Object> template = result.getData(new TypeToken<Map<String, Object>>() {
                        }.getType());
                        tvContent.setText(String.valueOf(template.get("content")));
                    }
                });
    }
}

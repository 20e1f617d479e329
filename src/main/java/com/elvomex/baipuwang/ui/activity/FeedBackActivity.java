/*
 * Sends the feedback text as a JSON body {"content": ...} through the inherited submit, which also
 * receives the success toast and RESULT_OK.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.net.common.RetrofitService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends TitleBarActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("意见反馈");
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Only the trimmed text is sent, so leading and trailing spaces never reach the server.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", etContent.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // MemberActionActivity uses the same submit helper, with result code 222.
        submit(RetrofitService.getApiService().createFeedBack(json(jsonObject.toString())), "提交成功", RESULT_OK);
    }
}

package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分调整（"bean"）：增减积分和备注，成功后返回 222
 */
public class MemberIntegralChangeActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.et_point)
    EditText etPoint;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private MemberInfoBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_integral_change;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("积分调整");
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        mBean = (MemberInfoBean) getIntent().getSerializableExtra("bean");
        tvMember.setText(mBean.getMemName() + "  可用积分 " + mBean.getPoint());
    }

    @OnClick({R.id.left_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(etPoint.getText().toString())) {
                    showToast("请输入调整积分");
                    return;
                }
                change();
                break;
        }
    }

    private void change() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memId", mBean.getMemId());
            obj.put("point", etPoint.getText().toString());
            obj.put("remark", etRemark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        RetrofitService.getApiService().integralChange(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast("调整成功");
                        setResult(222);
                        finish();
                    }
                });
    }
}

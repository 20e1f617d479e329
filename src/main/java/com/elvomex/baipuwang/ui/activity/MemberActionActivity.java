package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员的一个操作（充值、充次、积分调整、积分兑换）：标题栏、传来的会员，提交成功后提示并带结果码返回
 */
public abstract class MemberActionActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;

    protected MemberInfoBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    /**
     * 标题栏，和调用方放在 key 下的会员
     */
    protected void initMember(String title, String key) {
        tvTitle.setText(title);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        mBean = (MemberInfoBean) getIntent().getSerializableExtra(key);
    }

    @OnClick(R.id.left_back)
    public void onBack() {
        finish();
    }

    protected static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * 积分增减 point，记下 remark，成功后返回 222
     */
    protected void changePoint(String point, String remark, String toast) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memId", mBean.getMemId());
            obj.put("point", point);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submit(RetrofitService.getApiService().integralChange(json(obj.toString())), toast, 222);
    }

    protected void submit(Observable<BasicResponse> call, final String toast, final int resultCode) {
        call.compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast(toast);
                        setResult(resultCode);
                        finish();
                    }
                });
    }
}

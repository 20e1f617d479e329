package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 看板上所选场次的一个操作（换场、修改、详情）：标题栏，看板传来的所选场次 "bean" 和日期 "time"
 */
public abstract class ReserveActionActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected List<GetBookingBoardBean.ItemArr> selRoom;
    protected String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    protected void initSelection(String title) {
        tvTitle.setText(title);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
        time = getIntent().getStringExtra("time");
    }

    @OnClick(R.id.left_back)
    public void onBack() {
        finish();
    }

    protected static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /** 成功后提示 toast 并关闭 */
    protected void submit(Observable<BasicResponse> call, final String toast) {
        call.compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        showToast(toast);
                        finish();
                    }
                });
    }
}

/*
 * Base for screens that share the layout_title bar. Each screen registers with ActivityUtil so all
 * of them can be finished together. It sizes the status bar placeholder and closes on the back
 * button. Its submit method sends one request whose success shows a toast, sets a result code and
 * finishes. Subclasses call initTitle from init, which BaseActivity runs after the views are
 * bound.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加的各页共用的标题栏（layout_title）：状态栏占位、返回、标题；提交一个请求，成功后提示并返回
 */
public abstract class TitleBarActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, which in BaseActivity has already run the
        // subclass's init.
        ActivityUtil.getInstance().addActivity(this);
    }

    protected void initTitle(String title) {
        tvTitle.setText(title);
        // The placeholder takes the system status bar height in pixels, so the content starts
        // below the status bar; the height is 0 when the platform dimension is not found.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.left_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Wraps a JSON string as a request body with the application/json media type, for subclasses
     * to pass to API calls.
     */
    protected static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * 成功后提示 toast，带 resultCode 关闭
     */
    protected void submit(Observable<BasicResponse> call, final String toast, final int resultCode) {
        // bindToLifecycle stops delivery once the screen is destroyed. rxSchedulerHelper with true
        // runs the call on the io thread, delivers on the main thread and shows a loading dialog.
        // Only onSuccess is overridden, so failures go to ResponseObserver's own handling.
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

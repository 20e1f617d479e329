package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改预约：预订人、手机号和备注
 */
public class ReserveSubmitUpdateActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private List<GetBookingBoardBean.ItemArr> selRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_submit_update;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("修改预约");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
        etName.setText(selRoom.get(0).getMemName());
        etPhone.setText(selRoom.get(0).getMobile());
        etRemark.setText(selRoom.get(0).getRemark());
    }

    @OnClick({R.id.left_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_save:
                updateBooking();
                break;
        }
    }

    private void updateBooking() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("billId", selRoom.get(0).getBillId());
            jsonObject.put("memName", etName.getText().toString());
            jsonObject.put("mobile", etPhone.getText().toString());
            jsonObject.put("remark", etRemark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitService.getApiService().updateBooking(jsonBody).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        showToast("修改成功");
                        finish();
                    }
                });
    }
}

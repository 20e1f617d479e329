/*
 * Edits the booker name, phone and remark of the selected booking. init prefills them from the
 * first selected slot, and tv_save posts them with that slot's billId through submit, returning
 * RESULT_OK.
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
 * 修改预约：预订人、手机号和备注
 */
public class ReserveSubmitUpdateActivity extends ReserveActionActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_submit_update;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSelection("修改预约");
        // Reads selRoom.get(0), so at least one slot must have been passed in "bean".
        etName.setText(selRoom.get(0).getMemName());
        etPhone.setText(selRoom.get(0).getMobile());
        etRemark.setText(selRoom.get(0).getRemark());
    }

    @OnClick(R.id.tv_save)
    public void updateBooking() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the first slot's billId is sent, so the edit is addressed by that single bill
            // id whatever else is selected.
            jsonObject.put("billId", selRoom.get(0).getBillId());
            jsonObject.put("memName", etName.getText().toString());
            jsonObject.put("mobile", etPhone.getText().toString());
            jsonObject.put("remark", etRemark.getText().toString());
        } catch (JSONException e) {
            // After a JSONException, execution still reaches submit, which sends whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        submit(RetrofitService.getApiService().updateBooking(json(jsonObject.toString())), "修改成功", RESULT_OK);
    }
}

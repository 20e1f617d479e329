/*
 * Lets the user extend a member's validity: it takes a member id and the current end date from the
 * launching intent, lets the user pick a new date and a payment type, and posts them with an
 * optional fee and SMS flag as JSON. init sets defaults (cash payment, amount filters) and asks
 * whether the SMS option should be offered. The date and option pickers write into the shared
 * fields delayTime and payBean, which postData later reads together with the amount box and the
 * checkbox. Saving is refused until a date is shown, and a successful post returns result code 222
 * and closes the screen.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.PublicKeyValueBean;
import com.elvomex.baipuwang.model.ImpQuerySms;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.ConstUtils;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.DatePicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;
import com.elvomex.baipuwang.widget.view.CashierInputFilter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员延期
 */
public class MemberDelayActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_pic)
    ImageView addPic;
    @BindView(R.id.sel_yq_time)
    TextView selYqTime;
    @BindView(R.id.et_yq_monery)
    EditText etYqMonery;
    @BindView(R.id.sel_pay_way)
    TextView selPayWay;
    @BindView(R.id.img_save)
    TextView imgSave;
    @BindView(R.id.cb_send_message)
    CheckBox cbSendMessage;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;
    /**
     * memberId and csTime come from the intent; delayTime is set only by the date picker; payBean
     * starts as cash in init and is replaced by the payment picker.
     */
    private String memberId = "";
    private String delayTime = "";
    private String csTime = "";
    private PublicKeyValueBean payBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityUtil instance.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_dely;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员延期");
        // Sizes the placeholder view to the device's real status bar height so the custom title
        // bar sits below it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        if (getIntent() != null) {
            // Extras are read under the keys "id" and "tiem" exactly as spelled; the caller must
            // use the same keys.
            memberId = getIntent().getStringExtra("id");
            csTime = getIntent().getStringExtra("tiem");
            // A missing or empty id closes the screen, but finish() does not return early, so the
            // rest of init still runs.
            if (TextUtils.isEmpty(memberId)) {
                finish();
            }
        }
        // Uses the same key and value as the first picker option, so the payment picker opens on
        // cash unless the user changes it.
        payBean = new PublicKeyValueBean("001", "现金");
        // The amount box gets a CashierInputFilter built with 10 and a hard limit of 10
        // characters.
        InputFilter[] PRICE_INPUT_FILTERS = new InputFilter[]{
                new CashierInputFilter(10),
                new InputFilter.LengthFilter(10)
        };
        etYqMonery.setFilters(PRICE_INPUT_FILTERS);
        // A true response hides the SMS row; false shows it and pre-checks the box; null leaves
        // the layout unchanged.
        new ImpQuerySms().querySms(this, "会员延期", new InterfaceBack() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    if ((Boolean) response) {
                        llSendMessage.setVisibility(View.GONE);
                    } else {
                        llSendMessage.setVisibility(View.VISIBLE);
                        cbSendMessage.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Opens a date picker whose earliest and default date is the day after csTime and whose latest
     * is 30 years ahead. Once a date has been picked, that date becomes the default instead, so
     * reopening keeps the earlier choice.
     */
    public void onYearMonthDay(final TextView view) {
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                view.setText(ConstUtils.getTime(year, month, day));
                // delayTime is copied from the formatted label, so the date shown and the date
                // sent always match.
                delayTime = view.getText().toString();
            }
        });


        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        if (TextUtils.isEmpty(view.getText().toString())) {
            wheelLayout.setRange(
                    DateEntity.stringDayAddOne(csTime),
                    DateEntity.yearOnFuture(30),
                    DateEntity.stringDayAddOne(csTime));
        } else {
            wheelLayout.setRange(
                    DateEntity.stringDayAddOne(csTime),
                    DateEntity.yearOnFuture(30),
                    DateEntity.stringDay(view.getText().toString()));
        }
        picker.show();
    }


    /**
     * Offers a fixed list of five payment types as key/value pairs; the label shows the value and
     * payBean keeps the whole pair for its key.
     */
    public void onSelectPayWay(final TextView view) {
        List<PublicKeyValueBean> ls_way = new ArrayList<>();
        ls_way.add(new PublicKeyValueBean("001", "现金"));
        ls_way.add(new PublicKeyValueBean("004", "银行卡"));
        ls_way.add(new PublicKeyValueBean("005", "支付宝"));
        ls_way.add(new PublicKeyValueBean("006", "微信"));
        ls_way.add(new PublicKeyValueBean("008", "其他"));
        OptionPicker picker = new OptionPicker(this);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                view.setText(((PublicKeyValueBean) item).getValue());
                payBean = (PublicKeyValueBean) item;
            }
        });
        picker.setData(ls_way);
        // The picker preselects by display name; it falls back to index 0 only when no payment has
        // been set.
        if (payBean == null) {
            picker.setDefaultValue(0);
        } else {
            picker.setDefaultValue(payBean.getValue());
        }
        picker.show();
    }

    @OnClick({R.id.left_back, R.id.sel_yq_time, R.id.sel_pay_way, R.id.img_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.sel_yq_time:
                onYearMonthDay(selYqTime);
                break;
            case R.id.sel_pay_way:
                onSelectPayWay(selPayWay);
                break;
            case R.id.img_save:
                // Only the label is checked, but delayTime is set in the same callback, so a
                // non-empty label means a date was picked.
                if (TextUtils.isEmpty(selYqTime.getText().toString())) {
                    showToast("请选择延期时间");
                    return;
                }
                postData();
                break;
        }
    }

    /**
     * Builds the body from memId, passDate, payTypeId, passMoney (the raw text, possibly empty)
     * and sendFlag (1 when checked, else 0). sendFlag is read even when the SMS row is hidden.
     */
    private void postData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memId", memberId);
            jsonObject.put("passDate", delayTime);
            jsonObject.put("passMoney", etYqMonery.getText().toString());
            jsonObject.put("payTypeId", payBean.getKey());
            jsonObject.put("sendFlag", cbSendMessage.isChecked() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Binding to the lifecycle stops the callback from running on a destroyed screen.
        RetrofitService.getApiService()
                .memberDelay(requestBody)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        showToast("延期成功");
                        // Result code 222 tells the caller the extension succeeded.
                        setResult(222);
                        finish();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        // Failure handling is left to ResponseObserver, and the screen stays open
                        // so the user can retry.
                        super.onFail(errorMessage);
                    }
                });
    }


}

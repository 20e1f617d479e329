package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.elvomex.baipuwang.bean.PostRechargeBean;
import com.elvomex.baipuwang.bean.PublicKeyValueBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.view.CashierInputFilter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 会员充值（"memberBean"）：金额和支付方式，成功后返回 333
 */
public class MemberRechargeActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    private MemberInfoBean mBean;
    private PublicKeyValueBean payBean = new PublicKeyValueBean("001", "现金");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员充值");
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        mBean = (MemberInfoBean) getIntent().getSerializableExtra("memberBean");
        tvMember.setText(mBean.getMemName() + "  余额 " + String.format(Locale.ENGLISH, "%.2f", mBean.getMoney()));
        tvPayWay.setText(payBean.getValue());
        etMoney.setFilters(new InputFilter[]{new CashierInputFilter(10)});
    }

    @OnClick({R.id.left_back, R.id.tv_pay_way, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_pay_way:
                List<PublicKeyValueBean> list = new ArrayList<>();
                list.add(new PublicKeyValueBean("001", "现金"));
                list.add(new PublicKeyValueBean("004", "银行卡"));
                list.add(new PublicKeyValueBean("005", "支付宝"));
                list.add(new PublicKeyValueBean("006", "微信"));
                list.add(new PublicKeyValueBean("008", "其他"));
                OptionPicker picker = new OptionPicker(this);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        payBean = (PublicKeyValueBean) item;
                        tvPayWay.setText(payBean.getValue());
                    }
                });
                picker.setData(list);
                picker.setDefaultValue(payBean.getValue());
                picker.show();
                break;
            case R.id.tv_confirm:
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入充值金额");
                    return;
                }
                recharge(money);
                break;
        }
    }

    private void recharge(String money) {
        PostRechargeBean bean = new PostRechargeBean();
        bean.setIsRecharge(true);
        bean.setMemId(mBean.getMemId());
        bean.setPayMoney(money);
        bean.setTotalMoney(money);
        bean.setPrivilegeMoney("0");
        PostRechargeBean.roomOrderBillIncomeBean income = new PostRechargeBean.roomOrderBillIncomeBean();
        income.setPayTypeId(payBean.getKey());
        income.setNumerical(money);
        bean.setRoomOrderBillIncome(income);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bean));
        RetrofitService.getApiService().memberRecharge(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast("充值成功");
                        setResult(333);
                        finish();
                    }
                });
    }
}

/*
 * Records a member's balance top-up. init loads the member through initMember, shows the name and
 * balance, and limits the amount field with CashierInputFilter. Tapping the pay-way row opens an
 * OptionPicker whose choice replaces payBean. Tapping confirm builds a PostRechargeBean from the
 * typed amount and payBean's key, then hands it as Gson JSON to submit with the success text and
 * 333. payBean is the only state the two click paths share.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.PostRechargeBean;
import com.elvomex.baipuwang.bean.PublicKeyValueBean;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.view.CashierInputFilter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会员充值（"memberBean"）：金额和支付方式，成功后返回 333
 */
public class MemberRechargeActivity extends MemberActionActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    /**
     * Starts on the "001"/现金 entry, so confirm works without ever opening the picker. Its key
     * becomes payTypeId and its value is the text in tv_pay_way.
     */
    private PublicKeyValueBean payBean = new PublicKeyValueBean("001", "现金");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initMember("会员充值", "memberBean");
        // mBean is filled by initMember on the line above, so this must run after it.
        // Locale.ENGLISH keeps the decimal point a dot whatever the device locale, so a balance of
        // 12.5 shows as "12.50".
        tvMember.setText(mBean.getMemName() + "  余额 " + String.format(Locale.ENGLISH, "%.2f", mBean.getMoney()));
        tvPayWay.setText(payBean.getValue());
        etMoney.setFilters(new InputFilter[]{new CashierInputFilter(10)});
    }

    @OnClick({R.id.tv_pay_way, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_way:
                // The list is rebuilt on every tap, so the picked item is always a fresh instance
                // and not the one already held in payBean.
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
                // The wheel is preselected by display text, so the row matching the current
                // payBean value is shown first.
                picker.setDefaultValue(payBean.getValue());
                picker.show();
                break;
            case R.id.tv_confirm:
                String money = etMoney.getText().toString();
                // Only emptiness is checked here; any other limit on the amount comes from the
                // input filter set in init.
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入充值金额");
                    return;
                }
                PostRechargeBean bean = new PostRechargeBean();
                bean.setIsRecharge(true);
                bean.setMemId(mBean.getMemId());
                bean.setPayMoney(money);
                // The same string fills payMoney, totalMoney and the income numerical, with
                // privilegeMoney fixed at "0". For example, typing 50 sends 50 in all three
                // places.
                bean.setTotalMoney(money);
                bean.setPrivilegeMoney("0");
                PostRechargeBean.roomOrderBillIncomeBean income = new PostRechargeBean.roomOrderBillIncomeBean();
                income.setPayTypeId(payBean.getKey());
                income.setNumerical(money);
                bean.setRoomOrderBillIncome(income);
                submit(RetrofitService.getApiService().memberRecharge(json(new Gson().toJson(bean))), "充值成功", 333);
                break;
        }
    }
}

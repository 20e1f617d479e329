/*
 * Adds uses to a member by buying a count-card item. init loads goods of goodsType 2 through
 * loadGoods, row formats each line, and onPick posts the chosen item through submit with the
 * success text and 333. The payment is always the "001" pay type for the item's full price.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.bean.GoodsBean;
import com.elvomex.baipuwang.net.common.RetrofitService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员充次（"member"）：选一个计次卡商品，按它的次数充值（现金），成功后返回 333
 */
public class SelCCGoodActivity extends MemberGoodsActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initMember("会员充次", "member");
        // A null totalCount is shown as 0.
        tvMember.setText(mBean.getMemName() + "  剩余次数 " + (mBean.getTotalCount() == null ? "0" : "" + mBean.getTotalCount()));
        Map<String, Object> params = new HashMap<>();
        params.put("goodsType", 2);
        loadGoods(RetrofitService.getApiService().getCCGoodsList(params));
    }

    @Override
    protected String row(GoodsBean good) {
        // For example, an item "A" with count 10 and price 99 shows as "A  10次  ¥99" (price
        // printed as its Java string form).
        return good.getGoodsName() + "  " + good.getCount() + "次  ¥" + good.getPrice();
    }

    @Override
    protected void onPick(GoodsBean good) {
        JSONObject obj = new JSONObject();
        try {
            // isRecharge false plus a goodsId mark this as an item purchase, even though it uses
            // the same memberRecharge call as the balance top-up.
            obj.put("isRecharge", false);
            obj.put("memId", mBean.getMemId());
            obj.put("goodsId", good.getGoodsId());
            obj.put("payMoney", "" + good.getPrice());
            JSONObject income = new JSONObject();
            income.put("payTypeId", "001");
            income.put("numerical", "" + good.getPrice());
            obj.put("roomOrderBillIncome", income);
        } catch (JSONException e) {
            // After a JSONException, submit still runs with the partly filled object.
            e.printStackTrace();
        }
        submit(RetrofitService.getApiService().memberRecharge(json(obj.toString())), "充次成功", 333);
    }
}

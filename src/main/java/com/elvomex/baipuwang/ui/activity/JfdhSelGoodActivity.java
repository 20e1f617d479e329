/*
 * Lists only the goods requested with pointFlag 1, each row showing the name and point price. A
 * tap sends the negated point price through changePoint.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;

import com.elvomex.baipuwang.bean.GoodsBean;
import com.elvomex.baipuwang.net.common.RetrofitService;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换（"bean"）：选一个有积分价的商品，扣去它的积分，商品名记为备注，成功后返回 222
 */
public class JfdhSelGoodActivity extends MemberGoodsActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        initMember("积分兑换", "bean");
        tvMember.setText(mBean.getMemName() + "  可用积分 " + mBean.getPoint());
        Map<String, Object> params = new HashMap<>();
        params.put("pointFlag", 1);
        loadGoods(RetrofitService.getApiService().getGoodsList(params));
    }

    @Override
    protected String row(GoodsBean good) {
        return good.getGoodsName() + "  " + good.getPointPrice() + "积分";
    }

    @Override
    protected void onPick(GoodsBean good) {
        // Example: a good priced at 30 points sends point "-30" with the remark 积分兑换： followed by
        // its name.
        changePoint("" + (-good.getPointPrice()), "积分兑换：" + good.getGoodsName(), "兑换成功");
    }
}

/*
 * Shared goods picker for member actions. A subclass calls loadGoods with the goods request. The
 * reply replaces the goods list, row formats each line, and a tap hands the matching GoodsBean to
 * onPick.
 */
package com.elvomex.baipuwang.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GoodsBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.utils.RxUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 为会员选一个商品（充次、积分兑换）：列出 call 取来的商品，点一行交给 onPick
 */
public abstract class MemberGoodsActivity extends MemberActionActivity {
    @BindView(R.id.lv_list)
    ListView lvList;

    private List<GoodsBean> goods = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    protected abstract String row(GoodsBean good);

    protected abstract void onPick(GoodsBean good);

    protected void loadGoods(Observable<BasicResponse> call) {
        // The listener is set before loading, but the list has no rows until the reply arrives, so
        // no tap can reach goods early.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with goods because rows is built from goods in the same order.
                onPick(goods.get(position));
            }
        });
        call.compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        // The whole list is replaced, not appended to, so a second load shows only
                        // the newest reply.
                        goods = result.getData(new TypeToken<List<GoodsBean>>() {
                        }.getType());
                        List<String> rows = new ArrayList<>();
                        for (GoodsBean bean : goods) {
                            rows.add(row(bean));
                        }
                        lvList.setAdapter(new ArrayAdapter<>(MemberGoodsActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}

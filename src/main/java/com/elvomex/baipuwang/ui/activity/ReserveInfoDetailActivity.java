/*
 * Read-only view of the booking behind the selected slots. init sets up the list and calls
 * calcBill, which posts the slots and date to the calcBill endpoint. The response's list goes to
 * showBill. showBill copies each entry's roomMoney into money, sums them, gives the list to
 * ReserveSubmitAdapter and fills the header from the first entry.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.adapter.ReserveSubmitAdapter;
import com.elvomex.baipuwang.bean.CalcBillBean;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约详情（只读）：所选场次所属预约的全部场次、场地费和预订人
 */
public class ReserveInfoDetailActivity extends ReserveActionActivity {
    @BindView(R.id.tv_bill_code)
    TextView tvBillCode;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created in init before calcBill runs, so it already exists by the time showBill is called.
     */
    private ReserveSubmitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_info_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSelection("预约详情");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReserveSubmitAdapter(this);
        recycler.setAdapter(adapter);
        calcBill();
    }

    private void calcBill() {
        try {
            JSONArray list = new JSONArray();
            for (GetBookingBoardBean.ItemArr item : selRoom) {
                // Each slot is sent with its bill, venue id, venue name and member id.
                list.put(new JSONObject().put("billId", item.getBillId()).put("deskId", item.getDeskId())
                        .put("deskName", item.getDeskName()).put("memId", item.getMemId()));
            }
            JSONObject submitOb = new JSONObject().put("bookingDate", time).put("list", list);
            RetrofitService.getApiService().calcBill(json(submitOb.toString())).compose(this.bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            CalcBillBean calcBillBean = response.getData(new TypeToken<CalcBillBean>() {
                            }.getType());
                            showBill(calcBillBean.getList());
                        }
                    });
        } catch (JSONException e) {
            // On a JSONException the request never starts and the screen keeps its empty layout.
            e.printStackTrace();
        }
    }

    /** 每个场次显示其场地费 roomMoney，合计是它们的和；预订人取自第一个场次 */
    private void showBill(List<CalcBillBean.ListBean> list) {
        double total = 0;
        for (CalcBillBean.ListBean bean : list) {
            // Overwriting money with roomMoney means the money the adapter receives is the venue
            // fee. For example, fees 30 and 45 give a total of 75.0.
            bean.setMoney(bean.getRoomMoney());
            total += bean.getRoomMoney();
        }
        // The copy into a list of GetBookingBoardBean.ItemArr compiles only because ListBean is a
        // subtype of ItemArr.
        adapter.setParams(new ArrayList<GetBookingBoardBean.ItemArr>(list));
        // The header comes from the first entry only. With an empty list the header keeps its
        // layout text and the total shows 0.0.
        if (list.size() > 0) {
            CalcBillBean.ListBean first = list.get(0);
            tvBillCode.setText("单号：" + first.getBillCode());
            tvMemName.setText("预订人：" + first.getMemName());
            tvMobile.setText("手机号：" + first.getMobile());
            // A null roomMemCard shows 散客 in place of a card number.
            tvCard.setText("卡号：" + (first.getRoomMemCard() != null ? first.getRoomMemCard().getMemCardNo() : "散客"));
        }
        // total is a double concatenated directly, so there is no fixed number of decimals: 75
        // prints as "75.0".
        tvTotal.setText("合计：¥ " + total);
    }
}

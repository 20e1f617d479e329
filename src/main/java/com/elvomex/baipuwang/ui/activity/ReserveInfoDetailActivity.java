package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.adapter.ReserveSubmitAdapter;
import com.elvomex.baipuwang.bean.CalcBillBean;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约详情（只读）：所选场次所属预约的全部场次、场地费和预订人
 */
public class ReserveInfoDetailActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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

    private List<GetBookingBoardBean.ItemArr> selRoom;
    private String time;
    private ReserveSubmitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_info_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("预约详情");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
        time = getIntent().getStringExtra("time");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReserveSubmitAdapter(this);
        recycler.setAdapter(adapter);
        calcBill();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void calcBill() {
        try {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < selRoom.size(); i++) {
                JSONObject child = new JSONObject();
                child.put("billId", selRoom.get(i).getBillId());
                child.put("deskId", selRoom.get(i).getDeskId());
                child.put("deskName", selRoom.get(i).getDeskName());
                child.put("memId", selRoom.get(i).getMemId());
                arrays.put(i, child);
            }
            JSONObject submitOb = new JSONObject();
            submitOb.put("bookingDate", time);
            submitOb.put("list", arrays);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), submitOb.toString());
            RetrofitService.getApiService().calcBill(jsonBody).compose(this.bindToLifecycle())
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
            e.printStackTrace();
        }
    }

    private void showBill(List<CalcBillBean.ListBean> list) {
        List<GetBookingBoardBean.ItemArr> items = new ArrayList<>();
        double total = 0;
        for (CalcBillBean.ListBean bean : list) {
            GetBookingBoardBean.ItemArr item = new GetBookingBoardBean.ItemArr();
            item.setBillId(bean.getBillId());
            item.setBillCode(bean.getBillCode());
            item.setBookingDate(bean.getBookingDate());
            item.setBusinessBegins(bean.getBusinessBegins());
            item.setBusinessEnds(bean.getBusinessEnds());
            item.setDeskId(bean.getDeskId());
            item.setDeskName(bean.getDeskName());
            item.setMemId(bean.getMemId());
            item.setMemName(bean.getMemName());
            item.setMobile(bean.getMobile());
            item.setMoney(bean.getRoomMoney());
            item.setBookingMoney(bean.getRoomMoney());
            item.setRemark(bean.getRemark());
            items.add(item);
            total += bean.getRoomMoney();
        }
        adapter.setParams(items);
        if (list.size() > 0) {
            CalcBillBean.ListBean first = list.get(0);
            tvBillCode.setText("单号：" + first.getBillCode());
            tvMemName.setText("预订人：" + first.getMemName());
            tvMobile.setText("手机号：" + first.getMobile());
            tvCard.setText("卡号：" + (first.getRoomMemCard() != null ? first.getRoomMemCard().getMemCardNo() : "散客"));
        }
        tvTotal.setText("合计：¥ " + total);
    }
}

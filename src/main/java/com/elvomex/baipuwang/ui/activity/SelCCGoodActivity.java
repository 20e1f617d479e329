package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GoodsBean;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员充次（"member"）：选一个计次卡商品，按它的次数充值（现金），成功后返回 333
 */
public class SelCCGoodActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.lv_list)
    ListView lvList;

    private MemberInfoBean mBean;
    private List<GoodsBean> goods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员充次");
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        mBean = (MemberInfoBean) getIntent().getSerializableExtra("member");
        tvMember.setText(mBean.getMemName() + "  剩余次数 " + (mBean.getTotalCount() == null ? "0" : "" + mBean.getTotalCount()));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recharge(goods.get(position));
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("goodsType", 2);
        RetrofitService.getApiService().getCCGoodsList(params)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        goods = result.getData(new TypeToken<List<GoodsBean>>() {
                        }.getType());
                        List<String> rows = new ArrayList<>();
                        for (GoodsBean bean : goods) {
                            rows.add(bean.getGoodsName() + "  " + bean.getCount() + "次  ¥" + bean.getPrice());
                        }
                        lvList.setAdapter(new ArrayAdapter<>(SelCCGoodActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void recharge(GoodsBean good) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isRecharge", false);
            obj.put("memId", mBean.getMemId());
            obj.put("goodsId", good.getGoodsId());
            obj.put("payMoney", "" + good.getPrice());
            JSONObject income = new JSONObject();
            income.put("payTypeId", "001");
            income.put("numerical", "" + good.getPrice());
            obj.put("roomOrderBillIncome", income);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        RetrofitService.getApiService().memberRecharge(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast("充次成功");
                        setResult(333);
                        finish();
                    }
                });
    }
}

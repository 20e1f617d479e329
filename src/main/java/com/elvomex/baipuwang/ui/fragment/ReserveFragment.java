/*
 * Shows a horizontal strip of dates and, below it, a vertical list of booking items fetched for
 * the selected date and the current merchant. initView sizes the status bar spacer and calls init,
 * which wires both adapters. onLazyLoadOnce then fills the date strip, checks position 0 and loads
 * that date. Tapping a date stores its date string in time and its position in selPostion, then
 * reloads. Tapping an item opens ReserveHomeItemActivity with the bean and selPostion, and a
 * result code of 777 reloads the list for the same date.
 */
package com.elvomex.baipuwang.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.adapter.DateAdapter;
import com.elvomex.baipuwang.adapter.ReserveHomeAdapter;
import com.elvomex.baipuwang.bean.DateBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.base.BaseFragment;
import com.elvomex.baipuwang.utils.DateTimeUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 场地预定
 */

public class ReserveFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.date_recycler)
    RecyclerView dateRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_pic)
    ImageView addPic;

    private DateAdapter dateAdapter;
    /**
     * Filled in init from DateTimeUtil.getPeroidTime(), but only handed to dateAdapter in
     * onLazyLoadOnce, so the date strip stays empty until the lazy load runs.
     */
    private List<DateBean> dateBeans = new ArrayList<>();

    //预订首页
    private List<ReserveHomeBean> mHomeBean = new ArrayList<>();
    private ReserveHomeAdapter reserveHomeAdapter;
    /**
     * Date string that loadData sends as the "date" parameter; it is set from the first date on
     * lazy load and again on each date tap.
     */
    private String time;
    /**
     * Position of the selected date, forwarded to ReserveHomeItemActivity as the "postion" extra;
     * onLazyLoadOnce never sets it, so it stays 0, matching the setCheck(0) done there.
     */
    private int selPostion=0;

    @Override
    protected int layoutId() {
        return R.layout.fragment_reserve;
    }

    @Override
    protected void initView(View parent) {
        // Gives the spacer view the system status bar height so the title row starts below the
        // status bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(activity);
        statusBar.setLayoutParams(params);

        tvTitle.setText("场地预定");
        leftBack.setVisibility(View.GONE);
        init();
    }

    private void init() {
        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(getContext());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(dateLayoutManager);
        dateBeans = DateTimeUtil.getPeroidTime();
        // A tapped date updates time and selPostion before loadData runs, so the request and any
        // later item launch refer to the same day; a null value is ignored and nothing reloads.
        dateAdapter = new DateAdapter(getContext(), new InterfaceBack() {
            @Override
            public void onResponse(Object value) {
                DateBean bean=(DateBean)value;
                if (bean!=null){
                    time=bean.getAllDate();
                    selPostion=bean.getPostion();
                    loadData();
                }
            }
        });
        dateRecycler.setAdapter(dateAdapter);

        //初始化
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        // A tapped item starts the detail screen with request code 112 and the current date
        // position; whatever it returns comes back through onActivityResult.
        reserveHomeAdapter=new ReserveHomeAdapter(getActivity(), new InterfaceBack() {
            @Override
            public void onResponse(Object value) {
                if (value!=null) {
                    ReserveHomeBean bean = (ReserveHomeBean) value;
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ReserveHomeItemActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("postion",selPostion);
                    startActivityForResult(intent, 112);
                }
            }
        });
        recycler.setAdapter(reserveHomeAdapter);

    }


    /**
     * Uses dateAdapter created in init, so initView must have run first. If getDate() returns null
     * after checking position 0, no request is made and the list stays empty.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        dateAdapter.setParams(dateBeans);
        dateAdapter.setCheck(0);
        DateBean bean = dateAdapter.getDate();
        if (bean!=null) {
            time = bean.getAllDate();
            loadData();
        }
    }


    private void loadData(){
        Map<String,Object> params=new HashMap<>();
        // Without a loaded shop the request is still sent, with merchantId left as an empty
        // string.
        String merchantId = "";
        if (ImpParamLoading.shopBean != null) {
            merchantId = ImpParamLoading.shopBean.getMerchantId();
        }
        params.put("date",time);
        params.put("merchantId",merchantId);
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and the result is
        // handled by the ResponseObserver below.
        RetrofitService.getApiService().getBookingHome(params)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this,true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        Type type = new TypeToken<List<ReserveHomeBean>>() {}.getType();
                        // Replaces the cached list with the parsed response; if parsing yields
                        // null, the adapter keeps showing the previous items.
                        mHomeBean= data.getData(type);
                        if(mHomeBean!=null) {
                            reserveHomeAdapter.setParams(mHomeBean);
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 777 reloads, using the current time. The request code is not checked,
        // so any child returning 777 triggers the reload.
        if (resultCode==777){
            loadData();
        }
    }
}

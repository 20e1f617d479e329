/*
 * Shows the booking grid of time slots against desks for one date and one venue category, and lets
 * staff select slots and act on them. init reads the date index and the category handed in.
 * initView wires the date strip, the category strip and the grid. loadBookingHome then picks
 * homeBean, and getPeriodTime chains into getBookingBoard, which transposes the board and hands it
 * to the grid through initData. blockListener keeps selCellList and the visible action buttons in
 * step with each tapped cell. The lock, unlock, cancel and release calls post that selection and
 * reload the board. Screens opened with request code 112 reload the board on return and set
 * refList, so leaving the screen then reports result 777.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.adapter.DateAdapter;
import com.elvomex.baipuwang.adapter.ReserveHomeIAdapter;
import com.elvomex.baipuwang.adapter.RoomReserveAdapter;
import com.elvomex.baipuwang.adapter.RoomReserveClickAdapter;
import com.elvomex.baipuwang.bean.CalcBillBean;
import com.elvomex.baipuwang.bean.Cell;
import com.elvomex.baipuwang.bean.DateBean;
import com.elvomex.baipuwang.bean.DeskLockBodyBean;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.QueryByCodeBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.dialog.ReserveUpdateDialog;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.DateTimeUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.widget.dialog.ToastDialog;
import com.elvomex.baipuwang.widget.dialog.ToastEditDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReserveHomeItemActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    /**
     * The action buttons from toPushOrder through to_push_order_pay are shown and hidden as a set
     * by blockListener and getBookingBoard. onViewClicked handles their taps.
     */
    @BindView(R.id.to_push_order)
    TextView toPushOrder;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.tv_qx)
    TextView tv_qx;
    @BindView(R.id.tv_hc)
    TextView tv_hc;
    @BindView(R.id.tv_sf)
    TextView tv_sf;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_xg)
    TextView tv_xg;
    @BindView(R.id.tv_js)
    TextView tv_js;
    @BindView(R.id.tv_qc)
    TextView tv_qc;
    @BindView(R.id.to_push_order_pay)
    TextView to_push_order_pay;
    /**
     * Grid of the board: getBookingBoard fills it through initData with the time axis, the desk
     * axis and the transposed cell matrix.
     */
    @BindView(R.id.content_container)
    ExcelPanel excelPanel;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * ll_lable and ll_ck replace each other. ll_ck, with the selected-slot list and its count, is
     * visible while anything is selected, and ll_lable is visible otherwise.
     */
    @BindView(R.id.ll_lable)
    LinearLayout ll_lable;
    @BindView(R.id.ll_ck)
    LinearLayout ll_ck;
    @BindView(R.id.recycler_click)
    RecyclerView recycler_click;
    @BindView(R.id.tvv_count)
    TextView tv_count;
    @BindView(R.id.date_recycler)
    RecyclerView dateRecycler;
    /**
     * Member panel filled by queryByCode. Taps on cells of most statuses hide it, and so does
     * every board reload.
     */
    @BindView(R.id.ll_mem)
    LinearLayout ll_mem;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_card)
    TextView tv_card;

    /**
     * Assigned twice in initView, first for the category strip and then for the date strip, so
     * after initView it holds the date strip's layout manager.
     */
    private LinearLayoutManager manager;
    private DateAdapter dateAdapter;
    private ReserveHomeIAdapter reserveHomeAdapter;
    /**
     * Comes from DateTimeUtil.getPeroidTime(), the same source init indexes with the "postion"
     * extra, so an index into one is an index into the other.
     */
    private List<DateBean> dateBeans = new ArrayList<>();
    /**
     * Category list from the most recent getBookingHome response. Both loadData and
     * loadBookingHome overwrite it.
     */
    private List<ReserveHomeBean> mHomeBean = new ArrayList<>();
    /**
     * Category whose board is on screen. Its typeId is sent as deskTypeId, and an empty string is
     * sent while it is null.
     */
    private ReserveHomeBean homeBean;
    private RoomReserveAdapter adapter;
    private int selPostion = 0;
    private int selPostion1 = 0;
    /**
     * Board exactly as received, with itemArr indexed [row][cell]. Its desk list is also handed to
     * the change-venue screen.
     */
    private GetBookingBoardBean bookingBoard;
    /**
     * Only the size of this board's item list is ever read; getBookingBoard uses it as the row
     * count of the transposed grid.
     */
    private GetBookingBoardBean boardCopy = new GetBookingBoardBean();
    /**
     * Board whose itemArr is the transpose of bookingBoard's. The grid is given this matrix, and
     * blockListener and the pay button search it for cells of the same status or bill.
     */
    private GetBookingBoardBean boardTransposed = new GetBookingBoardBean();
    /**
     * The booking date sent as "date" in every request. It starts as the date handed in and is
     * replaced whenever a date is picked.
     */
    private String time;
    private List<Cell> reserveBean = new ArrayList<>();
    /**
     * Cells the user has picked, in the order they were added. getPeriodTime empties it on every
     * reload. Several blockListener branches replace it with a new list, and every action reads
     * it.
     */
    private List<GetBookingBoardBean.ItemArr> selCellList = new ArrayList<>();
    /**
     * Rebuilt on each pay tap from all cells that share the first selected cell's associated bill.
     */
    private List<GetBookingBoardBean.ItemArr> payCellList = new ArrayList<>();
    /**
     * Set when a screen opened with request 112 returns or a single booking is cancelled. After
     * that, leaving by back or left_back finishes with result 777.
     */
    private boolean refList = false;
    private RoomReserveClickAdapter roomReserveClickAdapter;
    private ReserveUpdateDialog reserveUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityUtil instance as well as running
        // BaseActivity's setup.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_home_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // time starts as the date ReserveFragment handed in ("postion", its index in the same date
        // strip) in yyyy-MM-dd form and must be set before initView, which matches it against the
        // date strip. The category handed in ("bean") gives the position loadBookingHome picks.
        time = DateTimeUtil.getPeroidTime().get(getIntent().getIntExtra("postion", 0)).getAllDate();
        // The "bean" extra must be present; its cast result is dereferenced directly.
        selPostion1 = ((ReserveHomeBean) getIntent().getSerializableExtra("bean")).getPostion();
        // Sizes the placeholder statusBar view to the system status bar height, so the title row
        // sits below it.
        int height = StatusBarUtil.getStatusBarHeight(ReserveHomeItemActivity.this);
        ViewGroup.LayoutParams p = statusBar.getLayoutParams();
        p.height = height;
        statusBar.setLayoutParams(p);
        // Must come after time and selPostion1 are set, because initView reads both through its
        // first loads.
        initView();
        // Clear-all: empties the selection, shows a count of 0, brings ll_lable back and reloads
        // the board. The reload also returns the action buttons to their default set.
        tv_qc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selCellList.clear();
                roomReserveClickAdapter.setParams(selCellList);
                tv_count.setText("" + selCellList.size());
                ll_lable.setVisibility(View.VISIBLE);
                ll_ck.setVisibility(View.GONE);
                getPeriodTime(false);
            }
        });

    }

    /**
     * Sets up the horizontal category strip, the four-column selected-slot list, the booking grid
     * and the horizontal date strip. It then checks the incoming date and starts the first loads.
     */
    private void initView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_click.setLayoutManager(gridLayoutManager);
        roomReserveClickAdapter = new RoomReserveClickAdapter(this);
        recycler_click.setAdapter(roomReserveClickAdapter);
        // Picking a category replaces homeBean and remembers its position, then reloads only the
        // board. The category list itself is not fetched again.
        reserveHomeAdapter = new ReserveHomeIAdapter(this, new InterfaceBack() {
            @Override
            public void onResponse(Object o) {
                if (o != null) {
                    homeBean = (ReserveHomeBean) o;
                    selPostion1 = homeBean.getPostion();
                    getPeriodTime(false);
                }
            }
        });
        recycler.setAdapter(reserveHomeAdapter);
        tvTitle.setText("场地预定");
        // Grid cell taps go to blockListener, which reads each cell from its view tag.
        adapter = new RoomReserveAdapter(this, blockListener);
        excelPanel.setAdapter(adapter);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(manager);
        dateBeans = DateTimeUtil.getPeroidTime();
        // Picking a date keeps homeBean. It reloads the board of that category for the new date
        // and also fetches the category list again for that date.
        dateAdapter = new DateAdapter(this, new InterfaceBack() {
            @Override
            public void onResponse(Object o) {
                DateBean bean = (DateBean) o;
                if (bean != null) {
                    time = bean.getAllDate();
                    getPeriodTime(false);
                    loadData();
                }
            }
        });
        dateRecycler.setAdapter(dateAdapter);
        dateAdapter.setParams(dateBeans);
        // The entry equal to time is checked. If no entry matches, nothing is checked here.
        for (int i = 0; i < dateBeans.size(); i++) {
            if (dateBeans.get(i).getAllDate().equals(time)) {
                dateAdapter.setCheck(i);
                // Scrolls the date strip toward the entry four places past the checked one. For
                // example, checking index 2 scrolls toward position 6.
                moveToPosition(i + 4);
            }
        }
        // The first loads start only when the adapter reports a date. loadBookingHome and loadData
        // run as separate requests, so either may finish first.
        DateBean bean = dateAdapter.getDate();
        if (bean != null) {
            time = bean.getAllDate();
            loadBookingHome();
            loadData();
        }
    }

    /**
     * Fetches the categories for time and the shop's merchant id, then refreshes the category
     * strip. It leaves homeBean and the board unchanged.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Stays an empty string when no shop is loaded, and that empty value is sent as
        // merchantId.
        String merid = "";
        if (ImpParamLoading.shopBean != null) {
            merid = ImpParamLoading.shopBean.getMerchantId();
        }
        map.put("date", time);
        map.put("merchantId", merid);
        RetrofitService.getApiService().getBookingHome(map).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        Type type = new TypeToken<List<ReserveHomeBean>>() {
                        }.getType();
                        mHomeBean = response.getData(type);
                        // A null data result leaves the strip showing its previous list.
                        if (mHomeBean != null) {
                            reserveHomeAdapter.setParams(mHomeBean);
                            // selPostion1 is the position of the last picked category, so the
                            // highlight survives a date change. It starts at the category handed
                            // in, which matches the entry loadBookingHome picks.
                            reserveHomeAdapter.setCheck(selPostion1);
                            // With zero or one category, the strip and its divider are hidden.
                            // With two or more, they are shown.
                            if (mHomeBean.size() < 2) {
                                recycler.setVisibility(View.GONE);
                                line1.setVisibility(View.GONE);
                            } else {
                                recycler.setVisibility(View.VISIBLE);
                                line1.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });

    }

    /**
     * Looks up member details for the selected bills and fills the member panel. blockListener
     * calls it after taps on cells of status 4, 5, 8, 9 and 11.
     */
    private void queryByCode() {
        if (selCellList != null && selCellList.size() > 0) {
            // The body has the form {"list":[{"billId":...},...]}, with one entry per selected
            // cell in selection order.
            JSONArray arrays = new JSONArray();
            try {
                for (int i = 0; i < selCellList.size(); i++) {
                    JSONObject child = new JSONObject();
                    child.put("billId", selCellList.get(i).getBillId());
                    arrays.put(i, child);
                }
                JSONObject submitOb = new JSONObject();
                submitOb.put("list", arrays);
                RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), submitOb.toString());
                RetrofitService.getApiService().queryByCode(jsonBody).compose(this.bindToLifecycle())
                        .compose(RxUtil.rxSchedulerHelper(this, true))
                        .subscribe(new ResponseObserver<BasicResponse>() {
                            @Override
                            public void onSuccess(BasicResponse response) {
                                Type type = new TypeToken<QueryByCodeBean>() {
                                }.getType();
                                QueryByCodeBean codeBean = response.getData(type);
                                ll_mem.setVisibility(View.VISIBLE);
                                // The name line is written only when the response's memName is
                                // non-empty, but the text comes from the first selected cell's
                                // memName. Otherwise the name text from the previous lookup stays.
                                if (codeBean.getMemName() != null && !codeBean.getMemName().equals("")) {
                                    tv_name.setText("姓名：" + selCellList.get(0).getMemName());
                                }
                                // The phone number comes from the first selected cell, while the
                                // card number comes from the response.
                                tv_phone.setText("手机号：" + selCellList.get(0).getMobile());
                                tv_card.setText("卡号：" + codeBean.getMemCardNo());
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With nothing selected, no request is made and the panel is hidden.
            ll_mem.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // With refList set, back finishes with result 777 instead of the default back handling.
        if (refList) {
            setResult(777);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the selection with bookingDate time for billing. On success it replaces selCellList
     * with a new list built from the response. Any exception while building the request is only
     * printed, and then no request is sent.
     */
    private void calcBill() {
        try {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < selCellList.size(); i++) {
                JSONObject child = new JSONObject();
                // Each entry carries billId, deskId, deskName and memId of one selected cell.
                child.put("billId", selCellList.get(i).getBillId());
                child.put("deskId", selCellList.get(i).getDeskId());
                child.put("deskName", selCellList.get(i).getDeskName());
                child.put("memId", selCellList.get(i).getMemId());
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
                            Type type = new TypeToken<CalcBillBean>() {
                            }.getType();
                            CalcBillBean calcBillBean = response.getData(type);
                            // A new list object replaces selCellList, so earlier references to the
                            // old list keep the old entries.
                            selCellList = new ArrayList<>();
                            for (int i = 0; i < calcBillBean.getList().size(); i++) {
                                GetBookingBoardBean.ItemArr item = new GetBookingBoardBean.ItemArr();
                                item.setAssociatedBillId(calcBillBean.getList().get(i).getAssociatedBillId());
                                item.setBillCode(calcBillBean.getList().get(i).getBillCode());
                                item.setBillId(calcBillBean.getList().get(i).getBillId());
                                item.setBillPayTime(calcBillBean.getList().get(i).getBillPayTime());
                                item.setBookingDate(calcBillBean.getList().get(i).getBookingDate());
                                // Both bookingMoney and money take the response's roomMoney value.
                                item.setBookingMoney(calcBillBean.getList().get(i).getRoomMoney());
                                item.setBusinessBegins(calcBillBean.getList().get(i).getBusinessBegins());
                                item.setBusinessEnds(calcBillBean.getList().get(i).getBusinessEnds());
                                item.setDeskId(calcBillBean.getList().get(i).getDeskId());
                                item.setDeskName(calcBillBean.getList().get(i).getDeskName());
                                item.setMemId(calcBillBean.getList().get(i).getMemId());
                                item.setMemName(calcBillBean.getList().get(i).getMemName());
                                item.setMobile(calcBillBean.getList().get(i).getMobile());
                                item.setRoomMemCard(calcBillBean.getList().get(i).getRoomMemCard());
                                item.setRoomMemLevel(calcBillBean.getList().get(i).getRoomMemLevel());
                                item.setMoney(calcBillBean.getList().get(i).getRoomMoney());
                                item.setRemark(calcBillBean.getList().get(i).getRemark());
                                selCellList.add(item);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches taps on the action buttons. Every screen opened here uses request code 112, and
     * onActivityResult answers that code by reloading the board.
     */
    @OnClick({R.id.to_push_order, R.id.to_push_order_pay, R.id.tv_sc, R.id.tv_xg, R.id.tv_hc, R.id.tv_js, R.id.tv_qx, R.id.left_back, R.id.tv_xq, R.id.tv_sf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back: {
                // Same rule as onBackPressed: result 777 is set only when refList is true, and the
                // screen finishes either way.
                if (refList) {
                    setResult(777);
                }
                finish();
            }
            break;
            case R.id.to_push_order: {
                // Booking needs at least one selected slot. Otherwise a toast is shown and nothing
                // opens.
                if (selCellList == null || selCellList.size() <= 0) {
                    showToast("请点击选择场次");
                    return;
                }
                Bundle bundle = new Bundle();
                // The selection list object itself is passed as the Serializable extra, together
                // with the category, the date and type "2".
                bundle.putSerializable("bean", (Serializable) selCellList);
                bundle.putSerializable("homeBean", homeBean);
                bundle.putString("time", time);
                bundle.putString("type", "2");
                startActivityForResult(ReservePayActivity.class, bundle, 112);
            }

            break;
            case R.id.to_push_order_pay: {
                if (selCellList == null || selCellList.size() <= 0) {
                    showToast("请点击选择场次");
                    return;
                }
                // Pays for the whole associated bill. Every board cell whose associatedBillId
                // equals the first selected cell's is collected, not only the selected ones. For
                // example, if cells A, B and C share bill X and only A is selected, all three go
                // to the pay screen. Cells with a null associatedBillId never match.
                payCellList = new ArrayList<>();
                for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                    for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                        if (boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId() != null && (
                                boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId().equals(selCellList.get(0).getAssociatedBillId()))
                        ) {
                            payCellList.add(boardTransposed.getItemArr().get(i).get(j));
                        }
                    }

                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) payCellList);
                bundle.putSerializable("homeBean", homeBean);
                // Type "pay" together with payCellList sets this apart from the booking path,
                // which sends type "2" and the raw selection.
                bundle.putString("type", "pay");
                bundle.putString("time", time);
                startActivityForResult(ReservePayActivity.class, bundle, 112);
            }

            break;
            case R.id.tv_js: {//解锁
                // Unlock runs only after confirmation. There is no selection check, so with
                // nothing selected the request carries an empty lock list.
                new ToastDialog(ReserveHomeItemActivity.this, "确定解锁吗？", new InterfaceBack() {
                    @Override
                    public void onResponse(Object obj) {
                        deskUnlock();

                    }
                }).show();
            }

            break;
            case R.id.tv_sc: {//锁场
                // Lock asks for a remark first. The dialog's result object is turned into text
                // with toString and applied to every selected slot.
                new ToastEditDialog(ReserveHomeItemActivity.this, "锁场备注", new InterfaceBack() {
                    @Override
                    public void onResponse(Object obj) {
                        deskLock(obj.toString());

                    }
                }).show();
            }

            break;
            case R.id.tv_qx: {//取消
                // Cancel runs after confirmation on all selected cells. Like unlock, it has no
                // emptiness check.
                new ToastDialog(ReserveHomeItemActivity.this, "确定取消吗？", new InterfaceBack() {
                    @Override
                    public void onResponse(Object obj) {
                        cancelBooking();
                    }
                }).show();
            }
            break;
            case R.id.tv_sf: {//释放
                // Release runs after confirmation and sends the bill id of every selected cell.
                new ToastDialog(ReserveHomeItemActivity.this, "确定释放吗？", new InterfaceBack() {
                    @Override
                    public void onResponse(Object obj) {
                        releaseDesk();
                    }
                }).show();
            }

            break;
            case R.id.tv_hc: {//换场
                if (selCellList == null || selCellList.size() <= 0) {
                    showToast("请点击换场的场次");
                    return;
                }
                Bundle bundle = new Bundle();
                // The change-venue screen also receives the board's desk list, besides the
                // selection, the category and the date.
                bundle.putSerializable("desk", (Serializable) bookingBoard.getDeskArr());
                bundle.putSerializable("bean", (Serializable) selCellList);
                bundle.putSerializable("homeBean", homeBean);
                bundle.putString("time", time);
                startActivityForResult(ReserveHCActivity.class, bundle, 112);
            }

            break;
            case R.id.tv_xg: {
                // Editing needs a selection and opens the update screen with the selected cells,
                // the category and the date.
                if (selCellList == null || selCellList.size() <= 0) {
                    showToast("请点击修改的场次");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) selCellList);
                bundle.putSerializable("homeBean", homeBean);
                bundle.putString("time", time);
                startActivityForResult(ReserveSubmitUpdateActivity.class, bundle, 112);
            }
            break;
            case R.id.tv_xq: {
                // Details use the same extras as booking, including type "2", but open the detail
                // screen.
                if (selCellList == null || selCellList.size() <= 0) {
                    showToast("请点击选择场次");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) selCellList);
                bundle.putSerializable("homeBean", homeBean);
                bundle.putString("time", time);
                bundle.putString("type", "2");
                startActivityForResult(ReserveInfoDetailActivity.class, bundle, 112);
            }

            break;
        }
    }


    /**
     * 点击场次：按状态切换可用按钮，只保留同状态（及同一关联单）的选中场次
     */
    private View.OnClickListener blockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a GetBookingBoardBean.ItemArr. A null tag skips every status branch
            // and goes straight to the bottom-panel update.
            Object object = v.getTag();
            if (object != null) {
                GetBookingBoardBean.ItemArr itemArr = (GetBookingBoardBean.ItemArr) object;
                // Status-0 cells mark selection with the choose flag, and all other statuses use
                // choose2. Status-0 cells can be combined freely, whatever their bill.
                if (itemArr.getStatus() == 0) {
                    toPushOrder.setVisibility(View.VISIBLE);
                    tv_sc.setVisibility(View.VISIBLE);
                    tv_xg.setVisibility(View.GONE);
                    tv_hc.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    tv_sf.setVisibility(View.GONE);
                    tv_xq.setVisibility(View.GONE);
                    // Any earlier selection of another status is dropped. choose2 is cleared on
                    // every non-zero cell of the board, and non-zero cells are removed from the
                    // list.
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (boardTransposed.getItemArr().get(i).get(j).getStatus() != 0) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        // The i-- keeps the index on the element that slid into the removed slot.
                        // Example: [a(0), b(4), c(0)]. At i=1, b is removed and c moves to index
                        // 1. i-- makes the next pass check index 1 again, which is c, so it is not
                        // skipped.
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (selCellList.get(i).getStatus() != 0) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        // A second tap on a chosen status-0 cell deselects it. An unchosen one is
                        // appended.
                        if (itemArr.isChoose()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose(true);
                        }
                    } else {
                        // The first pick goes into the existing list at index 0. Here the list is
                        // not replaced, unlike in the other branches.
                        selCellList.add(0, itemArr);
                        itemArr.setChoose(true);
                    }
                    // Redraws the grid so the changed flags show.
                    adapter.notifyDataSetChanged();
                    ll_mem.setVisibility(View.GONE);
                } else if (itemArr.getStatus() == 4) {
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_sf.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    // Keeps only status-4 cells whose bill equals the tapped cell's; every other
                    // cell loses both flags. equals is called on the tapped cell's
                    // associatedBillId, so that id must be non-null whenever a selection already
                    // exists.
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 4 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        // Applies the same filter to the selection list, using the i-- step
                        // explained in the status-0 branch.
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 4 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        // Toggles the tapped cell: deselect it if choose2 is already set,
                        // otherwise append it.
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        // With no earlier selection, a new list holding just the tapped cell
                        // replaces selCellList.
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    // Fills the member panel for the remaining selection.
                    queryByCode();
                } else if (itemArr.getStatus() == 2) {
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_sf.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 2 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 2 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    ll_mem.setVisibility(View.GONE);
                } else if (itemArr.getStatus() == 7) {
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_sf.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 7 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 7 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    ll_mem.setVisibility(View.GONE);
                } else if (itemArr.getStatus() == 10) {
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_sf.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 10 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 10 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    ll_mem.setVisibility(View.GONE);
                } else if (itemArr.getStatus() == 8) {
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_sf.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 8 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 8 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    queryByCode();
                } else if (itemArr.getStatus() == 5) {
                    tv_xg.setVisibility(View.VISIBLE);
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_qx.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    to_push_order_pay.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    tv_sf.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 5 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 5 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    queryByCode();
                } else if (itemArr.getStatus() == 9) {
                    tv_xg.setVisibility(View.VISIBLE);
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_qx.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    to_push_order_pay.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    tv_sf.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 9 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 9 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    queryByCode();
                } else if (itemArr.getStatus() == 11) {
                    tv_xg.setVisibility(View.VISIBLE);
                    tv_hc.setVisibility(View.VISIBLE);
                    tv_qx.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.VISIBLE);
                    to_push_order_pay.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_js.setVisibility(View.GONE);
                    tv_sf.setVisibility(View.GONE);
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 11 && itemArr.getAssociatedBillId().equals(
                                        boardTransposed.getItemArr().get(i).get(j).getAssociatedBillId()
                                ))) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 11 && itemArr.getAssociatedBillId().equals(
                                    selCellList.get(i).getAssociatedBillId()
                            ))) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    queryByCode();
                } else if (itemArr.getStatus() == 6) {//只显示解锁
                    tv_js.setVisibility(View.VISIBLE);
                    tv_xq.setVisibility(View.GONE);
                    tv_left.setVisibility(View.GONE);
                    toPushOrder.setVisibility(View.GONE);
                    tv_sc.setVisibility(View.GONE);
                    tv_xg.setVisibility(View.GONE);
                    tv_hc.setVisibility(View.GONE);
                    tv_qx.setVisibility(View.GONE);
                    to_push_order_pay.setVisibility(View.GONE);
                    tv_sf.setVisibility(View.GONE);
                    // Filters by status only and not by bill, so any cells of status 6 can be
                    // selected together.
                    if (selCellList != null && selCellList.size() > 0) {
                        for (int i = 0; i < boardTransposed.getItemArr().size(); i++) {
                            for (int j = 0; j < boardTransposed.getItemArr().get(i).size(); j++) {
                                if (!(boardTransposed.getItemArr().get(i).get(j).getStatus() == 6)) {
                                    boardTransposed.getItemArr().get(i).get(j).setChoose(false);
                                    boardTransposed.getItemArr().get(i).get(j).setChoose2(false);
                                }
                            }
                        }
                        for (int i = 0; i < selCellList.size(); i++) {
                            if (!(selCellList.get(i).getStatus() == 6)) {
                                selCellList.remove(selCellList.get(i));
                                i--;
                            }
                        }
                        if (itemArr.isChoose2()) {
                            selCellList.remove(itemArr);
                            itemArr.setChoose2(false);
                        } else {
                            selCellList.add(itemArr);
                            itemArr.setChoose2(true);
                        }
                    } else {
                        selCellList = new ArrayList<>();
                        itemArr.setChoose2(true);
                        selCellList.add(0, itemArr);
                    }
                    adapter.notifyDataSetChanged();
                    ll_mem.setVisibility(View.GONE);
                }
            }
            // Runs for every tap, including taps on statuses no branch handles, which leave
            // buttons and selection unchanged. A non-empty selection is listed with its count in
            // ll_ck. An empty one brings back ll_lable and the default buttons: booking and lock
            // visible, all others hidden.
            if (selCellList.size() > 0) {
                roomReserveClickAdapter.setParams(selCellList);
                tv_count.setText("" + selCellList.size());
                ll_ck.setVisibility(View.VISIBLE);
                ll_lable.setVisibility(View.GONE);
            } else {
                ll_ck.setVisibility(View.GONE);
                ll_lable.setVisibility(View.VISIBLE);
                toPushOrder.setVisibility(View.VISIBLE);
                tv_sc.setVisibility(View.VISIBLE);
                tv_xg.setVisibility(View.GONE);
                tv_hc.setVisibility(View.GONE);
                tv_qx.setVisibility(View.GONE);
                to_push_order_pay.setVisibility(View.GONE);
                tv_js.setVisibility(View.GONE);
                tv_sf.setVisibility(View.GONE);
                tv_xq.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 锁场
     */
    private void deskLock(String remark) {
        // This uses the same endpoint as deskUnlock. status "0" here and "1" there is the only
        // switch between lock and unlock; deskAllLock is "0" in both.
        DeskLockBodyBean deskLockBodyBean = new DeskLockBodyBean();
        deskLockBodyBean.setDeskAllLock("0");
        deskLockBodyBean.setStatus("0");
        List<DeskLockBodyBean.deskLockBean> deskLockBeans = new ArrayList<>();
        // One entry per selected cell: its desk, its slot start and end, the date time, and the
        // same remark for all entries.
        for (int i = 0; i < selCellList.size(); i++) {
            DeskLockBodyBean.deskLockBean deskLockBean = new DeskLockBodyBean.deskLockBean();
            deskLockBean.setDeskId(selCellList.get(i).getDeskId());
            deskLockBean.setBegin(selCellList.get(i).getBusinessBegins());
            deskLockBean.setEnd(selCellList.get(i).getBusinessEnds());
            deskLockBean.setDate(time);
            deskLockBean.setRemark(remark);
            deskLockBeans.add(deskLockBean);
        }
        // The lock list is turned into JSON text first. That text is set on the body bean, and
        // then the bean itself is serialized.
        deskLockBodyBean.setDeskLock(new Gson().toJson(deskLockBeans));
        String json = new Gson().toJson(deskLockBodyBean);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitService.getApiService().deskLock(jsonBody).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        showToast("锁场成功");
                        // On success the board is reloaded, which also clears the selection.
                        getPeriodTime(false);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * 解锁
     */
    private void deskUnlock() {
        DeskLockBodyBean deskLockBodyBean = new DeskLockBodyBean();
        deskLockBodyBean.setDeskAllLock("0");
        deskLockBodyBean.setStatus("1");
        List<DeskLockBodyBean.deskLockBean> deskLockBeans = new ArrayList<>();
        // Unlock entries carry the cell's lockId as text and an empty remark, besides the same
        // desk, slot and date fields as a lock.
        for (int i = 0; i < selCellList.size(); i++) {
            DeskLockBodyBean.deskLockBean deskLockBean = new DeskLockBodyBean.deskLockBean();
            deskLockBean.setDeskId(selCellList.get(i).getDeskId());
            deskLockBean.setBegin(selCellList.get(i).getBusinessBegins());
            deskLockBean.setEnd(selCellList.get(i).getBusinessEnds());
            deskLockBean.setDate(time);
            deskLockBean.setRemark("");
            deskLockBean.setLockId("" + selCellList.get(i).getLockId());
            deskLockBeans.add(deskLockBean);
        }
        deskLockBodyBean.setDeskLock(new Gson().toJson(deskLockBeans));
        String json = new Gson().toJson(deskLockBodyBean);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitService.getApiService().deskLock(jsonBody).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // Reloads the board, then shows the toast.
                        getPeriodTime(false);
                        showToast("解锁成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * Cancels each selected bill, sending billId, memId and mobile per entry under "list", and
     * reloads the board on success. An exception while building the body is only printed, and then
     * no request is sent.
     */
    private void cancelBooking() {
        try {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < selCellList.size(); i++) {
                JSONObject child = new JSONObject();
                child.put("billId", selCellList.get(i).getBillId());
                child.put("memId", selCellList.get(i).getMemId());
                child.put("mobile", selCellList.get(i).getMobile());
                arrays.put(i, child);
            }
            JSONObject submitOb = new JSONObject();
            submitOb.put("list", arrays);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), submitOb.toString());
            RetrofitService.getApiService().cancelBooking(jsonBody).compose(this.bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            getPeriodTime(false);
                            showToast("取消成功");

                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseDesk() {
        try {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < selCellList.size(); i++) {
                // Unlike cancel, the entries here are bare bill ids: {"listStr":[id1, id2, ...]}.
                arrays.put(i, selCellList.get(i).getBillId());
            }
            JSONObject submitOb = new JSONObject();
            submitOb.put("listStr", arrays);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), submitOb.toString());
            RetrofitService.getApiService().releaseDesk(jsonBody).compose(this.bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            getPeriodTime(false);
                            showToast("释放成功");
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取某个时间段所有场地信息*/
    private void getPeriodTime(boolean isRef) {
        // Clearing the selection first means every reload drops it. The response data is never
        // read: success only chains into getBookingBoard, so a failure leaves the grid and buttons
        // as they were.
        selCellList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("date", time);
        // deskTypeId falls back to an empty string when no category has been picked yet.
        map.put("deskTypeId", homeBean != null ? homeBean.getTypeId() : "");
        RetrofitService.getApiService().getPeriodTime(map).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        getBookingBoard();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });

    }

    /**
     * Uses the device's default time zone. The yyyy-MM-dd pattern gives a zero-padded
     * ten-character string, the form of getAllDate().
     */
    public static String getNowDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Runs once at start. It takes the category handed in (position selPostion1) as homeBean and
     * loads that category's board.
     * loadData sends the same request, but it only fills the category strip and leaves homeBean
     * alone.
     */
    private void loadBookingHome() {
        Map<String, Object> map = new HashMap<>();
        String merid = "";
        if (ImpParamLoading.shopBean != null) {
            merid = ImpParamLoading.shopBean.getMerchantId();
        }
        map.put("date", time);
        map.put("merchantId", merid);
        RetrofitService.getApiService().getBookingHome(map).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        Type type = new TypeToken<List<ReserveHomeBean>>() {
                        }.getType();
                        mHomeBean = response.getData(type);
                        // A null or empty list leaves homeBean unset, and no board is loaded.
                        if (mHomeBean != null && mHomeBean.size() > 0) {
                            // selPostion1 must be lower than the list size. Otherwise get throws.
                            homeBean = mHomeBean.get(selPostion1);
                            getPeriodTime(false);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * 获取场地看板，并按列转置后交给表格显示
     */
    private void getBookingBoard() {
        Map<String, Object> map = new HashMap<>();
        map.put("date", time);
        map.put("deskTypeId", homeBean != null ? homeBean.getTypeId() : "");
        RetrofitService.getApiService().getBookingBoard(map).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        Type type = new TypeToken<GetBookingBoardBean>() {
                        }.getType();
                        // The buttons, panels and member view return to their default state as
                        // soon as the response arrives, whether or not it carries a board.
                        ll_lable.setVisibility(View.VISIBLE);
                        ll_ck.setVisibility(View.GONE);
                        toPushOrder.setVisibility(View.VISIBLE);
                        tv_sc.setVisibility(View.VISIBLE);
                        tv_xg.setVisibility(View.GONE);
                        tv_hc.setVisibility(View.GONE);
                        tv_qx.setVisibility(View.GONE);
                        to_push_order_pay.setVisibility(View.GONE);
                        tv_js.setVisibility(View.GONE);
                        tv_sf.setVisibility(View.GONE);
                        tv_xq.setVisibility(View.GONE);
                        ll_mem.setVisibility(View.GONE);
                        bookingBoard = response.getData(type);
                        if (bookingBoard != null) {
                            // The desk and time axes are shared with bookingBoard, not rebuilt;
                            // only the cells are copied.
                            boardTransposed.setDeskArr(bookingBoard.getDeskArr());
                            boardTransposed.setTimeArr(bookingBoard.getTimeArr());
                            if (bookingBoard.getItemArr() != null) {
                                // copyRows is recreated for each source row, and the row is added
                                // to it once per cell. After the loop, its size equals the cell
                                // count of the last source row. With no source rows it stays null,
                                // and the guard below then leaves transposedRows empty.
                                List<List<GetBookingBoardBean.ItemArr>> copyRows = null;
                                for (int i = 0; i < bookingBoard.getItemArr().size(); i++) {
                                    copyRows = new ArrayList<>();
                                    List<GetBookingBoardBean.ItemArr> row = new ArrayList<>();
                                    for (int j = 0; j < bookingBoard.getItemArr().get(i).size(); j++) {
                                        // Each copied cell takes choose from the server value.
                                        // choose2 is not copied.
                                        GetBookingBoardBean.ItemArr cell = new GetBookingBoardBean.ItemArr();
                                        cell.setAssociatedBillId(bookingBoard.getItemArr().get(i).get(j).getAssociatedBillId());
                                        cell.setBillCode(bookingBoard.getItemArr().get(i).get(j).getBillCode());
                                        cell.setBillId(bookingBoard.getItemArr().get(i).get(j).getBillId());
                                        cell.setBillPayTime(bookingBoard.getItemArr().get(i).get(j).getBillPayTime());
                                        cell.setBookingDate(bookingBoard.getItemArr().get(i).get(j).getBookingDate());
                                        cell.setBookingMoney(bookingBoard.getItemArr().get(i).get(j).getBookingMoney());
                                        cell.setBookingPayStatus(bookingBoard.getItemArr().get(i).get(j).getBookingPayStatus());
                                        cell.setBusinessBegins(bookingBoard.getItemArr().get(i).get(j).getBusinessBegins());
                                        cell.setBusinessEnds(bookingBoard.getItemArr().get(i).get(j).getBusinessEnds());
                                        cell.setDeskId(bookingBoard.getItemArr().get(i).get(j).getDeskId());
                                        cell.setDeskName(bookingBoard.getItemArr().get(i).get(j).getDeskName());
                                        cell.setId(bookingBoard.getItemArr().get(i).get(j).getId());
                                        cell.setChoose(bookingBoard.getItemArr().get(i).get(j).isChoose());
                                        cell.setMemId(bookingBoard.getItemArr().get(i).get(j).getMemId());
                                        cell.setMemName(bookingBoard.getItemArr().get(i).get(j).getMemName());
                                        cell.setMobile(bookingBoard.getItemArr().get(i).get(j).getMobile());
                                        cell.setRoomMemCard(bookingBoard.getItemArr().get(i).get(j).getRoomMemCard());
                                        cell.setRoomMemLevel(bookingBoard.getItemArr().get(i).get(j).getRoomMemLevel());
                                        cell.setServiceStatus(bookingBoard.getItemArr().get(i).get(j).getServiceStatus());
                                        cell.setStatus(bookingBoard.getItemArr().get(i).get(j).getStatus());
                                        cell.setMoney(bookingBoard.getItemArr().get(i).get(j).getMoney());
                                        cell.setLockId(bookingBoard.getItemArr().get(i).get(j).getLockId());
                                        cell.setDeskLink(bookingBoard.getItemArr().get(i).get(j).getDeskLink());
                                        cell.setRemark(bookingBoard.getItemArr().get(i).get(j).getRemark());
                                        row.add(cell);
                                        copyRows.add(row);
                                    }
                                }
                                // Example: with 3 source rows of 5 cells, boardCopy's item list
                                // has size 5, which becomes the number of transposed rows.
                                boardCopy.setItemArr(copyRows);
                                // Transposes: row i of the result holds source[j][i] for each
                                // source row j. So 3 rows of 5 cells become 5 rows of 3 cells.
                                // Each source row must hold at least as many cells as the last
                                // one, or get(i) throws.
                                List<List<GetBookingBoardBean.ItemArr>> transposedRows = new ArrayList<>();
                                if (boardCopy.getItemArr() != null && boardCopy.getItemArr().size() > 0) {
                                    for (int i = 0; i < boardCopy.getItemArr().size(); i++) {
                                        List<GetBookingBoardBean.ItemArr> row = new ArrayList<>();
                                        for (int j = 0; j < bookingBoard.getItemArr().size(); j++) {
                                            GetBookingBoardBean.ItemArr cell = new GetBookingBoardBean.ItemArr();
                                            cell.setAssociatedBillId(bookingBoard.getItemArr().get(j).get(i).getAssociatedBillId());
                                            cell.setBillCode(bookingBoard.getItemArr().get(j).get(i).getBillCode());
                                            cell.setBillId(bookingBoard.getItemArr().get(j).get(i).getBillId());
                                            cell.setBillPayTime(bookingBoard.getItemArr().get(j).get(i).getBillPayTime());
                                            cell.setBookingDate(bookingBoard.getItemArr().get(j).get(i).getBookingDate());
                                            cell.setBookingMoney(bookingBoard.getItemArr().get(j).get(i).getBookingMoney());
                                            cell.setBookingPayStatus(bookingBoard.getItemArr().get(j).get(i).getBookingPayStatus());
                                            cell.setBusinessBegins(bookingBoard.getItemArr().get(j).get(i).getBusinessBegins());
                                            cell.setBusinessEnds(bookingBoard.getItemArr().get(j).get(i).getBusinessEnds());
                                            cell.setDeskId(bookingBoard.getItemArr().get(j).get(i).getDeskId());
                                            cell.setDeskName(bookingBoard.getItemArr().get(j).get(i).getDeskName());
                                            cell.setId(bookingBoard.getItemArr().get(j).get(i).getId());
                                            cell.setChoose(bookingBoard.getItemArr().get(j).get(i).isChoose());
                                            cell.setMemId(bookingBoard.getItemArr().get(j).get(i).getMemId());
                                            cell.setMemName(bookingBoard.getItemArr().get(j).get(i).getMemName());
                                            cell.setMobile(bookingBoard.getItemArr().get(j).get(i).getMobile());
                                            cell.setRoomMemCard(bookingBoard.getItemArr().get(j).get(i).getRoomMemCard());
                                            cell.setRoomMemLevel(bookingBoard.getItemArr().get(j).get(i).getRoomMemLevel());
                                            cell.setServiceStatus(bookingBoard.getItemArr().get(j).get(i).getServiceStatus());
                                            cell.setStatus(bookingBoard.getItemArr().get(j).get(i).getStatus());
                                            cell.setMoney(bookingBoard.getItemArr().get(j).get(i).getMoney());
                                            cell.setLockId(bookingBoard.getItemArr().get(j).get(i).getLockId());
                                            cell.setDeskLink(bookingBoard.getItemArr().get(j).get(i).getDeskLink());
                                            cell.setRemark(bookingBoard.getItemArr().get(j).get(i).getRemark());
                                            row.add(cell);
                                        }
                                        transposedRows.add(row);
                                    }
                                }
                                // The cells are new objects, so flags set on them by blockListener
                                // do not touch bookingBoard.
                                boardTransposed.setItemArr(transposedRows);
                                initData();
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /*初始化数据*/
    private void initData() {
        // The grid is updated only when the transposed matrix has rows. With an empty board, the
        // grid keeps showing its previous content.
        if (bookingBoard != null && boardTransposed != null && boardTransposed.getItemArr().size() > 0) {
            adapter.setAllData(
                    bookingBoard.getTimeArr(),
                    bookingBoard.getDeskArr(),
                    boardTransposed.getItemArr());
        }

    }


    /**
     * Scrolls the date strip toward position n. When n is among the laid-out children, it scrolls
     * by that child's top offset; otherwise it asks the list to smooth-scroll to n.
     */
    public void moveToPosition(int n) {
        int firstItem = dateRecycler.getChildLayoutPosition(dateRecycler.getChildAt(0));
        int lastItem = dateRecycler.getChildLayoutPosition(dateRecycler.getChildAt(dateRecycler.getChildCount() - 1));
        if (n >= firstItem && n <= lastItem) {//当要置顶的项已经在屏幕上显示时
            // Indexing with n - firstItem is valid because n lies between the first and last
            // laid-out positions.
            int top = dateRecycler.getChildAt(n - firstItem).getTop();
            dateRecycler.smoothScrollBy(0, top);
        } else {
            dateRecycler.smoothScrollToPosition(n);
        }
    }

    /**
     * Cancels one booking by id with body {"bookingId": billId}. On success it only sets refList
     * and does not reload the board. A JSON error is printed, and the request still goes out with
     * the empty object.
     */
    private void cancelBooking(String billId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bookingId", billId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitService.getApiService().cancelBooking(jsonBody).compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        showToast("取消成功");
                        refList = true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 112 reloads the board and sets refList, including a plain
        // back press on the opened screen. Other request codes are ignored.
        if (requestCode == 112) {
            getPeriodTime(false);
            refList = true;
        }
    }
}

/*
 * Takes payment for reserved venue slots, or books them, depending on the "type" extra. init reads
 * the slot list, board data, mode and date from the intent, fills the member card and sums a
 * starting total into ddMoney, then asks the server to price the slots with calc(), whose answer
 * replaces that total. A discount typed into et_yh lowers dddMoney, the amount the PayDialog
 * offers. A chosen pay type sets mPayTypeId and submits through bookingConsumption, or for "ydpay"
 * through bookingCalculatePay and then bookingInsert; booking mode "2" either books without
 * payment or reopens this screen as "ydpay". Each successful submit sets result 555 and closes the
 * screen.
 */
package com.elvomex.baipuwang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.adapter.ReserveSubmitAdapter;
import com.elvomex.baipuwang.bean.BookingCalculateBean;
import com.elvomex.baipuwang.bean.ConsumptionBean;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.MemberBean;
import com.elvomex.baipuwang.bean.PostReserveOrderBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.dialog.PayDialog;
import com.elvomex.baipuwang.model.ImpCheckPassword;
import com.elvomex.baipuwang.model.ImpSaomaPay;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.ConstUtils;
import com.elvomex.baipuwang.utils.GlideTransform;
import com.elvomex.baipuwang.utils.MoneyInputFilter;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.DatePicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.DatimePicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatimePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DatimeEntity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.impl.UnitTimeFormatter;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DatimeWheelLayout;
import com.elvomex.baipuwang.widget.view.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PayDialog.OnItemClickListener so the dialog's pay-type views report back to
 * setOnItemClick on this activity.
 */
public class ReservePayActivity extends BaseActivity implements PayDialog.OnItemClickListener {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.cb_multiple)
    SwitchButton cbMultiple;
    @BindView(R.id.et_reserve_name)
    EditText etReserveName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @BindView(R.id.tv_reserve_sel_time)
    TextView tvReserveSelTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_reserve_pay)
    TextView tvReserveCancel;
    @BindView(R.id.tv_reserve_confirm)
    TextView tvReserveConfirm;
    @BindView(R.id.tv_yd_day)
    TextView tvYdDay;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.ll_multiple_time)
    LinearLayout llMultipleTime;

    @BindView(R.id.add_pic)
    ImageView addPic;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_levle)
    TextView tv_levle;
    @BindView(R.id.tv_kh)
    TextView tv_kh;
    @BindView(R.id.tv_ye)
    TextView tv_ye;
    @BindView(R.id.tv_hymc)
    TextView tv_hymc;
    @BindView(R.id.et_remark1)
    EditText et_remark1;
    @BindView(R.id.tv_zj)
    TextView tv_zj;
    @BindView(R.id.tv_dd_money)
    TextView tv_dd_money;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_sel_sc)
    TextView tv_sel_sc;
    @BindView(R.id.et_yh)
    EditText et_yh;
    @BindView(R.id.rl_ydr)
    RelativeLayout rl_ydr;
    @BindView(R.id.rl_ydr1)
    RelativeLayout rl_ydr1;
    @BindView(R.id.rl_ydr2)
    RelativeLayout rl_ydr2;
    @BindView(R.id.rl_ydr3)
    RelativeLayout rl_ydr3;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_ydr)
    TextView tv_ydr;
    @BindView(R.id.tv_ydr2)
    TextView tv_ydr2;
    @BindView(R.id.tv_ydr3)
    TextView tv_ydr3;

    @BindView(R.id.tv_reserve_confirm_yd)
    TextView tv_reserve_confirm_yd;

    @BindView(R.id.tv_sel_member)
    TextView tvSelMember;
    @BindView(R.id.ll_yddh)
    LinearLayout ll_yddh;
    /**
     * Shows the selected slots; it is given selRoom once, in initView.
     */
    private ReserveSubmitAdapter adapter;
    /**
     * Slots from the "bean" extra. init closes the screen when they are missing, and it reads
     * element 0 in every mode, so the list must hold at least one slot.
     */
    private List<GetBookingBoardBean.ItemArr> selRoom;
    /**
     * Board data; only getTypeId() is read, and it is sent as deskTypeId in each pricing request.
     */
    private ReserveHomeBean homeBean;
    /**
     * Member the bill belongs to. It is built from the first slot in "pay" mode, read from the
     * "memberBean" extra in "ydpay" mode, or set by the member picker or the walk-in button. A
     * memId of "散客" marks a walk-in, which hides the card rows and blocks balance pay.
     */
    private MemberBean memberBean;
    /**
     * Mode from the "type" extra; "pay", "ydpay" and "2" are the values tested. Any value other
     * than "ydpay" submits payment through bookingConsumption.
     */
    private String type;
    /**
     * Booking date from the "time" extra. It is sent as bookingDate and is the date pickers'
     * default day.
     */
    private String time;
    private PayDialog payDialog;
    /**
     * Pay type code that setOnItemClick stores just before a submit reads it. For scan it is set
     * before the scanner opens, and for balance it is set after the password check.
     */
    private String mPayTypeId;
    /**
     * Undiscounted total. init first sets it to the sum over the slots, and a successful calc()
     * replaces it with the server price. Submits send it as cost, total and income amount.
     */
    private double ddMoney = 0;
    /**
     * Total after the et_yh discount, and the amount handed to the PayDialog. It equals ddMoney
     * while the discount field is empty.
     */
    private double dddMoney = 0;
    /**
     * Last scan payment started, held so that dismissing the dialog can cancel its timer.
     */
    private ImpSaomaPay saomaPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("场地收款");
        // Gives the placeholder view the status bar's height so the title sits below the bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        if (getIntent() != null) {
            // The cast is unchecked, so an extra holding other element types would only fail when
            // an element is read.
            selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
            homeBean = (ReserveHomeBean) getIntent().getSerializableExtra("homeBean");
            type = getIntent().getStringExtra("type");
            time = getIntent().getStringExtra("time");
        }
        // Without slots there is nothing to price or pay, so the screen closes before any view is
        // filled.
        if (selRoom == null) {
            finish();
            return;
        }
        initView();
        // Caps the discount entry through MoneyInputFilter with a limit argument of 9. The same
        // message goes to both the constructor and setMessage.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter(9, true, "最多只能输入9位金额");
        moneyInputFilter.setMessage("最多只能输入9位金额");
        et_yh.setFilters(new InputFilter[]{moneyInputFilter});
        // Paying an existing order. The booking-person rows and the 预订 button are hidden. Only the
        // first slot's member, bill code and date are used, so all the slots are treated as one
        // order.
        if (type.equals("pay")) {
            rl_ydr.setVisibility(View.GONE);
            rl_ydr3.setVisibility(View.GONE);
            tv_reserve_confirm_yd.setVisibility(View.GONE);
            memberBean = new MemberBean();
            memberBean.setMemId(selRoom.get(0).getMemId());
            memberBean.setMemName(selRoom.get(0).getMemName());
            tv_order_id.setText(selRoom.get(0).getBillCode());
            tv_order_date.setText(selRoom.get(0).getBookingDate());


            // A memId other than "散客" means a card member, whose avatar, level, card number and
            // balance come from the first slot's getRoomMemCard(). A walk-in shows only its name
            // and the placeholder avatar.
            if(!selRoom.get(0).getMemId().equals("散客")){
                tv_levle.setVisibility(View.VISIBLE);
                tv_kh.setVisibility(View.VISIBLE);
                tv_ye.setVisibility(View.VISIBLE);
                Glide.with(this).load(selRoom.get(0).getRoomMemCard().getAvatar()).placeholder(R.mipmap.member_head_nohead)
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_icon);
                tv_name.setText("" + selRoom.get(0).getRoomMemCard().getMemName());
                tv_levle.setText("" + selRoom.get(0).getRoomMemCard().getLevelName());
                tv_kh.setText("" + selRoom.get(0).getRoomMemCard().getMemCardNo());
                tv_ye.setText("" + selRoom.get(0).getRoomMemCard().getMoney()); }else{
                tv_levle.setVisibility(View.GONE);
                tv_kh.setVisibility(View.GONE);
                tv_ye.setVisibility(View.GONE);
                Glide.with(this).load("").placeholder(R.mipmap.member_head_nohead)
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_icon);
                tv_name.setText("" + selRoom.get(0).getMemName() );
            }


            // Sums bookingMoney over the slots and skips nulls; slots of 80 and 40 give ddMoney
            // 120. A successful calc() later overwrites this figure.
            for (int i = 0; i < selRoom.size(); i++) {
                if (selRoom.get(i).getBookingMoney() != null) {
                    ddMoney += Double.parseDouble(selRoom.get(i).getBookingMoney().toString());
                }
            }
        }

        // Paying for a booking handed over from booking mode. The member comes from the
        // "memberBean" extra, and the phone row is hidden as well.
        if (type.equals("ydpay")) {
            rl_ydr.setVisibility(View.GONE);
            rl_ydr3.setVisibility(View.GONE);
            tv_reserve_confirm_yd.setVisibility(View.GONE);
            ll_yddh.setVisibility(View.GONE);
            if (getIntent() != null) {
                memberBean = (MemberBean) getIntent().getSerializableExtra("memberBean");
            }
            tv_order_date.setText(time);
            // Same card or walk-in split as in "pay" mode, but the card fields come straight from
            // memberBean.
            if(!memberBean.getMemId().equals("散客")){
                tv_levle.setVisibility(View.VISIBLE);
                tv_kh.setVisibility(View.VISIBLE);
                tv_ye.setVisibility(View.VISIBLE);
                Glide.with(this).load(memberBean.getAvatar()).placeholder(R.mipmap.member_head_nohead)
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_icon);
                tv_name.setText(memberBean.getMemName());
                tv_levle.setText(memberBean.getLevelName());
                tv_kh.setText(memberBean.getMemCardNo());
                tv_ye.setText("" + memberBean.getMoney()); }else{
                tv_levle.setVisibility(View.GONE);
                tv_kh.setVisibility(View.GONE);
                tv_ye.setVisibility(View.GONE);
                Glide.with(this).load("").placeholder(R.mipmap.member_head_nohead)
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_icon);
                tv_name.setText(memberBean.getMemName());
            }

            // In this mode each slot's price is getMoney(), not getBookingMoney().
            for (int i = 0; i < selRoom.size(); i++) {
                if (selRoom.get(i).getMoney() != null) {
                    ddMoney += Double.parseDouble(selRoom.get(i).getMoney().toString());
                }
            }
        }

        // Runs after the "pay" and "ydpay" branches have set the member, because calc() reads
        // memberBean for memId. In booking mode no member is set yet.
        calc();
        // Pre-fills the payment remark with the first slot's remark. Whatever the field holds at
        // submit time is what bookingConsumption and bookingCalculatePay send.
        et_remark1.setText(selRoom.get(0).getRemark());
        et_yh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." cannot be parsed, so both count as no discount and
                // restore the full total.
                if (s.toString().equals("") || s.toString().equals(".")) {
                    tv_dd_money.setText("¥ " + ddMoney);
                    tv_zj.setText("" + ddMoney);
                    dddMoney = ddMoney;
                } else {
                    // With ddMoney 120 and discount 20.5, xc is 99.5. The text from
                    // ConstUtils.stringToDecimal is what both views show, and it is parsed back
                    // into dddMoney so the dialog amount matches the screen.
                    double xc = ddMoney - Double.parseDouble(s.toString());
                    String xc1 = ConstUtils.stringToDecimal("" + xc);
                    tv_dd_money.setText("¥ " + xc1);
                    tv_zj.setText("" + xc1);
                    dddMoney = Double.parseDouble(xc1);
                }
            }
        });
    }

    /**
     * Asks the server to price the selected slots. Each slot's own date, times and desk go in the
     * list with isDateLink 1, together with the screen's date, desk type and member and with
     * openContinuousBooking 0. On success the returned data is read as text, parsed as a double
     * into ddMoney, and the shown totals and dddMoney are reset to it.
     */
    private void calc() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < selRoom.size(); i++) {
                JSONObject jsmm = new JSONObject();
                jsmm.put("bookingDate", selRoom.get(i).getBookingDate());
                jsmm.put("businessBegins", selRoom.get(i).getBusinessBegins());
                jsmm.put("businessEnds", selRoom.get(i).getBusinessEnds());
                jsmm.put("deskId", selRoom.get(i).getDeskId());
                jsmm.put("deskName", selRoom.get(i).getDeskName());
                jsmm.put("isDateLink", 1);
                jsonArray.put(i, jsmm);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("list", jsonArray);
            jsonObject.put("bookingDate", time);
            jsonObject.put("deskTypeId", homeBean.getTypeId());
            jsonObject.put("memId", memberBean.getMemId());
            jsonObject.put("mobile", memberBean.getMobile());
            jsonObject.put("openContinuousBooking", 0);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            RetrofitService.getApiService().calc(requestBody).compose(bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
                @Override
                public void onSuccess(BasicResponse response) {
                    if (response.getData().toString() != null) {
                        ddMoney = Double.parseDouble(response.getData().toString());
                        tv_dd_money.setText("¥ " + ddMoney);
                        tv_zj.setText("" + ddMoney);
                        dddMoney = ddMoney;
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        } catch (Exception e) {
            // An exception while the JSON is built, such as a null memberBean or homeBean, is only
            // printed. No price request is sent, and ddMoney keeps the sum from init.
            e.printStackTrace();
        }
    }

    /**
     * Scales the undiscounted total by rates and stores nothing; ddMoney 200 and rates 0.8 give
     * 160.
     */
    private double setDisMoney(double rates) {
        return ddMoney * rates;
    }

    private void initView() {
        // Binds the slot list and the date views. init calls this only after selRoom is known to
        // be non-null.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapter = new ReserveSubmitAdapter(this);
        recycler.setAdapter(adapter);
        adapter.setParams(selRoom);

        tvReserveTime.setText(time);
        // The arrival time defaults to the booking date plus the first slot's start time, so the
        // arrival-time check in onViewClicked passes without the picker being opened.
        if (selRoom.size() > 0) {
            tvYdDay.setText(time + " " + selRoom.get(0).getBusinessBegins());
        }

        // The multi-day switch only shows or hides the extra date row. Either way it clears the
        // chosen date, so turning it off and on again starts empty.
        cbMultiple.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    llMultipleTime.setVisibility(View.VISIBLE);
                    tvReserveSelTime.setText("");
                } else {
                    llMultipleTime.setVisibility(View.GONE);
                    tvReserveSelTime.setText("");
                }
            }
        });
    }

    @OnClick({R.id.left_back, R.id.tv_reserve_pay, R.id.tv_reserve_confirm, R.id.tv_reserve_confirm_yd, R.id.tv_reserve_sel_time,
            R.id.tv_yd_day, R.id.tv_sel_sc, R.id.tv_sel_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and the tv_reserve_pay button both just close the screen, with no result set.
            case R.id.left_back:
            case R.id.tv_reserve_pay:
                finish();

                break;
            case R.id.tv_reserve_confirm:
                // Outside booking mode, confirm opens the pay dialog with the discounted amount.
                if (!type.equals("2")) {
                    showPayPop();
                    break;
                }
                // In booking mode the slots are booked and paid at once by the "ydpay" screen,
                // after the same checks as 预订 below.
            case R.id.tv_reserve_confirm_yd:
                // A booking needs a name and an arrival time before it is priced or paid.
                if (TextUtils.isEmpty(etReserveName.getText().toString())) {
                    showToast("请输入预订人");
                } else if (TextUtils.isEmpty(tvYdDay.getText().toString())) {
                    showToast("请选择预抵时间");
                } else if (view.getId() == R.id.tv_reserve_confirm_yd) {
                    bookingCalculateYd();
                } else {
                    // Confirm reopens this activity as "ydpay" with the same slots, board data,
                    // date and chosen member, so that screen takes the payment. When it sets 555,
                    // onActivityResult closes this screen as well.
                    Bundle ydpay = new Bundle();
                    ydpay.putSerializable("bean", (Serializable) selRoom);
                    ydpay.putSerializable("homeBean", homeBean);
                    ydpay.putString("time", time);
                    ydpay.putString("type", "ydpay");
                    ydpay.putSerializable("memberBean", memberBean);
                    startActivityForResult(ReservePayActivity.class, ydpay, 555);
                }
                break;
            case R.id.tv_reserve_sel_time:
                // Picks the extra date for the multi-day option.
                onYearMonthDay(tvReserveSelTime);
                break;
            case R.id.tv_yd_day:
                // Picks the arrival date and time.
                onYearMonthDayTime(tvYdDay);
                break;
            case R.id.tv_sel_member:
                // Opens the member list with type 3. The chosen member comes back in
                // onActivityResult under result code 333.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                startActivityForResult(MemberManagerActivity.class, bundle, 111);
                break;
            case R.id.tv_sel_sc:
                // Makes the booking a walk-in: a new MemberBean with memId and name both "散客" and
                // no mobile set, whose name and mobile are copied into the form.
                memberBean = new MemberBean();
                memberBean.setMemId("散客");
                memberBean.setMemName("散客");
                if (memberBean != null) {
                    etReserveName.setText(memberBean.getMemName());
                    etPhone.setText(memberBean.getMobile());
                }
                break;
        }
    }

    private void bookingCalculateYd() {
        // Books the slots without payment in two requests. bookingCalculate prices them, and only
        // if it succeeds is its result passed to bookingInsertYd. Each slot is sent with the
        // screen's date rather than its own, and the income list is empty.
        PostReserveOrderBean bean = new PostReserveOrderBean();
        bean.setBookingDate(time);
        bean.setDeskTypeId(homeBean.getTypeId());
        bean.setMemId(memberBean.getMemId());
        bean.setMemName(memberBean.getMemName());
        bean.setMobile(memberBean.getMobile());

        List<PostReserveOrderBean.ListBean> listBeans = new ArrayList<>();
        List<PostReserveOrderBean.RoomOrderBillIncomesBean> billIncomesBeans = new ArrayList<>();
        for (GetBookingBoardBean.ItemArr itemArr : selRoom) {
            PostReserveOrderBean.ListBean listBean = new PostReserveOrderBean.ListBean();
            listBean.setBookingDate(time);
            listBean.setBusinessBegins(itemArr.getBusinessBegins());
            listBean.setBusinessEnds(itemArr.getBusinessEnds());
            listBean.setDeskId(itemArr.getDeskId());
            listBean.setDeskName(itemArr.getDeskName());
            listBeans.add(listBean);
        }
        bean.setList(listBeans);
        bean.setRoomOrderBillIncomes(billIncomesBeans);
        String jsonString = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitService.getApiService().bookingCalculate(requestBody).compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                BookingCalculateBean bookingCalculateBean = response.getData(new TypeToken<BookingCalculateBean>() {
                }.getType());
                bookingInsertYd(bookingCalculateBean);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void bookingInsertYd(BookingCalculateBean bookingCalculateBean) {
        // Saves the priced booking by putting the calculated list into both list and roomOrderLogs
        // of a new bean. On success the screen sets 555 and closes; a failure does not close it
        // here.
        BookingCalculateBean insertBean = new BookingCalculateBean();
        insertBean.setList(bookingCalculateBean.getList());
        insertBean.setRoomOrderLogs(bookingCalculateBean.getList());
        String jsonString = new Gson().toJson(insertBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitService.getApiService().bookingInsert(requestBody).compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                showToast("提交成功");
                setResult(555);
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    public void onYearMonthDayTime(TextView v) {
        // Opens a date-and-time wheel that runs from now to ten years ahead. The pick is written
        // into v through ConstUtils.getTimeHour, and the seconds are ignored.
        DatimePicker picker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                String sel = ConstUtils.getTimeHour(year, month, day, hour, minute, false);
                v.setText(sel);
            }
        });
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeFormatter(new UnitTimeFormatter());
        picker.show();
    }

    public void onYearMonthDay(TextView v) {
        // Opens a date wheel that runs from today to thirty years ahead. It starts on the field's
        // current text, or on the booking date while the field is empty, so reopening it shows the
        // last pick.
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                String sel = ConstUtils.getYMD(year, month, day);
                v.setText(sel);
            }
        });
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        if (TextUtils.isEmpty(v.getText().toString())) {
            wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.stringDay(time));
        } else {
            wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.stringDay(v.getText().toString()));
        }
        picker.show();
    }

    private void bookingConsumption() {
        // Settles an existing order in one consumption request, for every mode other than "ydpay".
        // Cost, total and the income amount are all the undiscounted ddMoney, and the typed
        // discount goes separately as volumeMoney. Each slot is referred to by its bill id and
        // desk id, and billType "2" and sendFlag "0" are fixed.
        ConsumptionBean bean = new ConsumptionBean();
        bean.setBillType("2");
        bean.setBookingDate(time);
        bean.setCostMoney(ddMoney + "");
        bean.setMemId(memberBean.getMemId());
        bean.setMemName(memberBean.getMemName());
        bean.setSendFlag("0");
        bean.setTotalMoney(ddMoney + "");
        // An empty discount field sends "0". Any other text, including a lone ".", is sent as
        // typed.
        bean.setVolumeMoney(!et_yh.getText().toString().equals("") ? et_yh.getText().toString() : "0");
        bean.setRemark(et_remark1.getText().toString());
        List<ConsumptionBean.Lists> lists = new ArrayList<>();
        for (int i = 0; i < selRoom.size(); i++) {
            ConsumptionBean.Lists list = new ConsumptionBean.Lists();
            list.setBillId(selRoom.get(i).getBillId());
            list.setDeskId(selRoom.get(i).getDeskId());
            lists.add(list);
        }
        bean.setList(lists);
        ConsumptionBean.RoomOrderBillIncomeBean incomeBean = new ConsumptionBean.RoomOrderBillIncomeBean();
        incomeBean.setPayTypeId(mPayTypeId);
        incomeBean.setNumerical(ddMoney + "");
        bean.setRoomOrderBillIncome(incomeBean);
        String jsonString = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitService.getApiService().consumption(requestBody).compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                showToast("提交成功");
                setResult(555);
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void bookingCalculatePay() {
        // Pays for a new booking in "ydpay" mode. It sends the same calculation request as
        // bookingCalculateYd plus the payment remark, and on success bookingInsert saves the
        // booking together with the payment.
        PostReserveOrderBean bean = new PostReserveOrderBean();
        bean.setBookingDate(time);
        bean.setDeskTypeId(homeBean.getTypeId());
        bean.setMemId(memberBean.getMemId());
        bean.setMemName(memberBean.getMemName());
        bean.setMobile(memberBean.getMobile());
        bean.setRemark(et_remark1.getText().toString());

        List<PostReserveOrderBean.ListBean> listBeans = new ArrayList<>();
        List<PostReserveOrderBean.RoomOrderBillIncomesBean> billIncomesBeans = new ArrayList<>();
        for (GetBookingBoardBean.ItemArr itemArr : selRoom) {
            PostReserveOrderBean.ListBean listBean = new PostReserveOrderBean.ListBean();
            listBean.setBookingDate(time);
            listBean.setBusinessBegins(itemArr.getBusinessBegins());
            listBean.setBusinessEnds(itemArr.getBusinessEnds());
            listBean.setDeskId(itemArr.getDeskId());
            listBean.setDeskName(itemArr.getDeskName());
            listBeans.add(listBean);
        }
        bean.setList(listBeans);
        bean.setRoomOrderBillIncomes(billIncomesBeans);
        String jsonString = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitService.getApiService().bookingCalculate(requestBody).compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                BookingCalculateBean bookingCalculateBean = response.getData(new TypeToken<BookingCalculateBean>() {
                }.getType());
                bookingInsert(bookingCalculateBean);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void bookingInsert(BookingCalculateBean bookingCalculateBean) {
        // Saves the calculated slots as roomOrderLogs together with one income entry: mPayTypeId
        // for ddMoney, the discount as volumeMoney and sendFlag "1". Of the member, only the name
        // is set here. On success the screen sets 555 and closes.
        ConsumptionBean bean = new ConsumptionBean();
        bean.setCostMoney(ddMoney + "");
        bean.setMemName(memberBean.getMemName());
        bean.setSendFlag("1");
        bean.setTotalMoney(ddMoney + "");
        bean.setVolumeMoney(et_yh.getText().toString().equals("") ? "0" : et_yh.getText().toString());
        ConsumptionBean.RoomOrderBillIncomeBean incomeBean = new ConsumptionBean.RoomOrderBillIncomeBean();
        incomeBean.setPayTypeId(mPayTypeId);
        incomeBean.setNumerical(ddMoney + "");
        bean.setRoomOrderBillIncome(incomeBean);
        bean.setRoomOrderLogs(bookingCalculateBean.getList());
        String jsonString = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitService.getApiService().bookingInsert(requestBody).compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                showToast("提交成功");
                setResult(555);
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void showPayPop() {
        // Builds a new PayDialog each time with dddMoney as the amount, so a discount typed before
        // opening is included. Any dismissal cancels the timer of a scan payment started from that
        // dialog.
        payDialog = new PayDialog(this, dddMoney + "", 0, "dc");
        payDialog.setOnItemClickListener(this);
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (saomaPay != null) {
                    saomaPay.cancelTimer();
                }
            }
        });
        payDialog.show();
    }

    private void saomaPay(String authNo) {
        // Charges the scanned code authNo. A new ImpSaomaPay replaces the field each time, so the
        // dismiss handler cancels the latest one's timer.
        saomaPay = new ImpSaomaPay();
        // The scan charge uses the text of tv_zj, which is the discounted amount, while the later
        // submit sends ddMoney as cost and total and the discount separately as volumeMoney.
        saomaPay.saomaPay(this, authNo, tv_zj.getText().toString(), new InterfaceBack() {
            @Override
            public void onResponse(Object response) {
                // A successful scan payment submits as the other pay types do: "ydpay" through
                // bookingCalculatePay, every other type through bookingConsumption.
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }
            }

            @Override
            public void onErrorResponse(Object response) {
                // A failed scan only gets the default handling. Nothing is submitted, and
                // mPayTypeId stays "007".
                super.onErrorResponse(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks three returns separately: result 333 from the member picker, result 555 from the
        // "ydpay" screen, and RESULT_OK for request 999 from the scanner.
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone, though the picker was started with request 111. When
        // the member is missing from the data, the form is left as it was.
        if (resultCode == 333 && data != null) {
            memberBean = (MemberBean) data.getSerializableExtra("member");
            if (memberBean != null) {
                etReserveName.setText(memberBean.getMemName());
                etPhone.setText(memberBean.getMobile());
            }
        }
        // The "ydpay" screen saved the booking: pass its 555 on so the board reloads.
        if (resultCode == 555) {
            setResult(555);
            finish();
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 999:
                    // The scanned text goes to saomaPay as authNo, and that payment then submits
                    // the bill.
                    saomaPay(CameraScan.parseScanResult(data));
                    break;
            }
        }
    }

    /**
     * Every choice except scan and balance records its pay type id and submits at once. "ydpay"
     * goes through bookingCalculatePay, and every other type through bookingConsumption.
     */
    @Override
    public void setOnItemClick(View v) {
        switch (v.getId()) {
            // Each code set here is the payTypeId that the following submit sends in its income
            // entry.
            case R.id.l_card:
                mPayTypeId = "004";
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }

                break;
            case R.id.l_cash:
                mPayTypeId = "001";
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }

                break;
            case R.id.l_other:
                mPayTypeId = "008";
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }
                break;
            case R.id.l_saoma:
                // Scan needs merchant data whose getLcswStatus() is 10, and without merchant data
                // the tap does nothing. mPayTypeId is set before the scanner opens because the
                // submit runs later, from onActivityResult through saomaPay.
                if (MyApp.merchantBean != null) {
                    if (MyApp.merchantBean.getLcswStatus() == 10) {
                        mPayTypeId = "007";
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "扫码收费");
                        startActivityForResult(CaptureActivity.class, bundle, 999);
                    } else {
                        showToast("未开通扫码支付无法使用");
                    }
                }
                break;
            case R.id.l_weixin:
                mPayTypeId = "006";
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }
                break;
            case R.id.l_yue:
                // Walk-ins cannot pay from a balance. Card members must first pass
                // ImpCheckPassword, and mPayTypeId is set only in its success callback, so nothing
                // is submitted until the check succeeds.
                if (memberBean.getMemId().equals("散客")) {
                    showToast("散客无法使用余额支付");
                    return;
                }
                new ImpCheckPassword().checkPassword(this, memberBean, new InterfaceBack() {
                    @Override
                    public void onResponse(Object response) {
                        mPayTypeId = "002";
                        if (type.equals("ydpay")) {
                            bookingCalculatePay();
                        } else {
                            bookingConsumption();
                        }
                    }
                });
                break;
            case R.id.l_zhifubao:
                mPayTypeId = "005";
                if (type.equals("ydpay")) {
                    bookingCalculatePay();
                } else {
                    bookingConsumption();
                }
                break;
            case R.id.tv_cancel:
                // The dismissal also fires the listener set in showPayPop, which cancels any scan
                // timer.
                payDialog.dismiss();
                break;
        }
    }

}

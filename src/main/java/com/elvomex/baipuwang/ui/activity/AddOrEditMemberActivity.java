/*
 * Drives a single screen that either registers a new member or edits an existing one. The mode
 * depends on whether the launching intent carries a "bean" extra. On start it loads the member
 * levels and, in add mode only, the staff list. The level response fills in default amounts, and
 * the level, staff, pay-way, sex and date pickers write their choices back into labels and fields.
 * Saving first runs checkInput, then posts JSON to the add or update endpoint. A cropped avatar is
 * uploaded as soon as it is picked, and its returned URL is kept until the save request reads it.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.bean.MemebrLvListBean;
import com.elvomex.baipuwang.bean.OperationBean;
import com.elvomex.baipuwang.bean.PublicKeyValueBean;
import com.elvomex.baipuwang.model.SystemConfig;
import com.elvomex.baipuwang.model.ImpQuerySms;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.ConstUtils;
import com.elvomex.baipuwang.utils.GlideTransform;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.utils.StringUtils;
import com.elvomex.baipuwang.utils.Utils;
import com.elvomex.baipuwang.widget.dialog.ToastDialog;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.BirthdayPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.DatePicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.SexPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;
import com.elvomex.baipuwang.widget.pictureselector.FileUtils;
import com.elvomex.baipuwang.widget.pictureselector.PictureBean;
import com.elvomex.baipuwang.widget.pictureselector.PictureSelector;
import com.elvomex.baipuwang.widget.view.CashierInputFilter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑会员
 */
public class AddOrEditMemberActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.activity_add_member)
    RelativeLayout activityAddMember;
    @BindView(R.id.rl_add_member_1)
    RelativeLayout rlAddMember1;
    @BindView(R.id.tv_add_member_phone)
    TextView tvAddMemberPhone;
    @BindView(R.id.et_add_member_phone)
    EditText etAddMemberPhone;
    @BindView(R.id.et_add_member_name)
    EditText etAddMemberName;
    @BindView(R.id.tv_add_member_name)
    TextView tvAddMemberName;
    @BindView(R.id.tv_add_member_num)
    TextView tvAddMemberNum;
    @BindView(R.id.ll_open_card)
    LinearLayout llOpenCard;
    @BindView(R.id.et_add_member_num)
    EditText etAddMemberNum;
    @BindView(R.id.tv_hykh)
    TextView tv_hykh;
    @BindView(R.id.rl_add_member_num)
    LinearLayout rlAddMemberNum;
    @BindView(R.id.add_pic)
    ImageView addPic;
    @BindView(R.id.iv_kk)
    ImageView ivKk;
    @BindView(R.id.civ_add_member_head)
    ImageView civAddMemberHead;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.ll_bzxx)
    LinearLayout llBzxx;
    @BindView(R.id.ll_hydz)
    LinearLayout llHydz;
    @BindView(R.id.ll_hysr)
    LinearLayout llHysr;
    @BindView(R.id.ll_card_no_layou)
    LinearLayout llCardNoLayou;
    @BindView(R.id.et_add_member_init_money)
    EditText etAddMemberInitMoney;
    @BindView(R.id.ll_add_member_init_money)
    LinearLayout llAddMemberInitMoney;
    @BindView(R.id.et_add_member_money)
    EditText etAddMemberMoney;
    @BindView(R.id.ll_add_member_2)
    LinearLayout llAddMember2;
    @BindView(R.id.et_add_member_init_point)
    EditText etAddMemberInitPoint;
    @BindView(R.id.et_add_member_overdue_date)
    TextView etAddMemberOverdueDate;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.iv_add_member_overdue_date)
    ImageView ivAddMemberOverdueDate;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_add_member_birthday)
    TextView tvAddMemberBirthday;
    @BindView(R.id.et_add_member_address)
    EditText etAddMemberAddress;
    @BindView(R.id.et_add_member_remark)
    EditText etAddMemberRemark;
    @BindView(R.id.rl_recommend_staff)
    LinearLayout rlRecommendStaff;
    @BindView(R.id.tv_add_member_commission)
    TextView tvAddMemberCommission;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_vip_biryjday)
    ImageView ivVipBiryjday;
    @BindView(R.id.img_save)
    TextView imgSave;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.switch_must_sk)
    SwitchButton switch_must_sk;
    @BindView(R.id.cb_send_message)
    CheckBox cbSendMessage;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;

    /**
     * 0 means add mode and 1 means edit mode. init sets it once from the intent extra, and the
     * save button, the level defaults and the card-number checks all branch on it.
     */
    private int mType;
    private MemberInfoBean mBean;
    /**
     * Staff list filled by loadOper, which only runs in add mode. It stays the empty initial list
     * until that response arrives, so the staff picker shows nothing before then.
     */
    private List<OperationBean> operation = new ArrayList<>();
    /**
     * Key of the staff member picked in onSelectOperation. It is sent as "staffId" by both save
     * paths and stays empty if nothing was picked.
     */
    private String operationId = "";
    /**
     * Level list from loadVipLvList with every cardType 3 entry removed. It backs the level
     * picker, the add-mode defaults and the level detail panel.
     */
    private List<MemebrLvListBean> lvBean = new ArrayList<>();
    /**
     * Level key sent as "levelId". It comes from the default level in add mode, from the bean in
     * edit mode, or from a later pick in the level picker.
     */
    private String memberLvId = "";
    private int sex = 0;// 0 男  非0  女
    /**
     * Set by checkInput: 0 when an expiry date has been chosen and 1 when the expiry label is
     * empty.
     */
    private int mIsForver;
    /**
     * Chosen payment option. In add mode init presets it to cash ("001"), so postData can read its
     * key without a null check; in edit mode it stays null unless the pay picker is used.
     */
    private PublicKeyValueBean payBean;

    /**
     * Avatar URL returned by uploadLogo and sent as "avatar". It stays empty unless an upload has
     * succeeded on this screen, including in edit mode.
     */
    private String mUrl = "";
    /**
     * Random part of a generated card number. The tv_hykh click handler redraws it and shows it
     * prefixed with "1".
     */
    String mCard = "";

    /**
     * Panel describing the selected level. It only becomes visible through edtLvInfo, which runs
     * when a level is picked, not when the default level is applied.
     */
    @BindView(R.id.ll_leve)
    LinearLayout ll_leve;
    @BindView(R.id.ll_leve_1)
    LinearLayout ll_leve_1;
    @BindView(R.id.ll_leve_2)
    LinearLayout ll_leve_2;
    @BindView(R.id.ll_leve_3)
    LinearLayout ll_leve_3;
    @BindView(R.id.tv_cdzk)
    TextView tv_cdzk;
    @BindView(R.id.tv_cs)
    TextView tv_cs;
    @BindView(R.id.tv_csye)
    TextView tv_csye;
    @BindView(R.id.tv_kplx)
    TextView tv_kplx;
    @BindView(R.id.tv_spzk)
    TextView tv_spzk;
    @BindView(R.id.tv_yexz)
    TextView tv_yexz;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared ActivityUtil instance so it can be tracked
        // alongside the other open screens.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_edit_memeber;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //修改状态栏高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Stretches the placeholder view to the real status bar height so the content starts just
        // below it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        // Edit mode is chosen only when the intent exists and carries a non-null serialized
        // MemberInfoBean under "bean"; every other case falls through to add mode.
        if (getIntent() != null) {
            mBean = (MemberInfoBean) getIntent().getSerializableExtra("bean");
            if (mBean != null) {
                mType = 1;
            } else {
                mType = 0;
            }
        } else {
            mType = 0;
        }
        // Levels are requested in both modes. The request is asynchronous, so the add-mode
        // defaults it applies may land after the rest of init has finished.
        loadVipLvList();

        if (mType == 0) {
            tvTitle.setText("新增会员");
            // The staff list is fetched only when adding, because the recommending-staff row is
            // hidden in edit mode.
            loadOper();
            // When the system setting equals "0", the opening points and opening balance cannot be
            // typed. Any other value enables them, and a missing setting leaves the layout's own
            // state.
            if (SystemConfig.IsInitMemMode != null) {
                if ("0".equals(SystemConfig.IsInitMemMode.getSysValue())) {
                    etAddMemberInitPoint.setEnabled(false);
                    etAddMemberInitMoney.setEnabled(false);
                } else {
                    etAddMemberInitPoint.setEnabled(true);
                    etAddMemberInitMoney.setEnabled(true);
                }
            }
            // The callback hides the send-message row on true. On false it shows the row and
            // checks both the checkbox and the switch, and postData sends "sendFlag" from the
            // switch.
            new ImpQuerySms().querySms(this, "添加会员", new InterfaceBack() {
                @Override
                public void onResponse(Object response) {
                    if (response != null) {
                        if ((Boolean) response) {
                            llSendMessage.setVisibility(View.GONE);
                        } else {
                            llSendMessage.setVisibility(View.VISIBLE);
                            cbSendMessage.setChecked(true);
                            switch_must_sk.setChecked(true);
                        }
                    }
                }
            });
            // Default pay way shown and stored together, so the label and payBean agree before any
            // pick.
            tvPayWay.setText("现金");
            payBean = new PublicKeyValueBean("001", "现金");
            tvSex.setText("男");
        } else {
            tvTitle.setText("编辑会员");
            // A disabled view does not deliver clicks, so the level cannot be changed through
            // onSelectLv while editing.
            tvVipLevel.setEnabled(false);
            // The delete action is made visible only in this edit branch, which is why its handler
            // can read mBean.
            tv_right.setVisibility(View.VISIBLE);
            if (mBean != null) {
                etAddMemberPhone.setText(StringUtils.null2Length0(mBean.getMobile()));
                etAddMemberName.setText(StringUtils.null2Length0(mBean.getMemName()));
                etAddMemberOverdueDate.setText(TextUtils.isEmpty(mBean.getPassDate()) ? "" : mBean.getPassDate());
                Glide.with(this)
                        .load(mBean.getAvatar())
                        .placeholder(R.mipmap.member_head_nohead)
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civAddMemberHead);
                //会员卡不显示
                llCardNoLayou.setVisibility(View.GONE);
                //会员等级
                tvVipLevel.setText(StringUtils.null2Length0(mBean.getLevelName()));
                // Keeps the existing level key so postEditData resends it unchanged unless a new
                // level is picked.
                memberLvId = mBean.getLevelId();
                //性别显示
                sex = mBean.getSex();
                // Any non-zero sex value from the bean shows as female.
                tvSex.setText(sex == 0 ? "男" : "女");
                // Rows that only apply when opening a card are hidden while editing; postEditData
                // sends none of their values.
                llOpenCard.setVisibility(View.GONE);
                llAddMemberInitMoney.setVisibility(View.GONE);
                rlRecommendStaff.setVisibility(View.GONE);
                llSendMessage.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                etAddMemberRemark.setText(StringUtils.null2Length0(mBean.getRemark()));
                tvAddMemberBirthday.setText(StringUtils.null2Length0(mBean.getBirthday()));
                etAddMemberAddress.setText(StringUtils.null2Length0(mBean.getAddress()));
            }
        }
        // Both money fields share one filter array. It caps input at ten characters and applies
        // the cashier-style amount filter built with the same limit.
        InputFilter[] filters = {new CashierInputFilter(10), new InputFilter.LengthFilter(10)};
        etAddMemberMoney.setFilters(filters);
        etAddMemberInitMoney.setFilters(filters);
    }

    /**
     * 生成一个由数字组成的随机卡号
     *
     * @param length
     * @return
     */
    private String generateCardNo(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append((int) (random.nextDouble() * 7 + 4));
        }
        return builder.toString();
    }

    /**
     * 删除
     *
     * @param memId
     */
    private void delete(String memId) {
        // Posts {"memId": id} as JSON. On success it returns result code 555 to the caller and
        // closes; failures fall back to the observer's default handling.
        try {
            JSONObject obj = new JSONObject();
            obj.put("memId", memId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
            RetrofitService.getApiService()
                    .delete(body)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            showToast("删除成功");
                            setResult(555);
                            finish();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            super.onFail(errMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.left_back, R.id.add_pic, R.id.img_save, R.id.tv_vip_level, R.id.et_add_member_overdue_date,
            R.id.civ_add_member_head, R.id.tv_pay_way, R.id.tv_add_member_birthday, R.id.tv_add_member_commission, R.id.tv_sex, R.id.tv_right, R.id.tv_hykh})
    public void onViewClicked(View view) {
        // Each bound view id maps to one action. Most open a picker that writes the choice back
        // into the clicked label.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            //删除
            case R.id.tv_right:
                // Deletion only starts after the confirmation dialog answers, and it uses the
                // member id from the edited bean.
                new ToastDialog(this, "确定删除该会员吗？", new InterfaceBack() {
                    @Override
                    public void onResponse(Object response) {
                        delete(mBean.getMemId());
                    }
                }).show();
                break;
            case R.id.img_save:
                // Nothing is sent unless every check passes. The mode then decides between the add
                // and update endpoints.
                if (checkInput()) {
                    if (mType == 0) {
                        postData();
                    } else {
                        postEditData();
                    }
                }
                break;
            case R.id.tv_vip_level:
                onSelectLv(tvVipLevel);
                break;
            //选择生日
            case R.id.tv_add_member_birthday:
                onBirthday(tvAddMemberBirthday);
                break;
            //选择有效期
            case R.id.et_add_member_overdue_date:
                onYearMonthDay(etAddMemberOverdueDate);
                break;
            //选择从业人员
            case R.id.tv_add_member_commission:
                onSelectOperation(tvAddMemberCommission);
                break;
            case R.id.tv_sex:
                onSex(tvSex);
                break;
            case R.id.tv_pay_way:
                onSelectPayWay(tvPayWay);
                break;
            case R.id.tv_hykh:
                //获取会员卡号 
                mCard = Utils.ranNum();
                // The random part is redrawn until it does not start with "1". Once "1" is
                // prefixed, the first two digits always differ and the first is 1, which passes
                // both card-number checks in checkInput.
                while (mCard.substring(0, 1).equals("1")) {
                    mCard = Utils.ranNum();
                }
                etAddMemberNum.setText("1" + mCard);
                break;
            case R.id.civ_add_member_head:
                // Request code 21 ties this picture request to the branch in onActivityResult. The
                // arguments include a 300 by 300 size and a 1 by 1 ratio for the crop.
                PictureSelector.create(AddOrEditMemberActivity.this, 21).selectPicture(true, 300, 300, 1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 21 are handled, and a null intent is skipped.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // A cropped picture is shown with rounded corners and uploaded. An uncropped one is
            // only shown from its URI and leaves mUrl unchanged.
            if (pictureBean.isCut()) {
                Glide.with(this)
                        .load(pictureBean.getPath())
                        .transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civAddMemberHead);
                uploadLogo(pictureBean.getPath());
            } else {
                civAddMemberHead.setImageURI(pictureBean.getUri());
            }
        }
    }

    /**
     * 默认选中
     */
    private void edtDefaultLv() {
        // Applies the default level in add mode only. Every level flagged with isDefault 1 is
        // applied in list order, so if several are flagged the last one wins.
        if (mType == 0) {
            if (lvBean != null) {
                for (MemebrLvListBean deBean : lvBean) {
                    if (1 == deBean.getIsDefault()) {
                        tvVipLevel.setText(deBean.getLevelName());
                        memberLvId = deBean.getLevelId();
                        // The opening balance here comes from startValue, while a manual pick in
                        // edtLvInfo fills it from saleMoneyRecharge instead.
                        etAddMemberInitMoney.setText("" + deBean.getStartValue());
                        etAddMemberMoney.setText("" + deBean.getSaleMoney());
                        etAddMemberInitPoint.setText("" + deBean.getStartPoint());
                    }
                }
            }
        }
    }

    /**
     * 选择从业人员
     *
     * @param view
     */
    private void onSelectOperation(TextView view) {
        // Builds the picker entries from the staff list, keyed by id and labelled by name.
        List<PublicKeyValueBean> list = new ArrayList<>();
        for (OperationBean dBean : operation) {
            list.add(new PublicKeyValueBean(dBean.getOperationId(), dBean.getOperationName()));
        }
        OptionPicker picker = new OptionPicker(AddOrEditMemberActivity.this);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                PublicKeyValueBean bean = (PublicKeyValueBean) item;
                view.setText(bean.getValue());
                // Only the key is stored; the visible name lives in the label.
                operationId = bean.getKey();
            }
        });
        picker.setData(list);
        // Preselects the entry whose label matches the current text, so reopening the picker
        // starts on the last choice.
        picker.setDefaultValue(view.getText().toString());
        picker.show();
    }

    /**
     * 获取从业人员
     */
    private void loadOper() {
        // The boolean passed to the scheduler helper is false here and in the other background
        // loads, while the delete and save calls pass true.
        RetrofitService.getApiService().getOperationList()
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        Type type = new TypeToken<List<OperationBean>>() {
                        }.getType();
                        // Replaces the whole staff list with the parsed response data.
                        operation = result.getData(type);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    /**
     * 获取会员等级
     */
    private void loadVipLvList() {
        // On success the list is filtered and, in add mode, the default level is applied.
        RetrofitService.getApiService().getMemberLvList()
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        Type type = new TypeToken<List<MemebrLvListBean>>() {
                        }.getType();
                        lvBean = result.getData(type);
                        if (lvBean != null) {
                            // Removes every cardType 3 entry. Decrementing i after a removal makes
                            // the next pass recheck the same index, which now holds the shifted
                            // element. For types [0, 3, 3, 1], index 1 is removed twice and then 1
                            // is kept.
                            for (int i = 0; i < lvBean.size(); i++) {
                                if (lvBean.get(i).getCardType() == 3) {
                                    lvBean.remove(lvBean.get(i));
                                    i--;
                                }
                            }
                        }
                        // Defaults only fill the form when adding, so an edited member's values
                        // are never overwritten.
                        if (mType == 0)
                            edtDefaultLv();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    /**
     * 选择等级
     */
    private void onSelectLv(TextView view) {
        // The level picker shows the filtered list, keyed by level id.
        List<PublicKeyValueBean> list = new ArrayList<>();
        for (MemebrLvListBean deBean : lvBean) {
            list.add(new PublicKeyValueBean(deBean.getLevelId(), deBean.getLevelName()));
        }
        OptionPicker picker = new OptionPicker(AddOrEditMemberActivity.this);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // A null pick is ignored, leaving the current label and level key untouched.
                if (item == null) {
                    return;
                }
                PublicKeyValueBean bean = (PublicKeyValueBean) item;
                view.setText(bean.getValue());
                memberLvId = bean.getKey();
                // Copies the chosen level's amounts into the form and fills in the detail panel.
                edtLvInfo(memberLvId);
            }
        });
        picker.setData(list);
        picker.setDefaultValue(view.getText().toString());
        picker.show();
    }

    private void edtLvInfo(String memlvid) {
        // Does nothing for an empty key. Otherwise it finds the level with a matching id and
        // updates the form and panel from it.
        if ((!TextUtils.isEmpty(memlvid)) && lvBean != null) {
            for (MemebrLvListBean bean : lvBean) {
                if (memlvid.equals(bean.getLevelId())) {
                    // Opening balance, card price and opening points follow the chosen level,
                    // replacing anything typed before.
                    etAddMemberInitMoney.setText("" + bean.getSaleMoneyRecharge().toString());
                    etAddMemberMoney.setText("" + bean.getSaleMoney());
                    etAddMemberInitPoint.setText("" + bean.getStartPoint());

                    // The card type decides which of the three sub-panels is visible and what the
                    // type label says.
                    ll_leve.setVisibility(View.VISIBLE);
                    switch (bean.getCardType()) {
                        case 0:
                            ll_leve_1.setVisibility(View.VISIBLE);
                            ll_leve_2.setVisibility(View.GONE);
                            ll_leve_3.setVisibility(View.GONE);
                            tv_kplx.setText("储值卡");
                            tv_csye.setText(bean.getSaleMoneyRecharge() + "");

                            // Collects the unavailable areas for a stored-value card; for example,
                            // goods 0, tickets 1 and venue 0 gives "商品不可用、场地不可用".
                            StringBuffer sb = new StringBuffer();
                            if (bean.getUseBuyGoods() == 0)
                                sb.append("商品不可用");
                            if (bean.getUseBuyTicket() == 0)
                                sb.append("、门票不可用");
                            if (bean.getUseBuyDesk() == 0)
                                sb.append("、场地不可用");
                            // When goods, tickets and venue all equal 1, the collected text is
                            // replaced with the all-purpose label.
                            if (bean.getUseBuyDesk() == 1 && bean.getUseBuyGoods() == 1 && bean.getUseBuyTicket() == 1) {
                                sb = new StringBuffer("");
                                sb.append("全场通用");
                            }
                            tv_yexz.setText(sb);
                            break;
                        case 1:
                            tv_kplx.setText("折扣卡");
                            ll_leve_1.setVisibility(View.GONE);
                            ll_leve_2.setVisibility(View.VISIBLE);
                            ll_leve_3.setVisibility(View.GONE);
                            tv_cdzk.setText(bean.getRoomDiscount() + "");
                            tv_spzk.setText(bean.getDiscountPercent() + "");
                            break;
                        case 2:
                            ll_leve_1.setVisibility(View.GONE);
                            ll_leve_2.setVisibility(View.GONE);
                            ll_leve_3.setVisibility(View.VISIBLE);

                            // A start count of -1 is shown as unlimited; any other count is shown
                            // as the number itself.
                            tv_kplx.setText("计次卡");
                            //次数
                            tv_cs.setText(bean.getStartNum() == -1 ? "无限次" : bean.getStartNum() + "");
                            break;
                        case 3:
                            tv_kplx.setText("临时卡");
                            break;
                        default:
                            break;
                    }

                    // Validity 0 means no limit, and 1, 2 and 3 pair the unit count with days,
                    // months and years. For example, validity 2 with unit 6 shows "6月".
                    switch (bean.getValidity())//有效期限制
                    {
                        case 0:
                            tv_yxq.setText("无限期");
                            break;
                        case 1:
                            tv_yxq.setText(bean.getValidityUnit() + "天");
                            break;
                        case 2:
                            tv_yxq.setText(bean.getValidityUnit() + "月");
                            break;
                        case 3:
                            tv_yxq.setText(bean.getValidityUnit() + "年");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 选择性别
     */
    public void onSex(final TextView view) {
        // Preselects the current label, falling back to male when it is empty. Only the label
        // changes here; checkInput later turns it into the numeric sex value.
        SexPicker picker = new SexPicker(this, false);
        picker.setDefaultValue(TextUtils.isEmpty(tvSex.getText().toString()) ? "男" : tvSex.getText().toString());
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                view.setText((String) item);
            }
        });
        picker.show();
    }

    public void onBirthday(final TextView view) {
        BirthdayPicker picker = new BirthdayPicker(this);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                view.setText(ConstUtils.getTime(year, month, day));
            }
        });

        // With no birthday shown, the picker starts at 1990-01-01. A shown date is split on "-",
        // so "1995-06-12" starts at 1995, 6, 12, and fewer than three parts fall back to
        // 1990-01-01.
        if (TextUtils.isEmpty(view.getText().toString())) {
            picker.setDefaultValue(1990, 1, 1);
        } else {
            String[] array = view.getText().toString().split("-");
            if (array.length >= 3) {
                picker.setDefaultValue(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]));
            } else {
                picker.setDefaultValue(1990, 1, 1);
            }
        }
        picker.show();
    }

    public void onYearMonthDay(final TextView textView) {
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                textView.setText(ConstUtils.getTime(year, month, day));
            }
        });
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // Configures year-month-day mode and labels, then limits the choice to the range from
        // today to 30 years ahead.
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        if (TextUtils.isEmpty(textView.getText().toString())) {
            // An empty expiry label starts the picker on today; otherwise it starts on the shown
            // date.
            wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
        } else {
            wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.stringDay(textView.getText().toString()));
        }
        picker.show();
    }

    /**
     * 选择支付方式
     *
     * @param view
     */
    public void onSelectPayWay(final TextView view) {
        // Fixed pay options with their keys; the key of the chosen option is sent as "payTypeId".
        List<PublicKeyValueBean> list = new ArrayList<>();
        list.add(new PublicKeyValueBean("001", "现金"));
        list.add(new PublicKeyValueBean("004", "银行卡"));
        list.add(new PublicKeyValueBean("005", "支付宝"));
        list.add(new PublicKeyValueBean("006", "微信"));
        list.add(new PublicKeyValueBean("008", "其他"));
        OptionPicker picker = new OptionPicker(AddOrEditMemberActivity.this);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                PublicKeyValueBean bean = (PublicKeyValueBean) item;
                view.setText(bean.getValue());
                payBean = bean;
            }
        });
        picker.setData(list);
        // Without a previous choice the first option, cash, is preselected; otherwise the picker
        // starts on the stored option's label.
        if (payBean == null) {
            picker.setDefaultValue(0);
        } else {
            picker.setDefaultValue(payBean.getValue());
        }
        picker.show();
    }

    /**
     * 校验输入
     *
     * @return
     */
    private boolean checkInput() {
        // The phone number is checked first after removing spaces. A blank one goes straight to
        // the final else and fails.
        if (!TextUtils.isEmpty(etAddMemberPhone.getText().toString().replaceAll(" ", ""))) {
            // The unstripped text is what gets validated, so a number with spaces is judged as
            // typed.
            if (!ConstUtils.isTelPhoneNumber(etAddMemberPhone.getText().toString())) {
                showToast("【手机号码】格式不正确");
                return false;
            } else if (TextUtils.isEmpty(etAddMemberName.getText())) {
                showToast("【姓名】不能为空");
                return false;
            }
            //是否输入会员卡号
            if (mType == 0) {
                // Card rules apply only when adding. The number must be non-blank, longer than
                // nine characters after removing spaces, have different first and second
                // characters, and start with 1, 2 or 3.
                if (!TextUtils.isEmpty(etAddMemberNum.getText().toString().replaceAll(" ", ""))) {
                    if (etAddMemberNum.getText().toString().replaceAll(" ", "").length() <= 9) {
                        showToast("【卡号】不能少于十位");
                        return false;
                    } else if (etAddMemberNum.getText().toString().substring(0, 1).equals(etAddMemberNum.getText().toString().substring(1, 2))) {
                        showToast("【卡号】首位和第二位不能相同");
                        return false;
                    } else if (etAddMemberNum.getText().toString().substring(0, 1).equals("1") ||
                            etAddMemberNum.getText().toString().substring(0, 1).equals("2") ||
                            etAddMemberNum.getText().toString().substring(0, 1).equals("3")) {
                    } else {
                        showToast("【卡号】首位必须为1或2或3");
                        return false;
                    }
                } else {
                    showToast("【卡号】不能为空");
                    return false;
                }
            }
            //会员到期 是否选择时间
            if (!TextUtils.isEmpty(etAddMemberOverdueDate.getText())) {
                // Records whether an expiry date was chosen; 0 means it was.
                mIsForver = 0;
            } else {
                mIsForver = 1;
            }
            //选择性别
            if (!TextUtils.isEmpty(tvSex.getText().toString())) {
                // Only the exact male label maps to 0, and any other non-empty text maps to 1. An
                // empty label leaves sex at its previous value.
                if ("男".equals(tvSex.getText().toString())) {
                    sex = 0;
                } else {
                    sex = 1;
                }
            }
            //收取售卡金额时必须选择支付方式
            if(mType == 0 && !etAddMemberMoney.getText().toString().isEmpty() && Double.parseDouble(etAddMemberMoney.getText().toString()) > 0){
                // A pay way is required only when adding with a card price above zero.
                if (tvPayWay.getText().toString().isEmpty()) {
                    showToast("请选择支付方式！");
                    return false;
                }

            }
            // The level label must be set, whether by the default level, the bean, or the picker.
            if (TextUtils.isEmpty(tvVipLevel.getText().toString())) {
                showToast("会员等级不能为空");
                return false;
            }
            return true;
        } else {
            showToast("【手机号】不能为空");
            return false;
        }
    }

    /**
     * 新增
     */
    private void postData() {
        // Collects every add-mode field into one JSON object. A JSONException stops filling the
        // object, but the request is still sent with whatever keys were already added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("address", etAddMemberAddress.getText().toString());
            obj.put("avatar", mUrl);
            obj.put("birthday", tvAddMemberBirthday.getText().toString());
            obj.put("cardMoney", etAddMemberMoney.getText().toString());
            obj.put("levelId", memberLvId);
            obj.put("memCardNo", etAddMemberNum.getText().toString());
            obj.put("memName", etAddMemberName.getText().toString());
            obj.put("mobile", etAddMemberPhone.getText().toString());
            obj.put("passDate", etAddMemberOverdueDate.getText().toString());
            // payBean is non-null in add mode because init presets it to cash.
            obj.put("payTypeId", payBean.getKey());
            obj.put("regSource", "APP端");
            obj.put("remark", etAddMemberRemark.getText().toString());
            // The send flag follows the switch state, which the SMS query may have turned on.
            obj.put("sendFlag", switch_must_sk.isChecked() ? 1 : 0);
            obj.put("sex", sex);
            obj.put("staffId", operationId);
            obj.put("startPoint", etAddMemberInitPoint.getText().toString());
            obj.put("startValue", etAddMemberInitMoney.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON. On success it returns result code 222 and closes the screen.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        RetrofitService.getApiService().addMember(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast("添加成功");
                        // Same result code as an edit, so the caller cannot tell the two apart by
                        // code.
                        setResult(222);
                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    private void postEditData() {
        // Edit-mode payload without any card-opening fields. The card number and member id come
        // from the original bean, not the form.
        JSONObject obj = new JSONObject();
        try {
            obj.put("address", etAddMemberAddress.getText().toString());
            obj.put("avatar", mUrl);
            obj.put("birthday", tvAddMemberBirthday.getText().toString());
            obj.put("levelId", memberLvId);
            // The card number always comes from the bean because the card row is hidden in edit
            // mode.
            obj.put("memCardNo", mBean.getMemCardNo());
            obj.put("memId", mBean.getMemId());
            obj.put("memName", etAddMemberName.getText().toString());
            obj.put("mobile", etAddMemberPhone.getText().toString());
            obj.put("passDate", etAddMemberOverdueDate.getText().toString());
            obj.put("regSource", "APP端");
            obj.put("remark", etAddMemberRemark.getText().toString());
            obj.put("sex", sex);
            obj.put("staffId", operationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the update. On success it returns result code 222 and closes, like an add.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        RetrofitService.getApiService().updateMember(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        showToast("修改成功");
                        // Same code as an add, so the caller handles both saves with one branch.
                        setResult(222);
                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    private void uploadLogo(String path) {
        // Uploads the cropped file as a multipart part named "file", then keeps the returned URL
        // for the next save.
        File file = FileUtils.getFileByPath(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitService.getApiService().uploadSingleImg(body)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        if (result != null) {
                            // The cached images are deleted only after a successful upload returns
                            // a non-null response.
                            mUrl = result.getUrl();
                            FileUtils.deleteAllCacheImage(AddOrEditMemberActivity.this);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }
}

/*
 * Shows one member's details, looked up by the "id" intent extra, and opens screens to edit,
 * recharge, extend and adjust or redeem points, plus a confirmed switch between enabled and
 * disabled. init reads the id and calls loadData, whose response fills mBean; update then copies
 * mBean into the bound views, and click handling waits until mBean is set. Child screens opened
 * with startActivityForResult report back through result codes: 222 reloads the member and marks
 * backRefresh, and 555 closes this screen with 222 for its own caller. Leaving through either back
 * path returns 333 when backRefresh is set, so the caller knows something changed.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.model.UserRoleType;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.GlideTransform;
import com.elvomex.baipuwang.utils.RoleUtils;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.utils.StringUtils;
import com.elvomex.baipuwang.widget.dialog.NoticeDialog;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_pic)
    ImageView add_pic;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_vip_lv)
    TextView tvVipLv;
    @BindView(R.id.tv_vip_phone)
    TextView tvVipPhone;
    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_vip_card)
    TextView tvVipCard;
    @BindView(R.id.rrl_top)
    RelativeLayout rrlTop;
    @BindView(R.id.tv_kyye)
    TextView tvKyye;
    @BindView(R.id.tv_kyjf)
    TextView tvKyjf;
    @BindView(R.id.tv_sycs)
    TextView tvSycs;
    @BindView(R.id.ll_cen)
    LinearLayout llCen;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_hyyq)
    RelativeLayout rlHyyq;
    @BindView(R.id.rl_hyhk)
    RelativeLayout rlHyhk;
    @BindView(R.id.rl_gs)
    RelativeLayout rlGs;
    @BindView(R.id.tv_cz_total)
    TextView tvCzTotal;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.tv_gqsj)
    TextView tv_gqsj;
    @BindView(R.id.tv_xf_total)
    TextView tvXfTotal;
    @BindView(R.id.tv_jf_total)
    TextView tvJfTotal;
    @BindView(R.id.tv_last_consume)
    TextView tvLastConsume;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_due_time)
    TextView tvDueTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_open_card_time)
    TextView tvOpenCardTime;
    @BindView(R.id.tv_zt)
    TextView tvZt;
    @BindView(R.id.rl_change_integral)
    RelativeLayout rlChangeIntegral;
    @BindView(R.id.rl_jfdh)
    RelativeLayout rlJfdh;

    /**
     * Sent as "id" in every getMemberInfo request; init closes the screen when the extra is
     * missing or empty, so with an intent present no request goes out without an id.
     */
    private String memberId = "";
    //操作后返回刷新
    private boolean backRefresh = false;
    /**
     * Formats the running totals in update using the device locale and at most two decimals; for
     * example 1234.567 becomes "1,234.57" in an English locale.
     */
    private NumberFormat nf;
    /**
     * Null until the first getMemberInfo response arrives and replaced on each reload; child
     * screens receive it as a Serializable extra.
     */
    private MemberInfoBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the ActivityUtil singleton right after the base setup.
        ActivityUtil.getInstance().addActivity(this);
    }

    /**
     * Reads the member id, prepares the title bar and number format, then starts the first load;
     * nf must be set before loadData, because update uses it when the response arrives.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            memberId = getIntent().getStringExtra("id");
            // finish() only schedules the close, so return before the setup and loadData() below.
            if (TextUtils.isEmpty(memberId)) {
                finish();
                return;
            }
        }
        tvTitle.setText("会员详情");
        add_pic.setVisibility(View.VISIBLE);
        add_pic.setBackgroundResource(R.drawable.ic_edit);
        // The status_bar view is resized to the system status bar height so the custom title bar
        // sits below it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMaximumFractionDigits(2);
        loadData();
    }

    /**
     * The three permission-checked actions do nothing when the role lacks the permission, with no
     * message; the other actions open their screen directly.
     */
    @OnClick({R.id.left_back, R.id.add_pic, R.id.rl_password, R.id.rl_hyyq, R.id.rl_hyhk, R.id.rl_gs, R.id.rl_change_integral, R.id.rl_jfdh})
    public void onViewClicked(View view) {
        // Until the member has loaded, only the back button acts.
        if (mBean == null && view.getId() != R.id.left_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_back:
                // Same outcome as onBackPressed: 333 tells the caller to refresh only when a
                // change happened here.
                if (backRefresh) {
                    setResult(333);
                }
                finish();
                break;
            case R.id.add_pic:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mBean);
                bundle.putInt("type", 1);
                // Request codes 101 to 105 are not checked on return; onActivityResult
                // reacts to the result code only.
                startActivityForResult(AddOrEditMemberActivity.class, bundle, 101);
                break;
            case R.id.rl_change_integral:
                // 用户积分冲减
                if (RoleUtils.havePermission(UserRoleType.T880409.getV())) {
                    bundle = new Bundle();
                    bundle.putSerializable("bean", mBean);
                    startActivityForResult(MemberIntegralChangeActivity.class, bundle, 103);
                }
                break;
            case R.id.rl_gs:
                // 用户冻结/启用
                if (RoleUtils.havePermission(UserRoleType.T880408.getV())) {
                    String tips = "";
                    // State 0 asks whether to disable and any other state asks whether to enable;
                    // changeStatus runs only from the dialog's callback, so nothing is sent from
                    // this click alone.
                    if (mBean.getState() == 0) {
                        tips = "是否停用[" + mBean.getMemName() + "]会员？";
                    } else {
                        tips = "是否启用[" + mBean.getMemName() + "]会员？";
                    }
                    final NoticeDialog dialog = new NoticeDialog(MemberInfoActivity.this, tips, new InterfaceBack() {
                        @Override
                        public void onResponse(Object response) {
                            changeStatus();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_jfdh:
                // 用户积分兑换
                if (RoleUtils.havePermission(UserRoleType.T880410.getV())) {
                    bundle = new Bundle();
                    bundle.putSerializable("bean", mBean);
                    startActivityForResult(JfdhSelGoodActivity.class, bundle, 105);
                }
                break;
            case R.id.rl_hyyq:
                bundle = new Bundle();
                // The extension screen gets the member id and the current pass date, the latter
                // under the key "tiem".
                bundle.putString("id", mBean.getMemId());
                bundle.putString("tiem", mBean.getPassDate());
                startActivityForResult(MemberDelayActivity.class, bundle, 104);
                break;
            case R.id.rl_password:
                bundle = new Bundle();
                // The recharge screen reads the bean under "memberBean", not "bean" as the other
                // screens do.
                bundle.putSerializable("memberBean", mBean);
                startActivityForResult(MemberRechargeActivity.class, bundle, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Posts memId and the state as currently held in mBean as a JSON body. On success it reloads,
     * so the shown state comes from the server rather than a local change, and marks backRefresh.
     * A JSONException from put is only printed, and the request still goes out with whatever
     * fields were added.
     */
    private void changeStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memId", mBean.getMemId());
            jsonObject.put("state", mBean.getState());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // bindToLifecycle ties the request to this activity's lifecycle, so callbacks are not
        // delivered after it ends.
        RetrofitService.getApiService().memberStatusChange(requestBody)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        showToast("操作成功");
                        loadData();
                        backRefresh = true;
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    /**
     * Fetches the member by memberId and hands the parsed bean to update. It is called from init,
     * after a status change and after a child screen returns 222, and each call redraws the whole
     * screen.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", memberId);
        RetrofitService.getApiService().getMemberInfo(params)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(MemberInfoActivity.this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // The anonymous TypeToken subclass gives getData the type to parse the
                        // payload into, MemberInfoBean.
                        Type type = new TypeToken<MemberInfoBean>() {
                        }.getType();
                        // If getData yields null, mBean becomes null again; update then leaves the
                        // views as they were, and clicks other than back stop acting.
                        mBean = basicResponse.getData(type);
                        update();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    /**
     * Copies each field of mBean into its view; it only runs after a response, and it relies on
     * nf, which init sets before the first load.
     */
    private void update() {
        //检查
        if (mBean == null) {
            return;
        }
        //头像
        Glide.with(this).load(mBean.getAvatar())
                .placeholder(R.mipmap.member_head_nohead)
                .transform(new CenterCrop(this),
                        new GlideTransform.GlideCornersTransform(this, 4))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgHead);
        //名称
        username.setText(StringUtils.null2Length0(mBean.getMemName()));
        //性别
        tvSex.setText(mBean.getSex() == 0 ? "先生" : "女士");
        //级别
        tvVipLv.setText(StringUtils.null2Length0(mBean.getLevelName()));
        //电话
        tvVipPhone.setText(StringUtils.null2Length0(mBean.getMobile()));
        //开卡时间、状态、卡号
        tvOpenCardTime.setText("开卡时间:" + StringUtils.null2Length0(mBean.getCreateTime()));
        // Only state 1 shows the locked label; every other value shows normal.
        if (mBean.getState() == 1) {
            tvZt.setText("状态:锁定");
        } else {
            tvZt.setText("状态:正常");
        }
        tvVipCard.setText(StringUtils.null2Length0("No." + mBean.getMemCardNo()));
        //余额
        tvKyye.setText(StringUtils.null2Length0(mBean.getMoney() != 0 ? "余额  " + String.format(Locale.ENGLISH,"%.2f",mBean.getMoney()) : ("余次  " + String.format(Locale.ENGLISH,"%.2f",mBean.getTotalCount()))));
        // A count of -1, whose text form is "-1.0", replaces either line with the unlimited label,
        // even when money is nonzero, because this check runs second.
        if (mBean.getTotalCount() != null && mBean.getTotalCount().toString().equals("-1.0")) {
            tvKyye.setText("余次   不限次");
        }

        //可用积分
        tvKyjf.setText(StringUtils.null2Length0("" + mBean.getPoint()));
        //剩余次数
        tvSycs.setText(mBean.getTotalCount() == null ? "0" : "" + mBean.getTotalCount());
        //累计充值
        tvCzTotal.setText("¥ " + nf.format(mBean.getTotalPay()));
        //累计消费
        tvXfTotal.setText("¥ " + nf.format(mBean.getTotalBuy()));
        //累计积分
        tvJfTotal.setText(nf.format(mBean.getTotalPoint()));
        //最后消费
        tvLastConsume.setText(StringUtils.null2Length0(mBean.getLastBuyTime()));
        //生日
        tvBirthday.setText(StringUtils.null2Length0(mBean.getBirthday()));
        //到期时间
        tvDueTime.setText(TextUtils.isEmpty(mBean.getPassDate()) ? "永久有效" : mBean.getPassDate());
        tv_gqsj.setText(!TextUtils.isEmpty(mBean.getPassDate()) ? mBean.getPassDate() : "永久有效");
        //人脸录入
        if (TextUtils.isEmpty(mBean.getFaceImage())) {
            tv_face.setText("未录入");
        } else {
            tv_face.setText("已录入");
        }
        //联系地址
        tvAddress.setText(StringUtils.null2Length0(mBean.getAddress()));
        //备注
        tvRemark.setText(StringUtils.null2Length0(mBean.getRemark()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are checked without looking at requestCode, so any child returning 222
        // triggers a reload and marks backRefresh.
        if (resultCode == 222) {
            loadData();
            backRefresh = true;
        }
        // 555 closes this screen as well and passes 222 up, so the caller reloads just as this
        // screen does on 222.
        if (resultCode == 555) {
            setResult(222);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the left_back case, so the hardware back key reports changes the same way.
        if (backRefresh) {
            setResult(333);
        }
        finish();
    }
}

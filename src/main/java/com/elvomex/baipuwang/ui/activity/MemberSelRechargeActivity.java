/*
 * Shows one member's profile and balances and offers the recharge and other actions for that
 * member. init reads the member id from the intent, styles the header, and calls loadData.
 * loadData fetches the member info from the API, stores it in mBean, and update copies it into the
 * views. Clicks open the member info, recharge, or SelCCGoodActivity screens for a result. A 333
 * result from any of them reloads the data and makes this screen also return 333 when closed with
 * the back button.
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MemberSelRechargeActivity extends BaseActivity {
  @BindView(R.id.left_back)
  ImageView leftBack;
  @BindView(R.id.status_bar)
  View statusBar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.rrl_top)
  RelativeLayout rrlTop;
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
  @BindView(R.id.ll_name)
  LinearLayout llName;
  @BindView(R.id.ll_edit)
  LinearLayout llEdit;
  @BindView(R.id.ll_cen)
  LinearLayout llCen;
  @BindView(R.id.tv_open_card_time)
  TextView tvOpenCardTime;
  @BindView(R.id.tv_zt)
  TextView tvZt;
  @BindView(R.id.iv_c)
  ImageView ivC;
  @BindView(R.id.tv_vip_card)
  TextView tvVipCard;
  @BindView(R.id.tv_kyye)
  TextView tvKyye;
  @BindView(R.id.tv_kyjf)
  TextView tvKyjf;
  @BindView(R.id.tv_sycs)
  TextView tvSycs;
  @BindView(R.id.tv_consume_num)
  TextView tvConsumeNum;
  @BindView(R.id.iv_cz)
  ImageView ivCz;
  @BindView(R.id.rl_hycz)
  RelativeLayout rlHycz;
  @BindView(R.id.rl_hycc)
  RelativeLayout rlHycc;

  /**
   * Comes from the "id" intent extra; it is sent both as the API query parameter and to
   * MemberInfoActivity.
   */
  private String memberId = "";

  /**
   * Null until the first successful load; update and the recharge clicks depend on it.
   */
  private MemberInfoBean mBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtil.getInstance().addActivity(this);
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    if (getIntent() != null) {
      memberId = getIntent().getStringExtra("id");
      // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so the screen
      // closes before any request is made.
      if (TextUtils.isEmpty(memberId)) {
        finish();
        return;
      }
    }

    tvTitle.setText("充值方式");
    // Resizes the status-bar spacer view to the device's status bar height so the header sits
    // below it.
    ViewGroup.LayoutParams params = statusBar.getLayoutParams();
    params.height = StatusBarUtil.getStatusBarHeight(this);
    statusBar.setLayoutParams(params);
    ivRight.setImageResource(R.drawable.ic_right_detail);
    // Runs after the views are set up because the response handler writes straight into them.
    loadData();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_member_sel_recharge;
  }

  @OnClick({R.id.left_back, R.id.ll_edit, R.id.rl_hycz, R.id.rl_hycc})
  public void onViewClicked(View view) {
    // Until the member has loaded, the recharge rows do nothing.
    if (mBean == null && (view.getId() == R.id.rl_hycz || view.getId() == R.id.rl_hycc)) {
      return;
    }
    switch (view.getId()) {
      case R.id.left_back:
        // Passes a refresh on to the caller only if a child screen returned 333 while this one was
        // open; finish then closes it either way.
        if (backRefresh) {
          setResult(333);
        }

        finish();
        break;
      case R.id.ll_edit:
        Bundle bundle = new Bundle();
        bundle.putString("id", memberId);
        // Request codes 101, 102 and 103 tell the children apart, but onActivityResult checks only
        // the result code.
        startActivityForResult(MemberInfoActivity.class, bundle, 101);
        break;
      case R.id.rl_hycz:
        bundle = new Bundle();
        // The whole loaded bean is passed as a Serializable, so the recharge screen starts from
        // the data as last fetched.
        bundle.putSerializable("memberBean", mBean);
        startActivityForResult(MemberRechargeActivity.class, bundle, 102);
        break;
      case R.id.rl_hycc:
        // Without the permission the click is silently ignored.
        if (RoleUtils.havePermission(UserRoleType.T880402.getV())) {
          bundle = new Bundle();
          bundle.putSerializable("member", mBean);
          startActivityForResult(SelCCGoodActivity.class, bundle, 103);
        }
        break;
    }
  }

  private void loadData() {
    Map<String, Object> params = new HashMap<>();
    params.put("id", memberId);
    // Every call issues a fresh request; a later success simply replaces mBean and redraws.
    RetrofitService.getApiService()
        .getMemberInfo(params)
        .compose(bindToLifecycle())
        .compose(RxUtil.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<BasicResponse>() {
          @Override
          public void onSuccess(BasicResponse basicResponse) {
            // The TypeToken carries the generic type so getData can deserialize the response
            // payload into a MemberInfoBean.
            Type type = new TypeToken<MemberInfoBean>() {
            }.getType();
            mBean = basicResponse.getData(type);

            update();
          }

          @Override
          public void onFail(String message) {
            // Failure handling is left to ResponseObserver; mBean and the views keep whatever the
            // last success set.
            super.onFail(message);
          }
        });
  }

  private void update() {
    // Guards against the response payload having no member data.
    if (mBean == null) {
      return;
    }

    // Loads the avatar, shows the no-head image until it arrives, crops to center, and rounds the
    // corners with a radius of 4.
    Glide.with(this).load(mBean.getAvatar())
        .placeholder(R.mipmap.member_head_nohead).transform(new CenterCrop(this), new GlideTransform.GlideCornersTransform(this, 4.0F)).diskCacheStrategy(DiskCacheStrategy.ALL).
        into(imgHead);

    username.setText(StringUtils.null2Length0(mBean.getMemName()));

    // A sex value of 0 selects the first label; every other value, including unknown ones, selects
    // the second.
    tvSex.setText(mBean.getSex() == 0 ? "先生" : "女士");
    tvVipLv.setText(StringUtils.null2Length0(mBean.getLevelName()));
    tvVipPhone.setText(StringUtils.null2Length0(mBean.getMobile()));
    tvOpenCardTime.setText("开卡时间:" + StringUtils.null2Length0(mBean.getCreateTime()));
    // Only a state of exactly 1 shows the locked text; any other state shows normal.
    if (mBean.getState() == 1) {
      tvZt.setText("状态:锁定");
    } else {
      tvZt.setText("状态:正常");
    }
    tvVipCard.setText("No." + StringUtils.null2Length0(mBean.getMemCardNo()));
    // The balance is formatted to two decimals, e.g. 12.5 becomes "12.50"; Locale.ENGLISH keeps a
    // dot as the decimal separator on every device locale.
    tvKyye.setText(StringUtils.null2Length0(String.format(Locale.ENGLISH, "%.2f", mBean.getMoney()) + ""));
    tvKyjf.setText(StringUtils.null2Length0(mBean.getPoint() + ""));
    // A null total count is shown as "0" rather than "null".
    tvSycs.setText(mBean.getTotalCount() == null ? "0" : mBean.getTotalCount() + "");
  }

  /**
   * Becomes true on the first 333 result and stays true, so later back presses always report a
   * refresh.
   */
  private boolean backRefresh = false;

  @Override
  protected void onActivityResult(int req, int res, Intent data) {
    super.onActivityResult(req, res, data);
    // Any child returning 333 triggers a reload regardless of which request it answered.
    if (res == 333) {//刷新
      loadData();
      backRefresh = true;
    }
  }
}

/*
 * Builds the settings screen: a header with the shop name and logo, an edition label, and rows
 * that open settings and info activities. initView sizes the status bar spacer and picks the
 * edition label from the version_type resource integer. onLazyLoadOnce, and result code 100 coming
 * back from ShopInfoActivity, redraw the header from the shared ImpParamLoading.shopBean. One
 * click handler dispatches every row, and most rows are gated by RoleUtils.havePermission with a
 * UserRoleType code. Logout goes through a confirmation dialog and a server request; only on
 * success are all activities finished, the token emptied and the login screen opened.
 */
package com.elvomex.baipuwang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.model.UserRoleType;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.activity.AboutUsActivity;
import com.elvomex.baipuwang.ui.activity.AccountCancellationActivity;
import com.elvomex.baipuwang.ui.activity.CloudPrintSettingActivity;
import com.elvomex.baipuwang.ui.activity.FeedBackActivity;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.baipuwang.ui.activity.PaySettingActivity;
import com.elvomex.baipuwang.ui.activity.PrintSettingActivity;
import com.elvomex.baipuwang.ui.activity.ShopInfoActivity;
import com.elvomex.baipuwang.ui.activity.SystemActivity;
import com.elvomex.baipuwang.ui.activity.UserAgreementActivity;
import com.elvomex.baipuwang.ui.activity.UserManagerActivity;
import com.elvomex.baipuwang.ui.activity.UserRoleActivity;
import com.elvomex.baipuwang.ui.activity.VipLvManagerActivity;
import com.elvomex.baipuwang.ui.base.BaseFragment;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.GlideTransform;
import com.elvomex.baipuwang.utils.RoleUtils;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.utils.StringUtils;
import com.elvomex.baipuwang.widget.dialog.NoticeDialog;

/**
 *
 * 系统
 */

public class SettingFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_arrow_right)
    ImageView shopArrowRight;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.rl_print_setting)
    RelativeLayout rlPrintSetting;
    @BindView(R.id.rl_user_setting)
    RelativeLayout rlUserSetting;
    @BindView(R.id.rl_user_role)
    RelativeLayout rlUserRole;
    @BindView(R.id.rl_vip_lv_setting)
    RelativeLayout rlVipLvSetting;
    @BindView(R.id.rl_basic_setting)
    RelativeLayout rlBasicSetting;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.rl_login_zx)
    RelativeLayout rl_login_zx;
    @BindView(R.id.rl_pay_setting)
    RelativeLayout rlPaySetting;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_user_xy)
    TextView tvUserXy;
    @BindView(R.id.info_line)
    TextView infoLine;
    @BindView(R.id.rl_print_cloud)
    RelativeLayout rlPrintCloud;

    @Override
    protected int layoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View parent) {
        // Gives the spacer view the system status bar height so the header starts below the status
        // bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(activity);
        statusBar.setLayoutParams(params);
        // version_type is read from resources; values 0 to 3 map to the four labels. Any other
        // value, for example 5, keeps the initial 专业版, the same label as case 3.
        int type = getResources().getInteger(R.integer.version_type);
        String version="专业版";
        switch (type){
            case 0:
                version="场地版";
                break;
            case 1:
                version="美业版";
                break;
            case 2:
                version="足浴版";
                break;
            case 3:
                version="专业版";
                break;
        }
        versionName.setText(version);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        loadData();
    }


    private void loadData(){
        // The header is drawn from the shared ImpParamLoading.shopBean without any network fetch,
        // so it shows whatever that object holds. When it is null, both views keep their layout
        // defaults.
        if (ImpParamLoading.shopBean != null) {
            shopName.setText(StringUtils.null2Length0(ImpParamLoading.shopBean.getShopName()));
            // The placeholder shows until the logo loads. CenterCrop runs before the 4.0F corner
            // transform, so the corners are rounded on the already cropped image.
            // DiskCacheStrategy.ALL caches both the source and the transformed result.
            Glide.with(context).load(ImpParamLoading.shopBean.getShopLogo())
                    .placeholder(R.mipmap.defalut_store)
                    .transform(new CenterCrop(context), new GlideTransform.GlideCornersTransform(context, 4.0F))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(shopImg);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 redraws the header. The request code is ignored; 100 is also the request
        // code this fragment uses to start ShopInfoActivity.
        if (resultCode==100){
            loadData();
        }
    }

    @OnClick({R.id.rl_shop_info, R.id.rl_print_setting, R.id.rl_user_setting, R.id.rl_user_role, R.id.rl_vip_lv_setting,
            R.id.rl_basic_setting, R.id.rl_feed_back, R.id.rl_about_us, R.id.rl_login_out,R.id.rl_login_zx,
            R.id.rl_pay_setting,R.id.rl_print_cloud,R.id.tv_ys,R.id.tv_user_xy})
    public void onViewClicked(View view) {
        // Most rows call RoleUtils.havePermission with a UserRoleType code and do nothing further
        // here when it returns false. Pay setting, about us, account cancellation and the two text
        // links open without any check.
        switch (view.getId()) {
            case R.id.rl_shop_info:
                Intent intent = new Intent();
                intent.setClass(context, ShopInfoActivity.class);
                Bundle bundle = new Bundle();
                // shopBean goes over as a Serializable extra, or as null if no shop is loaded.
                // Request code 100 pairs with the resultCode check in onActivityResult, where the
                // header is redrawn.
                bundle.putSerializable("shopBean", ImpParamLoading.shopBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_print_setting:
                if (RoleUtils.havePermission(UserRoleType.T880106.getV()))
                    jumpToActivity(PrintSettingActivity.class);
                break;
            case R.id.rl_pay_setting:
                jumpToActivity(PaySettingActivity.class);
                break;
            case R.id.rl_print_cloud:
                if (RoleUtils.havePermission(UserRoleType.T880105.getV()))
                    jumpToActivity(CloudPrintSettingActivity.class);
                break;
            case R.id.rl_user_setting:
                if (RoleUtils.havePermission(UserRoleType.T880101.getV()))
                    jumpToActivity(UserManagerActivity.class);
                break;
            case R.id.rl_user_role:
                if (RoleUtils.havePermission(UserRoleType.T880102.getV()))
                    jumpToActivity(UserRoleActivity.class);
                break;
            case R.id.rl_vip_lv_setting:
                if (RoleUtils.havePermission(UserRoleType.T880103.getV()))
                    jumpToActivity(VipLvManagerActivity.class);
                break;
            case R.id.rl_basic_setting:
                if (RoleUtils.havePermission(UserRoleType.T880104.getV()))
                    jumpToActivity(SystemActivity.class);
                break;
            case R.id.rl_feed_back:
                if (RoleUtils.havePermission(UserRoleType.T880107.getV()))
                    jumpToActivity(FeedBackActivity.class);
                break;
            case R.id.rl_about_us:
                jumpToActivity(AboutUsActivity.class);
                break;
            case R.id.rl_login_out:
                // logout runs only when the dialog's callback fires, and the value the callback
                // passes is ignored.
                NoticeDialog noticeDialog= new NoticeDialog(activity, "是否退出登录?", new InterfaceBack() {
                    @Override
                    public void onResponse(Object value) {
                        logout();
                    }
                });
                noticeDialog.show();
                break;

            case R.id.rl_login_zx:
                // Started without a request code, so nothing on this screen refreshes when it
                // returns.
                startActivity(new Intent(getActivity(), AccountCancellationActivity.class));
                break;
            case R.id.tv_ys:
                Intent ysDesManager = new Intent(context, UserAgreementActivity.class);
                // The same UserAgreementActivity serves both links; the "type" extra, 1 here and 2
                // below, is the only thing that tells the two launches apart.
                ysDesManager.putExtra("type",1);
                startActivity(ysDesManager);
                break;
            case R.id.tv_user_xy:
                Intent userDesManager = new Intent(context, UserAgreementActivity.class);
                userDesManager.putExtra("type",2);
                startActivity(userDesManager);
                break;
            default:
                break;
        }
    }

    /**
     * The local session is cleared only after the server reports success. On failure, onFail
     * defers to ResponseObserver and the user stays on this screen with MyApp.mToken unchanged.
     */
    private void logout(){
       RetrofitService.getApiService().logout()
                .compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        // finishAllActivity runs first, then the token is set to an empty string,
                        // and LoginActivity is started from this fragment.
                        ActivityUtil.getInstance().finishAllActivity();
                        MyApp.mToken = "";
                        jumpToActivity(LoginActivity.class);
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
}

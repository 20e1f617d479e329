/*
 * Signs in with account and password and stores the returned token in MyApp.mToken, where
 * HttpHeaderInterceptor attaches it to later requests. It then loads merchant info and, after
 * that, ImpParamLoading.preLoad. The screen waits in onParamLoaded for a sticky MessageWrap "1".
 * It registers with EventBus only after login succeeds and unregisters in onDestroy.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.model.ImpMerchantInfo;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.model.MessageWrap;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.RxUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后加载商户信息，再加载店铺参数，参数加载完成（MessageWrap "1"）进入首页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        // Empty fields are rejected here, before any request is built.
        if (TextUtils.isEmpty(etAccount.getText())) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText())) {
            showToast("请输入密码");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("username", etAccount.getText().toString());
            json.put("password", etPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitService.getApiService().login(body)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        Map<String, String> map = data.getData(new TypeToken<Map<String, String>>() {
                        }.getType());
                        // A reply without a "token" key leaves MyApp.mToken null, and requests
                        // then go out without the token header.
                        MyApp.mToken = map.get("token");
                        // 参数加载完成后进入首页
                        EventBus.getDefault().removeStickyEvent(MessageWrap.class);
                        // A "1" left sticky from an earlier login was removed just above.
                        // Otherwise registering would deliver it at once and open MainActivity
                        // before this login's parameters load. The isRegistered check is needed
                        // because EventBus throws when the same subscriber registers twice, as on
                        // a second successful tap of login.
                        if (!EventBus.getDefault().isRegistered(LoginActivity.this)) {
                            EventBus.getDefault().register(LoginActivity.this);
                        }
                        // Order matters: preLoad runs only from the merchant info callback, so
                        // parameters load after merchant info has returned.
                        new ImpMerchantInfo().merchantInfo(LoginActivity.this, new InterfaceBack() {
                            @Override
                            public void onResponse(Object response) {
                                ImpParamLoading.preLoad();
                            }
                        });
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onParamLoaded(MessageWrap message) {
        // Other messages are ignored. Removing the consumed "1" stops it from firing again for any
        // later subscriber.
        if ("1".equals(message.message)) {
            EventBus.getDefault().removeStickyEvent(message);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only after a successful login, so it may not exist when the screen
        // closes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

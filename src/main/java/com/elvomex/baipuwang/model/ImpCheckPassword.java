/*
 * Gates an action behind a password prompt and calls back only when the check passes. Each method
 * reads a flag from SystemConfig. If the flag is "0" it calls back at once; for any other value it
 * shows a CommonInputDialog and checks what the user types. The two checkPassword overloads send
 * the member id and the typed password to the server's checkPassword endpoint and treat a true
 * data value as a match. checkRoomPassword instead compares the input locally against
 * SystemConfig.SuperPwd. All three store their prompt in the one dialog field, which the success
 * path later dismisses.
 */
package com.elvomex.baipuwang.model;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvomex.baipuwang.bean.MemberBean;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.dialog.CommonInputDialog;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ImpCheckPassword {
    /**
     * Holds the prompt most recently opened by this instance, so that a callback running after the
     * method has returned can still dismiss it on success.
     */
    private CommonInputDialog dialog;

    public void checkPassword(RxAppCompatActivity context, MemberInfoBean memberInfoBean, InterfaceBack back) {
        // If the flag has not been loaded, the method returns with no prompt and no callback, so
        // the caller's action does not proceed.
        if (SystemConfig.IsVerifyPwdMode != null) {
            String IsVerifyPwd = SystemConfig.IsVerifyPwdMode.getSysValue();
            // Only the exact string "0" skips the prompt. Any other value, including null, shows
            // the dialog.
            if ("0".equals(IsVerifyPwd)) {//0无密码
                // The argument carries no data; the call itself signals that the check passed.
                back.onResponse("");
            } else {//非零 设置密码/密码模式
                dialog = new CommonInputDialog(context, "密码验证", 0, new InterfaceBack() {
                    @Override
                    public void onResponse(Object bean) {
                        // bean is the text typed into the dialog. An empty entry does nothing
                        // here, so no request is sent.
                        String inputPwd = bean.toString();
                        if (!TextUtils.isEmpty(inputPwd)) {//输入密码非空
                            // Without a member there is no id to verify, so the input is ignored
                            // and back is never called.
                            if (memberInfoBean != null) {//核对密码
                                Map<String, Object> map = new HashMap<>();
                                map.put("memId", memberInfoBean.getMemId());
                                map.put("passWord", inputPwd);
                                // The map is sent as the request with keys memId and passWord.
                                // bindToLifecycle ties the subscription to the activity's
                                // lifecycle, so a reply arriving after the activity has gone is
                                // not delivered.
                                RetrofitService.getApiService().checkPassword(map)
                                        .compose(context.bindToLifecycle())
                                        .compose(RxUtil.rxSchedulerHelper(context, true))
                                        .subscribe(new ResponseObserver<BasicResponse>() {
                                            @Override
                                            public void onSuccess(BasicResponse data) {
                                                // The server returns the match result as a Boolean
                                                // in the data field.
                                                boolean b = (Boolean) data.getData();
                                                if (b) {//密码正确
                                                    back.onResponse("");
                                                    // The dialog closes only after a correct password. A
                                                    // wrong one leaves it open for another try while the
                                                    // toast shows the server's message.
                                                    dialog.dismiss();
                                                } else {//密码错误
                                                    ToastUtils.show(data.getErrmsg());
                                                }
                                            }

                                            @Override
                                            public void onFail(String errorInfo) {
                                                super.onFail(errorInfo);
                                            }
                                        });
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Same flow as the MemberInfoBean overload, except that the member id comes from a MemberBean.
     */
    public void checkPassword(RxAppCompatActivity context, MemberBean memberInfoBean, InterfaceBack back) {
        if (SystemConfig.IsVerifyPwdMode != null) {
            String IsVerifyPwd = SystemConfig.IsVerifyPwdMode.getSysValue();
            if ("0".equals(IsVerifyPwd)) {//0无密码
                back.onResponse("");
            } else {//非零 设置密码/密码模式
                dialog = new CommonInputDialog(context, "密码验证", 0, new InterfaceBack() {
                    @Override
                    public void onResponse(Object bean) {
                        String inputPwd = bean.toString();
                        if (!TextUtils.isEmpty(inputPwd)) {//输入密码非空
                            if (memberInfoBean != null) {//核对密码
                                Map<String, Object> map = new HashMap<>();
                                map.put("memId", memberInfoBean.getMemId());
                                map.put("passWord", inputPwd);
                                RetrofitService.getApiService().checkPassword(map)
                                        .compose(context.bindToLifecycle())
                                        .compose(RxUtil.rxSchedulerHelper(context, true))
                                        .subscribe(new ResponseObserver<BasicResponse>() {
                                            @Override
                                            public void onSuccess(BasicResponse data) {
                                                boolean b = (Boolean) data.getData();
                                                if (b) {//密码正确
                                                    back.onResponse("");
                                                    dialog.dismiss();
                                                } else {//密码错误
                                                    ToastUtils.show(data.getErrmsg());
                                                }
                                            }

                                            @Override
                                            public void onFail(String errorInfo) {
                                                super.onFail(errorInfo);
                                            }
                                        });
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    //核对超级密码
    public void checkRoomPassword(RxAppCompatActivity activity, InterfaceBack back) {
        // Reads the IsSuperPwd flag rather than IsVerifyPwdMode, and checks the password locally
        // without any network call.
        if (SystemConfig.IsSuperPwd != null) {
            String IsSuperPwd = SystemConfig.IsSuperPwd.getSysValue(); //0无超时密码
            if ("0".equals(IsSuperPwd)) {//0无密码
                back.onResponse("");
            } else {//非零 设置密码/密码模式
                dialog = new CommonInputDialog(activity, "密码验证", 1, new InterfaceBack() {
                    @Override
                    public void onResponse(Object bean) {
                        String inputPwd = bean.toString();
                        if (inputPwd == null) {
                            return;
                        }
                        // The typed text must equal the value of SystemConfig.SuperPwd exactly,
                        // which makes the match case-sensitive. A mismatch keeps the dialog open
                        // and shows a retry toast.
                        if (inputPwd.equals(SystemConfig.SuperPwd.getSysValue())) {//密码相同
                            back.onResponse("");
                            dialog.dismiss();
                        } else {
                            ToastUtils.show("密码错误，请重新输入");
                        }
                    }
                });
                dialog.show();
            }
        }
    }
}

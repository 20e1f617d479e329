/*
 * Runs a scanned-code payment. saomaPay posts authNo and payAccount as JSON to barCodePay behind a
 * loading dialog, then reads result_code from the reply. Code "01" (paid) and any code other than
 * "03" end the payment at once through back. Code "03" (awaiting payment) hands over to
 * queryOrder, which polls queryCodePayResult every 3 seconds on a Timer until a reply settles the
 * payment. The dialog, timer and settled flag are instance state shared by the first request and
 * every poll, and cancelTimer lets the owner stop the polling.
 */
package com.elvomex.baipuwang.model;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvomex.baipuwang.bean.BarCodePayBean;
import com.elvomex.baipuwang.dialog.LoadingDialog;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpSaomaPay {
    /**
     * Shared by the first request and every poll. Each ending path dismisses it only while it is
     * still showing.
     */
    private Dialog dialog;
    /**
     * Created afresh on each queryOrder call, and cancelled by whichever poll settles the payment.
     */
    private Timer timer;
    /** Set once a poll has settled the payment, so replies of polls still in flight are dropped. */
    private boolean settled;

    public void saomaPay(RxAppCompatActivity context, String authNo, String payAccount, InterfaceBack back) {
        // A missing auth code or account returns silently: no dialog is shown and back is never
        // called.
        if (TextUtils.isEmpty(authNo)) {
            return;
        }
        if (TextUtils.isEmpty(payAccount)) {
            return;
        }
        dialog = LoadingDialog.loadingDialog(context, "支付中", 1);

        JSONObject json = new JSONObject();
        try {
            json.put("authNo", authNo);
            json.put("payAccount", payAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
        // The body is raw application/json of the form {"authNo": ..., "payAccount": ...}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitService.getApiService().barCodePay(body)
                .compose(context.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(context, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        BarCodePayBean barCodePayBean = data.getData(new TypeToken<BarCodePayBean>() {
                        }.getType());
                        if (barCodePayBean != null) {
                            // Per the inline comments, result_code "01" is paid and "03" is
                            // awaiting payment. Every other code, including null, goes to the
                            // failure branch.
                            if ("01".equals(barCodePayBean.getResult_code())) {//支付成功
                                back.onResponse("");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } else if ("03".equals(barCodePayBean.getResult_code())) {//等待付款
                                String outTradeNo = barCodePayBean.getOut_trade_no();
                                // The dialog stays open while polling runs, and back is called
                                // later by a poll rather than here.
                                queryOrder(context, outTradeNo, back);
                            } else {//支付失败
                                ToastUtils.show(barCodePayBean.getReturn_msg());
                                back.onErrorResponse(barCodePayBean.getReturn_msg());
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            // A null bean from getData is reported to the caller as a failure.
                            back.onErrorResponse("支付失败");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        super.onFail(errorInfo);
                        back.onErrorResponse(errorInfo);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    //每3秒查询结果
    private void queryOrder(RxAppCompatActivity context, String outTradeNo, InterfaceBack back) {
        // Without a trade number there is nothing to poll, so the payment ends as failed.
        if (TextUtils.isEmpty(outTradeNo)) {
            back.onErrorResponse("支付失败");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        TimerTask task = new TimerTask() {
            public void run() {
                // The TimerTask fires on the Timer's own background thread, so each poll is handed
                // to the UI thread before its request is built and sent.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("outTradeNo", outTradeNo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                        RetrofitService.getApiService().queryCodePayResult(body)
                                .compose(context.bindToLifecycle())
                                .compose(RxUtil.rxSchedulerHelper(context, false))
                                .subscribe(new ResponseObserver<BasicResponse>() {
                                    @Override
                                    public void onSuccess(BasicResponse data) {
                                        BarCodePayBean barCodePayBean = data.getData(new TypeToken<BarCodePayBean>() {
                                        }.getType());
                                        // settled drops replies from polls that were still in
                                        // flight when an earlier poll finished. For example, the
                                        // polls at 3 s and 6 s are both pending and the 3 s reply
                                        // returns "01" and sets settled. The 6 s reply is then
                                        // ignored instead of calling back a second time.
                                        if (barCodePayBean != null && !settled) {
                                            if ("01".equals(barCodePayBean.getResult_code())) {//支付成功
                                                settled = true;
                                                back.onResponse("");
                                                // cancel only stops future runs. Requests already
                                                // sent still reply and are dropped by the settled
                                                // check.
                                                timer.cancel();
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            } else if ("03".equals(barCodePayBean.getResult_code())) {//等待付款

                                            } else {//支付失败
                                                settled = true;
                                                ToastUtils.show(barCodePayBean.getReturn_msg());
                                                timer.cancel();
                                                back.onErrorResponse(barCodePayBean.getReturn_msg());
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String errorInfo) {
                                        // A failed poll ends the whole payment, unlike a "03"
                                        // reply, which keeps polling.
                                        if (settled) {
                                            return;
                                        }
                                        settled = true;
                                        super.onFail(errorInfo);
                                        timer.cancel();
                                        back.onErrorResponse(errorInfo);
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                });
            }
        };
        timer = new Timer();
        // The first poll runs 3000 ms after scheduling and then every 3000 ms, with no cap on
        // attempts, until a poll or cancelTimer cancels the timer.
        timer.schedule(task, 3000, 3000);
    }

    /**
     * A no-op before any polling has started. It stops further polls, but it does not set settled,
     * so a request already sent can still reply and call back.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }


}

/*
 * Fetches the merchant record from the queryMerchant endpoint and stores it in the static
 * MyApp.merchantBean, where the rest of the app reads it. It then calls back with an empty payload
 * to say the data is ready.
 */
package com.elvomex.baipuwang.model;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.bean.QuerMerchantBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;

public class ImpMerchantInfo {
    public void merchantInfo(RxAppCompatActivity activity, InterfaceBack back) {
        RetrofitService.getApiService().queryMerchant()
                .compose(activity.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        // The anonymous TypeToken keeps the generic type, so getData can
                        // deserialize the data into a QuerMerchantBean. The static field is
                        // replaced on every call.
                        MyApp.merchantBean = data.getData(new TypeToken<QuerMerchantBean>() {
                        }.getType());
                        back.onResponse("");
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // On failure only the base handling runs and back is never called, so
                        // callers waiting on the callback do not continue.
                        super.onFail(errorInfo);
                    }
                });
    }
}

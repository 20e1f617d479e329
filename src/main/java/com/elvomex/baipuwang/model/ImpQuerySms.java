/*
 * Queries the querySmsTemp endpoint for the template named by title, sent under the key tempName.
 * It passes the Boolean data field of the reply straight to the callback.
 */
package com.elvomex.baipuwang.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;

import java.util.HashMap;
import java.util.Map;

public class ImpQuerySms {
    public void querySms(RxAppCompatActivity activity, String title, InterfaceBack back) {
        Map<String, Object> map=new HashMap<>();
        map.put("tempName",title);
        RetrofitService.getApiService().querySmsTemp(map)
                .compose(activity.bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        boolean smsbean = (Boolean) data.getData();
                        // The Boolean is passed as is, so the callback must cast its Object
                        // argument back to Boolean.
                        back.onResponse(smsbean);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // A failed request never calls back, so the caller gets no result either
                        // way.
                        super.onFail(errorInfo);
                    }
                });
    }
}

/*
 * Loads startup data from the server and keeps it in public static fields that other code reads
 * directly. preLoad subscribes on the io scheduler without any lifecycle binding. It overwrites
 * every field from the reply and hands the configs to SystemConfig.handleSystem. It then posts a
 * sticky event, so listeners that register later still receive the message.
 */
package com.elvomex.baipuwang.model;

import com.elvomex.baipuwang.bean.GetInfo;
import com.elvomex.baipuwang.net.common.BasicResponseF;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImpParamLoading {
    public static Observable<String> observable;
    /**
     * The defaults are empty beans and lists, so code that reads them before the load finishes
     * gets these defaults rather than null.
     */
    public static GetInfo.ShopBean shopBean = new GetInfo.ShopBean();
    public static List<GetInfo.ConfigsBean> sysBean = new ArrayList<>();
    public static GetInfo.UserBean userBean = new GetInfo.UserBean();
    public static GetInfo.EnterpriseBean enterpriseBean = new GetInfo.EnterpriseBean();
    public static List<String> menus = new ArrayList<>();

    public static void preLoad() {
        // No observeOn is applied, so onSuccess runs on an io thread, not on the main thread.
        RetrofitService.getApiService(1).getInfo().
                subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BasicResponseF>() {
                    @Override
                    public void onSuccess(BasicResponseF data) {
                        shopBean = data.getShop();
                        sysBean = data.getConfigs();
                        userBean = data.getUser();
                        enterpriseBean = data.getEnterprise();
                        menus = data.getMenus();
                        // handleSystem runs before the sticky message is posted, so a listener
                        // reacting to "1" finds SystemConfig already filled from this reply.
                        SystemConfig.handleSystem(sysBean);
                        EventBus.getDefault().postSticky(MessageWrap.getInstance("1"));
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // On failure nothing is posted and the static fields keep their previous
                        // values.
                        super.onFail(errorInfo);
                    }
                });
    }
}

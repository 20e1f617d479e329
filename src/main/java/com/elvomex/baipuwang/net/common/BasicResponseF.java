/*
 * Reply read without the data wrapper that BasicResponse uses, so each part has its own typed
 * getter. getConfigs yields exactly the List<GetInfo.ConfigsBean> that SystemConfig.handleSystem
 * takes.
 */
package com.elvomex.baipuwang.net.common;

import com.elvomex.baipuwang.bean.GetInfo;

import java.util.List;

/**
 * description：个人信息响应 (shop, configs, user, enterprise, menus at top level)
 */
public class BasicResponseF {
    private int errno;
    private String errmsg;
    private GetInfo.ShopBean shop;
    private List<GetInfo.ConfigsBean> configs;
    private GetInfo.UserBean user;
    private GetInfo.EnterpriseBean enterprise;
    /**
     * Permission code strings, comparable with UserRoleType.getV() values.
     */
    private List<String> menus;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetInfo.ShopBean getShop() {
        return shop;
    }

    public List<GetInfo.ConfigsBean> getConfigs() {
        return configs;
    }

    public GetInfo.UserBean getUser() {
        return user;
    }

    public GetInfo.EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public List<String> getMenus() {
        return menus;
    }
}

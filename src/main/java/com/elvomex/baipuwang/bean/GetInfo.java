/*
 * Holder types for the logged-in user's information; the outer class declares no fields, so each
 * nested type is filled and used on its own.
 */
package com.elvomex.baipuwang.bean;

import java.io.Serializable;

/**
 * 登录用户信息：店铺、参数、用户、企业
 */
public class GetInfo {

    public static class ConfigsBean {
        /**
         * Configuration arrives as key/value string pairs, so callers look a value up by sysKey.
         */
        private String sysKey;
        private String sysValue;

        public String getSysKey() {
            return sysKey;
        }

        public String getSysValue() {
            return sysValue;
        }
    }

    /**
     * Only ShopBean is Serializable, so it is the only one of these types that can go into an
     * Intent as a Serializable extra.
     */
    public static class ShopBean implements Serializable {
        private String merchantId;
        private String shopName;
        private String shopLogo;

        public String getMerchantId() {
            return merchantId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }
    }

    public static class UserBean {
        private String account;
        private String userName;

        public String getAccount() {
            return account;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class EnterpriseBean {
    }
}

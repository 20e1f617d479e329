package com.elvomex.stubserver;

import com.google.gson.JsonObject;

import static com.elvomex.stubserver.StubData.obj;

/**
 * Stand-in for the shop's back end: sign-in, sign-out, the signed-in user's info and the merchant.
 */
final class CoreRoutes {
    static void register() {
        StubServer.publicRoute("room/user/login", req -> {
            JsonObject account = StubData.find(StubData.accounts, "account", req.need("username"));
            if (account == null || !account.get("password").getAsString().equals(req.need("password"))) {
                throw new StubServer.Fail(403, "账号或密码错误");
            }
            return obj("token", StubData.issueToken(account));
        });
        StubServer.route("room/user/logout", req -> {
            // An account removed while signed in can't sign out.
            if (!StubData.accounts.contains(req.account)) {
                throw new StubServer.Fail(404, "账号不存在");
            }
            StubData.tokens.remove(req.token);
            return null;
        });
        StubServer.route("room/user/getInfo", req -> new StubServer.Top()
                .put("shop", StubData.shop)
                .put("configs", StubData.configs)
                .put("user", obj("userId", req.account.get("userId").getAsString(),
                        "userName", req.account.get("userName").getAsString(),
                        "account", req.account.get("account").getAsString()))
                .put("enterprise", obj("merchantId", StubData.shop.get("merchantId").getAsString()))
                .put("menus", req.account.get("menus")));
        StubServer.route("room/weChart/queryMerchantById", req -> StubData.merchant);
        // The token that the app still holds after the back end dropped it: swapped once for a new one.
        StubServer.publicRoute("refresh_token", req -> {
            JsonObject account = req.token == null ? null : StubData.expired.remove(req.token);
            if (account == null) {
                throw new StubServer.Fail(401, "刷新令牌失败");
            }
            return obj("token", StubData.issueToken(account));
        });
    }

    static void seed() {
        StubData.accounts.add(obj("account", "admin", "password", "123456", "userId", "1", "userName", "店长",
                "menus", StubData.array("880101", "880102", "880103", "880104", "880105", "880106", "880107",
                        "880402", "880408", "880409", "880410")));
        // A second account that holds none of the gated permission codes.
        StubData.accounts.add(obj("account", "staff", "password", "654321", "userId", "2", "userName", "前台",
                "menus", StubData.array()));
        StubData.shop = obj("merchantId", "M001", "shopName", "百铺旺体育馆", "shopLogo", "", "shopId", "S001");
        StubData.configs.add(obj("sysKey", "MemPay", "sysValue", "1"));
        StubData.configs.add(obj("sysKey", "IsVerifyPwd", "sysValue", "1"));
        StubData.configs.add(obj("sysKey", "IsInitMem", "sysValue", "1"));
        StubData.configs.add(obj("sysKey", "IsSuperPwd", "sysValue", "1"));
        StubData.configs.add(obj("sysKey", "SuperPwd", "sysValue", "888888"));
        StubData.merchant = obj("lcswStatus", 10);
    }
}

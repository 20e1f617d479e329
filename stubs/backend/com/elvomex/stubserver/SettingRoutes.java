/*
 * Registers the setting-screen endpoints on StubServer and seeds their data; the list routes
 * ignore any query and return the whole seeded list, and only the shop update and feedback create
 * change state.
 */
package com.elvomex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.elvomex.stubserver.StubData.obj;

/**
 * Stand-in for the shop's back end: the endpoints of the setting screens (shop, member levels,
 * staff, roles, cloud printers, print template, feedback).
 */
public final class SettingRoutes {
    /** roles: {roleId, roleName} */
    public static final List<JsonObject> roles = new ArrayList<>();
    /** cloud printers: {printerId, printerName, printerSn} */
    public static final List<JsonObject> printers = new ArrayList<>();
    /** the receipt template: {templateId, content} */
    public static JsonObject template;
    /** feedback received: {feedbackId, content, userId} */
    public static final List<JsonObject> feedbacks = new ArrayList<>();

    static void register() {
        StubServer.route("room/shop/update", req -> {
            if (!req.need("merchantId").equals(StubData.shop.get("merchantId").getAsString())) {
                throw new StubServer.Fail(404, "店铺不存在");
            }
            StubData.shop.addProperty("shopName", req.need("shopName"));
            return StubData.shop;
        });
        StubServer.route("room/level/page", req -> StubData.levels);
        StubServer.route("room/operation/page", req -> StubData.staff);
        StubServer.route("room/role/page", req -> roles);
        StubServer.route("room/onlinePrint/listPrinters", req -> printers);
        StubServer.route("room/template/read", req -> template);
        StubServer.route("room/feedback/create", req -> {
            JsonObject feedback = obj("feedbackId", StubData.nextId(), "content", req.need("content"),
                    "userId", req.account.get("userId").getAsString());
            feedbacks.add(feedback);
            return feedback;
        });
    }

    static void seed() {
        roles.clear();
        roles.add(obj("roleId", "R1", "roleName", "店长"));
        roles.add(obj("roleId", "R2", "roleName", "收银员"));
        printers.clear();
        printers.add(obj("printerId", "P1", "printerName", "前台小票机", "printerSn", "918500001"));
        template = obj("templateId", "T1", "content", "{店铺名称}\n单号：{单号}\n场地：{场地}\n金额：{金额}\n谢谢惠顾");
        feedbacks.clear();
    }
}

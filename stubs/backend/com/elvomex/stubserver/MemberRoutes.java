package com.elvomex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.elvomex.stubserver.StubData.obj;

/**
 * Stand-in for the shop's back end: the endpoints of the member screens (members, levels, staff,
 * goods for count cards and points, image upload, SMS templates), computed from the state below
 * and from StubData.members / levels / staff.
 */
public final class MemberRoutes {
    /** goods: {goodsId, goodsName, price, goodsType (1 goods, 2 count card), count, pointPrice} */
    private static final List<JsonObject> goods = new ArrayList<>();
    /** SMS templates: {tempName, able (1 on, 0 off)} */
    public static final List<JsonObject> smsTemps = new ArrayList<>();
    /** SMS sent: {mobile, tempName} */
    public static final List<JsonObject> smsSent = new ArrayList<>();
    /** urls of the uploaded images */
    public static final List<String> uploads = new ArrayList<>();
    /** the uploaded images' bytes, by their path under the base address */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route("room/mem/page", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : StubData.members) {
                if (matches(m, req)) {
                    out.add(withoutPassword(m));
                }
            }
            return out;
        });
        StubServer.route("room/mem/read", req -> withoutPassword(member(req.need("id"))));
        StubServer.route("room/mem/create", req -> {
            String mobile = mobile(req, null);
            String cardNo = req.need("memCardNo");
            if (StubData.find(StubData.members, "memCardNo", cardNo) != null) {
                throw new StubServer.Fail(402, "卡号已存在");
            }
            JsonObject level = level(req.need("levelId"));
            double cardMoney = number(req, "cardMoney");
            if (cardMoney > 0) {
                req.need("payTypeId");
            }
            double startValue = number(req, "startValue");
            double startPoint = number(req, "startPoint");
            JsonObject m = obj("memId", StubData.nextId(), "mobile", mobile, "memCardNo", cardNo,
                    "levelId", level.get("levelId").getAsString(), "levelName", level.get("levelName").getAsString(),
                    "money", startValue, "point", startPoint, "totalPoint", startPoint, "totalPay", cardMoney, "totalBuy", 0.0,
                    "state", 0, "createTime", now(), "lastBuyTime", "", "faceImage", "", "password", "",
                    "regSource", req.param("regSource"), "staffId", req.param("staffId"));
            m.addProperty("totalCount", level.get("cardType").getAsInt() == 2 ? level.get("startNum").getAsDouble() : 0.0);
            edit(m, req);
            StubData.members.add(m);
            sms(req, "添加会员", mobile);
            return obj("memId", m.get("memId").getAsString());
        });
        StubServer.route("room/mem/update", req -> {
            JsonObject m = member(req.need("memId"));
            String mobile = mobile(req, m);
            m.addProperty("mobile", mobile);
            String levelId = req.param("levelId");
            if (levelId != null && !levelId.isEmpty()) {
                JsonObject level = level(levelId);
                m.addProperty("levelId", levelId);
                m.add("levelName", level.get("levelName"));
            }
            edit(m, req);
            return null;
        });
        StubServer.route("room/mem/delete", req -> {
            StubData.members.remove(member(req.need("memId")));
            return null;
        });
        StubServer.route("room/mem/updateStatus", req -> {
            JsonObject m = member(req.need("memId"));
            String state = req.need("state");
            // the app sends the state it shows; the member is switched to the other one
            if (!state.equals("0") && !state.equals("1")) {
                throw new StubServer.Fail(402, "状态不正确");
            }
            m.addProperty("state", state.equals("0") ? 1 : 0);
            return null;
        });
        StubServer.route("room/mem/delay", req -> {
            JsonObject m = member(req.need("memId"));
            String passDate = req.need("passDate");
            if (!passDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StubServer.Fail(402, "延期时间格式不正确");
            }
            String old = m.get("passDate").getAsString();
            if (!old.isEmpty() && passDate.compareTo(old) <= 0) {
                throw new StubServer.Fail(402, "延期时间须晚于当前到期时间");
            }
            double passMoney = number(req, "passMoney");
            if (passMoney > 0) {
                req.need("payTypeId");
            }
            m.addProperty("passDate", passDate);
            sms(req, "会员延期", m.get("mobile").getAsString());
            return null;
        });
        StubServer.route("room/mem/recharge", req -> {
            JsonObject m = member(req.need("memId"));
            JsonObject income = req.body.has("roomOrderBillIncome") && req.body.get("roomOrderBillIncome").isJsonObject()
                    ? req.body.getAsJsonObject("roomOrderBillIncome") : new JsonObject();
            if (!income.has("payTypeId")) {
                throw new StubServer.Fail(402, "请选择支付方式");
            }
            if (req.body.has("isRecharge") && req.body.get("isRecharge").getAsBoolean()) {
                double total = number(req, "totalMoney");
                if (total <= 0) {
                    throw new StubServer.Fail(402, "充值金额必须大于0");
                }
                m.addProperty("money", m.get("money").getAsDouble() + total);
                m.addProperty("totalPay", m.get("totalPay").getAsDouble() + number(req, "payMoney"));
            } else {
                JsonObject good = StubData.find(goods, "goodsId", req.need("goodsId"));
                if (good == null || good.get("goodsType").getAsInt() != 2) {
                    throw new StubServer.Fail(404, "计次卡商品不存在");
                }
                JsonElement count = m.get("totalCount");
                double before = count == null || count.isJsonNull() ? 0 : count.getAsDouble();
                m.addProperty("totalCount", before + good.get("count").getAsInt());
                m.addProperty("totalPay", m.get("totalPay").getAsDouble() + good.get("price").getAsDouble());
            }
            return null;
        });
        StubServer.route("room/mem/point", req -> {
            JsonObject m = member(req.need("memId"));
            double change = number(req, "point");
            if (change == 0) {
                throw new StubServer.Fail(402, "调整积分不能为0");
            }
            double point = m.get("point").getAsDouble() + change;
            if (point < 0) {
                throw new StubServer.Fail(402, "积分不足");
            }
            m.addProperty("point", point);
            if (change > 0) {
                m.addProperty("totalPoint", m.get("totalPoint").getAsDouble() + change);
            }
            return null;
        });
        StubServer.route("room/level/list", req -> StubData.levels);
        StubServer.route("room/operation/list", req -> StubData.staff);
        StubServer.route("room/goods/page", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods) {
                if (req.param("goodsType") == null || g.get("goodsType").getAsString().equals(req.param("goodsType"))) {
                    out.add(g);
                }
            }
            return out;
        });
        StubServer.route("room/goods/listStock", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods) {
                if (!"1".equals(req.param("pointFlag")) || g.get("pointPrice").getAsDouble() > 0) {
                    out.add(g);
                }
            }
            return out;
        });
        StubServer.route("room/goods/upload", req -> {
            int b = req.contentType.indexOf("boundary=");
            String text = new String(req.raw, StandardCharsets.ISO_8859_1);
            int part = text.indexOf("name=\"file\"");
            if (!req.contentType.startsWith("multipart/") || b < 0 || part < 0) {
                throw new StubServer.Fail(402, "请上传图片");
            }
            int nameAt = text.indexOf("filename=\"", part) + 10;
            String fileName = text.substring(nameAt, text.indexOf('"', nameAt));
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n--" + req.contentType.substring(b + 9), start);
            if (end <= start) {
                throw new StubServer.Fail(402, "图片为空");
            }
            String path = "upload/" + StubData.nextId() + "_" + fileName;
            files.put(path, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            String url = StubServer.baseUrl + path;
            uploads.add(url);
            return new StubServer.Top().put("url", url);
        });
        StubServer.route("room/smsTemp/queryByName", req -> {
            JsonObject temp = found(smsTemps, "tempName", req.need("tempName"), "短信模板不存在");
            // true: the template is off, so the screen offers no SMS
            return temp.get("able").getAsInt() == 0;
        });
    }

    static void seed() {
        goods.clear();
        smsTemps.clear();
        smsSent.clear();
        uploads.clear();
        files.clear();
        StubData.levels.add(obj("levelId", "L1", "levelName", "普通会员", "cardType", 0, "isDefault", 1,
                "startValue", 0.0, "startPoint", 10, "saleMoney", 0.0, "saleMoneyRecharge", 0.0, "startNum", 0.0,
                "useBuyDesk", 1, "useBuyGoods", 1, "useBuyTicket", 1, "roomDiscount", 10.0, "discountPercent", 10.0,
                "validity", 0, "validityUnit", 0));
        StubData.levels.add(obj("levelId", "L2", "levelName", "金卡会员", "cardType", 1, "isDefault", 0,
                "startValue", 200.0, "startPoint", 100, "saleMoney", 200.0, "saleMoneyRecharge", 200.0, "startNum", 0.0,
                "useBuyDesk", 1, "useBuyGoods", 1, "useBuyTicket", 0, "roomDiscount", 8.5, "discountPercent", 9.0,
                "validity", 3, "validityUnit", 1));
        StubData.levels.add(obj("levelId", "L3", "levelName", "十次卡", "cardType", 2, "isDefault", 0,
                "startValue", 0.0, "startPoint", 0, "saleMoney", 300.0, "saleMoneyRecharge", 0.0, "startNum", 10.0,
                "useBuyDesk", 1, "useBuyGoods", 0, "useBuyTicket", 0, "roomDiscount", 10.0, "discountPercent", 10.0,
                "validity", 2, "validityUnit", 6));
        StubData.levels.add(obj("levelId", "L4", "levelName", "临时卡", "cardType", 3, "isDefault", 0,
                "startValue", 0.0, "startPoint", 0, "saleMoney", 0.0, "saleMoneyRecharge", 0.0, "startNum", 0.0,
                "useBuyDesk", 1, "useBuyGoods", 1, "useBuyTicket", 1, "roomDiscount", 10.0, "discountPercent", 10.0,
                "validity", 1, "validityUnit", 1));
        StubData.members.add(member("M1", "张三", "13800000001", 0, "L2", "金卡会员", "2012345678", 800.0, 300.0, 0.0, 0,
                "2024-03-01 10:00:00", "2026-12-31", "1990-05-20", "face/M1.jpg", "幸福路1号", "老会员",
                1000.0, 200.0, 500.0, "2025-01-10 18:30:00", "123456", "PC端"));
        StubData.members.add(member("M2", "李四", "13900000002", 1, "L3", "十次卡", "3098765432", 0.0, 20.0, 8.0, 1,
                "2024-08-15 09:00:00", "", "1985-11-02", "", "", "",
                300.0, 60.0, 20.0, "2024-09-01 12:00:00", "654321", "APP端"));
        StubData.members.add(member("M3", "王五", "13700000003", 0, "L1", "普通会员", "1357924680", 50.0, 10.0, 0.0, 0,
                "2025-02-01 11:00:00", "2025-06-30", "2000-01-15", "", "", "",
                50.0, 0.0, 10.0, "", "111111", "APP端"));
        StubData.staff.add(obj("operationId", "S1", "operationName", "小王"));
        StubData.staff.add(obj("operationId", "S2", "operationName", "小李"));
        goods.add(obj("goodsId", "G1", "goodsName", "十次卡套餐", "price", 300.0, "goodsType", 2, "count", 10, "pointPrice", 0.0));
        goods.add(obj("goodsId", "G2", "goodsName", "二十次卡套餐", "price", 500.0, "goodsType", 2, "count", 20, "pointPrice", 0.0));
        goods.add(obj("goodsId", "G3", "goodsName", "矿泉水", "price", 3.0, "goodsType", 1, "count", 0, "pointPrice", 50.0));
        goods.add(obj("goodsId", "G4", "goodsName", "羽毛球", "price", 20.0, "goodsType", 1, "count", 0, "pointPrice", 200.0));
        goods.add(obj("goodsId", "G5", "goodsName", "球拍", "price", 300.0, "goodsType", 1, "count", 0, "pointPrice", 0.0));
        smsTemps.add(obj("tempName", "添加会员", "able", 1));
        smsTemps.add(obj("tempName", "会员延期", "able", 1));
    }

    private static JsonObject member(String memId, String memName, String mobile, int sex, String levelId, String levelName,
                                     String memCardNo, double money, double point, Double totalCount, int state,
                                     String createTime, String passDate, String birthday, String faceImage, String address,
                                     String remark, double totalPay, double totalBuy, double totalPoint, String lastBuyTime,
                                     String password, String regSource) {
        return obj("memId", memId, "memName", memName, "mobile", mobile, "sex", sex, "levelId", levelId,
                "levelName", levelName, "memCardNo", memCardNo, "money", money, "point", point, "state", state,
                "createTime", createTime, "passDate", passDate, "birthday", birthday, "avatar", "",
                "faceImage", faceImage, "address", address, "remark", remark, "totalPay", totalPay, "totalBuy", totalBuy,
                "totalPoint", totalPoint, "lastBuyTime", lastBuyTime, "password", password, "regSource", regSource,
                "totalCount", totalCount);
    }

    private static JsonObject member(String memId) {
        return found(StubData.members, "memId", memId, "会员不存在");
    }

    /** The entry of list whose key is value; none is refused with errno 404 and missing. */
    private static JsonObject found(List<JsonObject> list, String key, String value, String missing) {
        JsonObject o = StubData.find(list, key, value);
        if (o == null) {
            throw new StubServer.Fail(404, missing);
        }
        return o;
    }

    /** A member as the app sees it: without the pay password. */
    private static JsonObject withoutPassword(JsonObject m) {
        JsonObject c = m.deepCopy();
        c.remove("password");
        return c;
    }

    private static JsonObject level(String levelId) {
        return found(StubData.levels, "levelId", levelId, "会员等级不存在");
    }

    /** The request's mobile: a valid number no other member holds. */
    private static String mobile(StubServer.Req req, JsonObject self) {
        String mobile = req.need("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Fail(402, "手机号码格式不正确");
        }
        JsonObject holder = StubData.find(StubData.members, "mobile", mobile);
        if (holder != null && holder != self) {
            throw new StubServer.Fail(402, "手机号已存在");
        }
        return mobile;
    }

    /** The fields both create and update take from the form. */
    private static void edit(JsonObject m, StubServer.Req req) {
        m.addProperty("memName", req.need("memName"));
        m.addProperty("sex", (int) number(req, "sex"));
        for (String key : new String[]{"birthday", "address", "remark", "passDate"}) {
            m.addProperty(key, req.param(key) == null ? "" : req.param(key));
        }
        // an edit without a new upload sends "" and keeps the picture
        String avatar = req.param("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            m.addProperty("avatar", avatar);
        } else if (!m.has("avatar")) {
            m.addProperty("avatar", "");
        }
    }

    /** A number parameter; missing or empty is 0, anything else unreadable is refused. */
    private static double number(StubServer.Req req, String name) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(402, "参数格式不正确: " + name);
        }
    }

    private static void sms(StubServer.Req req, String tempName, String mobile) {
        JsonObject temp = StubData.find(smsTemps, "tempName", tempName);
        if ("1".equals(req.param("sendFlag")) && temp != null && temp.get("able").getAsInt() == 1) {
            smsSent.add(obj("mobile", mobile, "tempName", tempName));
        }
    }

    private static boolean matches(JsonObject m, StubServer.Req req) {
        String search = req.param("search");
        if (search != null && !(text(m, "memName").contains(search) || text(m, "mobile").contains(search)
                || text(m, "memCardNo").contains(search))) {
            return false;
        }
        String cardNo = req.param("memCardNo");
        if (cardNo != null && !text(m, "memCardNo").contains(cardNo)) {
            return false;
        }
        for (String key : new String[]{"levelId", "state", "regSource"}) {
            if (req.param(key) != null && !text(m, key).equals(req.param(key))) {
                return false;
            }
        }
        if (req.param("face") != null && text(m, "faceImage").isEmpty() == "1".equals(req.param("face"))) {
            return false;
        }
        return within(text(m, "birthday"), req.param("birthdayStart"), req.param("birthdayEnd"))
                && within(day(text(m, "lastBuyTime")), req.param("lastBuyStart"), null)
                && within(day(text(m, "createTime")), req.param("createStart"), null)
                && within(text(m, "passDate"), null, req.param("passDateEnd"));
    }

    /** True when no bound is given, or the date is set and lies within the given bounds. */
    private static boolean within(String date, String from, String to) {
        if (from == null && to == null) {
            return true;
        }
        return !date.isEmpty() && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    private static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static String text(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

package com.elvomex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.elvomex.stubserver.ReserveRoutes.bill;
import static com.elvomex.stubserver.ReserveRoutes.date;
import static com.elvomex.stubserver.ReserveRoutes.desk;
import static com.elvomex.stubserver.ReserveRoutes.list;
import static com.elvomex.stubserver.ReserveRoutes.slot;
import static com.elvomex.stubserver.ReserveRoutes.str;
import static com.elvomex.stubserver.StubData.obj;

/**
 * Stand-in for the shop's back end: the endpoints of the booking and pay screen (price of slots,
 * booking, settling a booking, the member's pay password, scan-to-pay).
 *
 * <p>Scan-to-pay decides from the payment code (authNo) and the amount (payAccount) it receives:
 * <ul>
 *   <li>an amount that is not a number above 0 is refused (errno 402);</li>
 *   <li>a code starting with "13" is paid at once: result_code "01";</li>
 *   <li>a code starting with "28" waits for the customer: "03" with an out_trade_no; the next
 *       queryCodePayResult of that trade finds it paid ("01");</li>
 *   <li>a code starting with "29" waits too, and the next query finds it cancelled by the
 *       customer: "02", return_msg "用户取消支付";</li>
 *   <li>any other code fails at once: "02", return_msg "付款码无效".</li>
 * </ul>
 */
public final class PayRoutes {
    /** scan payments by out_trade_no: {outTradeNo, authNo, amount, result_code, return_msg, polls} */
    public static final Map<String, JsonObject> trades = new LinkedHashMap<>();

    static void register() {
        // the price of the listed slots: each slot costs its desk type's price
        StubServer.route("room/booking/calc", req -> {
            double total = 0;
            for (JsonElement e : list(req, "list")) {
                total += deskPrice(desk(str(e.getAsJsonObject(), "deskId")));
            }
            return total;
        });
        // prices each slot for the booker; a slot that is booked or locked is refused
        StubServer.route("room/booking/bookingCalculate", req -> {
            String date = date(req.need("bookingDate"));
            String memId = req.need("memId");
            if (!memId.equals("散客") && StubData.find(StubData.members, "memId", memId) == null) {
                throw new StubServer.Fail(404, "会员不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : list(req, "list")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject desk = desk(str(entry, "deskId"));
                String begin = str(entry, "businessBegins");
                JsonObject slot = slot(begin);
                JsonObject priced = obj("bookingDate", date, "businessBegins", begin, "businessEnds", str(slot, "end"),
                        "deskId", str(desk, "deskId"), "deskName", str(desk, "deskName"), "deskTypeId", str(desk, "typeId"),
                        "memId", memId, "memName", str(req.body, "memName"), "mobile", str(req.body, "mobile"),
                        "remark", str(req.body, "remark"), "money", deskPrice(desk));
                if (StubData.cells.containsKey(StubData.cellKey(date, str(desk, "deskId"), begin))) {
                    throw new StubServer.Fail(409, str(desk, "deskName") + " " + begin + " 已被占用");
                }
                out.add(priced);
            }
            return obj("list", out);
        });
        // saves the priced slots (roomOrderLogs) as one booking: unpaid (5) without roomOrderBillIncome;
        // with it, paid (4)
        StubServer.route("room/booking/bookingInsert", req -> {
            JsonArray logs = list(req, "roomOrderLogs");
            JsonObject income = req.body.has("roomOrderBillIncome") && req.body.get("roomOrderBillIncome").isJsonObject()
                    ? req.body.getAsJsonObject("roomOrderBillIncome") : null;
            Map<String, JsonObject> fresh = new LinkedHashMap<>();
            double total = 0;
            for (JsonElement e : logs) {
                JsonObject log = e.getAsJsonObject();
                JsonObject desk = desk(str(log, "deskId"));
                String key = StubData.cellKey(date(str(log, "bookingDate")), str(desk, "deskId"), str(log, "businessBegins"));
                JsonObject cell = StubData.cells.get(key);
                if (cell == null && StubData.find(StubData.slots, "begin", str(log, "businessBegins")) != null
                        && fresh.put(key, log) == null) {
                    total += deskPrice(desk);
                } else {
                    throw new StubServer.Fail(409, str(desk, "deskName") + " " + str(log, "businessBegins") + " 不可预订");
                }
            }
            JsonObject first = logs.get(0).getAsJsonObject();
            double due = total - number(req.body, "volumeMoney");
            if (income != null) {
                charge(str(first, "memId"), income, due);
            }
            int status = income == null ? 5 : 4;
            String billId = StubData.nextId();
            JsonArray keys = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : fresh.entrySet()) {
                JsonObject log = entry.getValue();
                JsonObject desk = desk(str(log, "deskId"));
                StubData.cells.put(entry.getKey(), obj("status", status, "billId", billId, "billCode", "YD" + billId,
                        "memId", str(log, "memId"), "memName", str(log, "memName"), "mobile", str(log, "mobile"),
                        "deskId", str(desk, "deskId"), "deskName", str(desk, "deskName"),
                        "businessBegins", str(log, "businessBegins"), "businessEnds", str(log, "businessEnds"),
                        "bookingDate", date(str(log, "bookingDate")), "remark", str(log, "remark"),
                        "money", deskPrice(desk), "bookingMoney", deskPrice(desk)));
                keys.add(entry.getKey());
            }
            StubData.bills.put(billId, obj("billId", billId, "billCode", "YD" + billId, "memId", str(first, "memId"),
                    "memName", str(first, "memName"), "mobile", str(first, "mobile"), "remark", str(first, "remark"),
                    "bookingDate", date(str(first, "bookingDate")), "money", total, "status", status, "keys", keys));
            if (income != null) {
                markPaid(StubData.bills.get(billId), income, due);
            }
            return null;
        });
        // settles unpaid bookings: every slot of each listed bill becomes paid (4); the amount due is
        // the bills' price less volumeMoney (the discount), taken off the member's balance for "002"
        StubServer.route("room/booking/consumption", req -> {
            Map<String, JsonObject> bills = new LinkedHashMap<>();
            for (JsonElement e : list(req, "list")) {
                String billId = str(e.getAsJsonObject(), "billId");
                JsonObject bill = bill(billId);
                if (bill.get("status").getAsInt() != 5) {
                    throw new StubServer.Fail(409, "该预约已结账");
                }
                bills.put(billId, bill);
            }
            if (!req.body.has("roomOrderBillIncome") || !req.body.get("roomOrderBillIncome").isJsonObject()) {
                throw new StubServer.Fail(402, "请选择支付方式");
            }
            double total = 0;
            for (JsonObject bill : bills.values()) {
                total += billPrice(bill);
            }
            JsonObject income = req.body.getAsJsonObject("roomOrderBillIncome");
            double due = total - number(req.body, "volumeMoney");
            charge(str(bills.values().iterator().next(), "memId"), income, due);
            for (JsonObject bill : bills.values()) {
                markPaid(bill, income, due);
            }
            return null;
        });
        // true when passWord is the member's pay password
        StubServer.route("room/mem/checkingPassword", req -> {
            JsonObject member = StubData.find(StubData.members, "memId", req.need("memId"));
            if (member == null) {
                throw new StubServer.Fail(404, "会员不存在");
            }
            if (req.need("passWord").equals(str(member, "password"))) {
                return true;
            }
            return new StubServer.Top().put("data", false).put("errmsg", "密码错误");
        });
        // the code's prefix and the amount decide the result: see the rule at the top of this class
        StubServer.route("room/onlinePay/barCodePay", req -> {
            String code = req.need("authNo");
            double amount = number(req.body, "payAccount");
            if (amount <= 0) {
                throw new StubServer.Fail(402, "支付金额必须大于0");
            }
            String tradeNo = "T" + StubData.nextId();
            JsonObject trade = obj("outTradeNo", tradeNo, "authNo", code, "amount", amount, "polls", 0);
            if (code.startsWith("13")) {
                result(trade, "01", "支付成功");
            } else if (code.startsWith("28") || code.startsWith("29")) {
                result(trade, "03", "等待用户付款");
            } else {
                result(trade, "02", "付款码无效");
            }
            trades.put(tradeNo, trade);
            return reply(trade);
        });
        // a waiting trade ("03") is settled by this poll: "28…" paid, "29…" cancelled
        StubServer.route("room/onlinePay/queryCodePayResult", req -> {
            JsonObject trade = trades.get(req.need("outTradeNo"));
            if (trade == null) {
                throw new StubServer.Fail(404, "交易不存在");
            }
            trade.addProperty("polls", trade.get("polls").getAsInt() + 1);
            if (str(trade, "result_code").equals("03")) {
                if (str(trade, "authNo").startsWith("28")) {
                    result(trade, "01", "支付成功");
                } else {
                    result(trade, "02", "用户取消支付");
                }
            }
            return reply(trade);
        });
    }

    static void seed() {
        trades.clear();
    }

    /** Takes a balance payment ("002") off the member's money; other pay types only need an amount not below 0. */
    private static void charge(String memId, JsonObject income, double due) {
        String payTypeId = str(income, "payTypeId");
        if (payTypeId.isEmpty()) {
            throw new StubServer.Fail(402, "请选择支付方式");
        }
        if (due < 0) {
            throw new StubServer.Fail(402, "优惠金额不能大于应收金额");
        }
        if (payTypeId.equals("002")) {
            JsonObject member = StubData.find(StubData.members, "memId", memId);
            if (member == null) {
                throw new StubServer.Fail(402, "散客无法使用余额支付");
            }
            double money = member.get("money").getAsDouble();
            if (money < due) {
                throw new StubServer.Fail(402, "会员余额不足");
            }
            member.addProperty("money", Math.round((money - due) * 100) / 100.0);
        }
    }

    /** The bill and its slots become paid (4); the bill keeps the pay type and the amount of the payment. */
    private static void markPaid(JsonObject bill, JsonObject income, double paid) {
        bill.addProperty("status", 4);
        bill.addProperty("payTypeId", str(income, "payTypeId"));
        bill.addProperty("paidMoney", paid);
        for (JsonElement k : bill.getAsJsonArray("keys")) {
            JsonObject cell = StubData.cells.get(k.getAsString());
            if (cell != null) {
                cell.addProperty("status", 4);
            }
        }
    }

    private static void result(JsonObject trade, String code, String message) {
        trade.addProperty("result_code", code);
        trade.addProperty("return_msg", message);
    }

    private static JsonObject reply(JsonObject trade) {
        return obj("result_code", str(trade, "result_code"), "out_trade_no", str(trade, "outTradeNo"),
                "return_msg", str(trade, "return_msg"));
    }

    /** The price of a booking: the price of each of its slots. */
    private static double billPrice(JsonObject bill) {
        double total = 0;
        for (JsonElement k : bill.getAsJsonArray("keys")) {
            JsonObject cell = StubData.cells.get(k.getAsString());
            if (cell != null) {
                total += deskPrice(desk(str(cell, "deskId")));
            }
        }
        return total;
    }

    private static double deskPrice(JsonObject desk) {
        JsonObject type = StubData.find(StubData.deskTypes, "typeId", str(desk, "typeId"));
        return type.get("price").getAsDouble();
    }

    /** A number field sent as a string or a number; missing or empty is 0. */
    private static double number(JsonObject o, String key) {
        String value = str(o, key);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(402, "金额格式错误: " + key);
        }
    }
}

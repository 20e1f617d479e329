package com.elvomex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.elvomex.stubserver.StubData.obj;

/**
 * Stand-in for the shop's back end: the endpoints of the reserve screens (the category list of a
 * date, the board of desks by time slot, lock and unlock, member lookup, bill detail, cancel,
 * release, change of desk, change of the booker). A free cell is built on the fly for every desk
 * and slot that has no entry in StubData.cells.
 */
final class ReserveRoutes {
    static void register() {
        StubServer.route("room/booking/bookingHome", req -> {
            String date = date(req.need("date"));
            if (!StubData.shop.get("merchantId").getAsString().equals(req.param("merchantId"))) {
                throw new StubServer.Fail(402, "商户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject type : StubData.deskTypes) {
                List<JsonObject> desks = desksOf(type.get("typeId").getAsString());
                int free = desks.size() * StubData.slots.size();
                for (JsonObject desk : desks) {
                    for (JsonObject slot : StubData.slots) {
                        if (StubData.cells.containsKey(key(date, desk, slot))) {
                            free--;
                        }
                    }
                }
                list.add(obj("typeId", str(type, "typeId"), "typeName", str(type, "typeName"),
                        "deskNum", desks.size(), "freeNum", free));
            }
            return list;
        });
        // Also answers getPeriodTime (date, deskTypeId), whose reply the board screen does not read.
        StubServer.route("room/type/list", req -> {
            String typeId = req.param("deskTypeId");
            JsonArray list = new JsonArray();
            for (JsonObject type : StubData.deskTypes) {
                if (typeId == null || typeId.isEmpty() || str(type, "typeId").equals(typeId)) {
                    list.add(obj("deskTypeId", str(type, "typeId"), "deskTypeName", str(type, "typeName"),
                            "deskNum", desksOf(str(type, "typeId")).size(), "bookingMoney", type.get("price"),
                            "businessBegin", str(StubData.slots.get(0), "begin"),
                            "businessEnd", str(StubData.slots.get(StubData.slots.size() - 1), "end")));
                }
            }
            if (list.size() == 0) {
                throw new StubServer.Fail(404, "场地类型不存在");
            }
            return list;
        });
        StubServer.route("room/booking/getBookingBoard", req -> {
            String date = date(req.need("date"));
            JsonObject type = type(req.need("deskTypeId"));
            JsonArray deskArr = new JsonArray();
            JsonArray timeArr = new JsonArray();
            JsonArray itemArr = new JsonArray();
            for (JsonObject slot : StubData.slots) {
                timeArr.add(obj("begin", str(slot, "begin"), "end", str(slot, "end")));
            }
            // one row per desk, one cell per slot: the screen transposes it
            for (JsonObject desk : desksOf(str(type, "typeId"))) {
                deskArr.add(obj("deskId", str(desk, "deskId"), "deskName", str(desk, "deskName")));
                JsonArray row = new JsonArray();
                for (JsonObject slot : StubData.slots) {
                    JsonObject stored = StubData.cells.get(key(date, desk, slot));
                    JsonObject cell = stored == null ? obj("status", 0) : stored.deepCopy();
                    cell.addProperty("deskId", str(desk, "deskId"));
                    cell.addProperty("deskName", str(desk, "deskName"));
                    cell.addProperty("businessBegins", str(slot, "begin"));
                    cell.addProperty("businessEnds", str(slot, "end"));
                    cell.addProperty("bookingDate", date);
                    if (!cell.has("money")) {
                        cell.add("money", type.get("price"));
                    }
                    if (!cell.has("bookingMoney")) {
                        cell.add("bookingMoney", type.get("price"));
                    }
                    // the cells of one booking are linked by its bill
                    if (cell.has("billId") && !cell.has("associatedBillId")) {
                        cell.add("associatedBillId", cell.get("billId"));
                    }
                    if (cell.has("memId") && !cell.has("roomMemCard")) {
                        cell.add("roomMemCard", memCard(str(cell, "memId")));
                    }
                    row.add(cell);
                }
                itemArr.add(row);
            }
            return obj("deskArr", deskArr, "timeArr", timeArr, "itemArr", itemArr);
        });
        // status "0" locks the listed slots, "1" unlocks them; deskLock is the list as a JSON string
        StubServer.route("room/desk/deskLock", req -> {
            String status = req.need("status");
            JsonArray entries;
            try {
                entries = JsonParser.parseString(req.need("deskLock")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.Fail(402, "参数格式错误: deskLock");
            }
            if (entries.size() == 0) {
                throw new StubServer.Fail(402, "请选择场次");
            }
            if (!status.equals("0") && !status.equals("1")) {
                throw new StubServer.Fail(402, "参数错误: status");
            }
            List<String> keys = new ArrayList<>();
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject desk = desk(str(entry, "deskId"));
                slot(str(entry, "begin"));
                String key = StubData.cellKey(date(str(entry, "date")), str(desk, "deskId"), str(entry, "begin"));
                JsonObject cell = StubData.cells.get(key);
                if (status.equals("0") && cell != null) {
                    throw new StubServer.Fail(409, "场次已被占用");
                }
                if (status.equals("1") && (cell == null || cell.get("status").getAsInt() != 6
                        || !str(cell, "lockId").equals(str(entry, "lockId")))) {
                    throw new StubServer.Fail(409, "场次未锁定");
                }
                keys.add(key);
            }
            for (int i = 0; i < entries.size(); i++) {
                if (status.equals("1")) {
                    StubData.cells.remove(keys.get(i));
                } else {
                    JsonObject entry = entries.get(i).getAsJsonObject();
                    JsonObject desk = desk(str(entry, "deskId"));
                    StubData.cells.put(keys.get(i), obj("status", 6, "deskId", str(desk, "deskId"),
                            "deskName", str(desk, "deskName"), "businessBegins", str(entry, "begin"),
                            "businessEnds", str(entry, "end"), "bookingDate", str(entry, "date"),
                            "remark", str(entry, "remark"), "lockId", StubData.nextId()));
                }
            }
            return null;
        });
        // the member of the first listed bill
        StubServer.route("room/booking/queryByCode", req -> {
            JsonArray list = list(req, "list");
            JsonObject bill = bill(str(list.get(0).getAsJsonObject(), "billId"));
            JsonObject member = StubData.find(StubData.members, "memId", str(bill, "memId"));
            if (member == null) {
                return obj("memName", str(bill, "memName"), "memCardNo", "", "mobile", str(bill, "mobile"));
            }
            return obj("memName", str(member, "memName"), "memCardNo", str(member, "memCardNo"),
                    "mobile", str(member, "mobile"));
        });
        // every slot of the listed bills, with its desk's price as roomMoney
        StubServer.route("room/booking/calcBill", req -> {
            date(req.need("bookingDate"));
            JsonArray result = new JsonArray();
            for (String billId : billIds(list(req, "list"))) {
                JsonObject bill = bill(billId);
                for (JsonElement k : bill.getAsJsonArray("keys")) {
                    JsonObject cell = StubData.cells.get(k.getAsString());
                    if (cell == null) {
                        continue;
                    }
                    JsonObject desk = desk(str(cell, "deskId"));
                    result.add(obj("associatedBillId", billId, "billId", billId, "billCode", str(bill, "billCode"),
                            "bookingDate", str(cell, "bookingDate"), "businessBegins", str(cell, "businessBegins"),
                            "businessEnds", str(cell, "businessEnds"), "deskId", str(desk, "deskId"),
                            "deskName", str(desk, "deskName"), "roomMoney", type(str(desk, "typeId")).get("price"),
                            "memId", str(bill, "memId"), "memName", str(bill, "memName"),
                            "mobile", str(bill, "mobile"), "remark", str(bill, "remark"),
                            "roomMemCard", memCard(str(bill, "memId"))));
                }
            }
            return obj("list", result);
        });
        // unpaid bookings only (5, 9, 11), each with the memId of its booking: their slots become free
        StubServer.route("room/booking/cancelBooking", req -> {
            Set<String> ids = billIds(list(req, "list"));
            for (JsonElement e : list(req, "list")) {
                JsonObject entry = e.getAsJsonObject();
                if (!str(entry, "memId").equals(str(bill(str(entry, "billId")), "memId"))) {
                    throw new StubServer.Fail(402, "会员与预约不符");
                }
            }
            free(ids, new int[]{5, 9, 11}, "只能取消未支付的预约");
            return null;
        });
        // slots in use (2, 4, 7, 8, 10) only: they become free
        StubServer.route("room/booking/releaseDesk", req -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : list(req, "listStr")) {
                ids.add(e.getAsString());
            }
            free(ids, new int[]{2, 4, 7, 8, 10}, "只能释放使用中的场次");
            return null;
        });
        // moves the listed slots of a booking to another desk of the same type, same times
        StubServer.route("room/booking/updateDesk", req -> {
            String date = date(req.need("bookingDate"));
            JsonObject target = desk(req.need("deskId"));
            JsonArray list = list(req, "list");
            List<String> from = new ArrayList<>();
            Set<String> to = new LinkedHashSet<>();
            for (JsonElement e : list) {
                JsonObject entry = e.getAsJsonObject();
                String key = StubData.cellKey(date, str(entry, "deskId"), str(entry, "businessBegins"));
                JsonObject cell = StubData.cells.get(key);
                if (cell == null || !str(cell, "billId").equals(str(entry, "billId"))) {
                    throw new StubServer.Fail(404, "场次不存在");
                }
                if (!str(desk(str(entry, "deskId")), "typeId").equals(str(target, "typeId"))) {
                    throw new StubServer.Fail(402, "只能换到同类型的场地");
                }
                String toKey = StubData.cellKey(date, str(target, "deskId"), str(entry, "businessBegins"));
                if (str(entry, "deskId").equals(str(target, "deskId"))) {
                    throw new StubServer.Fail(402, "请选择其他场地");
                }
                if (StubData.cells.containsKey(toKey) || !to.add(toKey)) {
                    throw new StubServer.Fail(409, "目标场地该时段已被占用");
                }
                from.add(key);
            }
            List<String> toKeys = new ArrayList<>(to);
            for (int i = 0; i < from.size(); i++) {
                JsonObject cell = StubData.cells.remove(from.get(i));
                cell.addProperty("deskId", str(target, "deskId"));
                cell.addProperty("deskName", str(target, "deskName"));
                StubData.cells.put(toKeys.get(i), cell);
                JsonObject bill = StubData.bills.get(str(cell, "billId"));
                if (bill != null) {
                    JsonArray keys = new JsonArray();
                    for (JsonElement k : bill.getAsJsonArray("keys")) {
                        keys.add(k.getAsString().equals(from.get(i)) ? toKeys.get(i) : k.getAsString());
                    }
                    bill.add("keys", keys);
                }
            }
            return null;
        });
        // the booker's name, phone and the remark of one booking
        StubServer.route("room/booking/update", req -> {
            JsonObject bill = bill(req.need("billId"));
            String memName = req.need("memName");
            String mobile = req.param("mobile") == null ? "" : req.param("mobile");
            String remark = req.param("remark") == null ? "" : req.param("remark");
            List<JsonObject> targets = new ArrayList<>();
            targets.add(bill);
            for (JsonElement k : bill.getAsJsonArray("keys")) {
                JsonObject cell = StubData.cells.get(k.getAsString());
                if (cell != null) {
                    targets.add(cell);
                }
            }
            for (JsonObject o : targets) {
                o.addProperty("memName", memName);
                o.addProperty("mobile", mobile);
                o.addProperty("remark", remark);
            }
            return null;
        });
    }

    static void seed() {
        StubData.deskTypes.add(obj("typeId", "1", "typeName", "羽毛球场", "price", 60.0));
        StubData.deskTypes.add(obj("typeId", "2", "typeName", "乒乓球台", "price", 30.0));
        StubData.deskTypes.add(obj("typeId", "3", "typeName", "篮球场", "price", 200.0));
        StubData.desks.add(obj("deskId", "101", "deskName", "1号场", "typeId", "1"));
        StubData.desks.add(obj("deskId", "102", "deskName", "2号场", "typeId", "1"));
        StubData.desks.add(obj("deskId", "103", "deskName", "3号场", "typeId", "1"));
        StubData.desks.add(obj("deskId", "201", "deskName", "1号台", "typeId", "2"));
        StubData.desks.add(obj("deskId", "202", "deskName", "2号台", "typeId", "2"));
        StubData.desks.add(obj("deskId", "301", "deskName", "A场", "typeId", "3"));
        StubData.desks.add(obj("deskId", "302", "deskName", "B场", "typeId", "3"));
        for (int h = 9; h < 15; h++) {
            StubData.slots.add(obj("begin", String.format("%02d:00", h), "end", String.format("%02d:00", h + 1)));
        }
    }

    /** Frees every slot of the bills, when each of them has one of the statuses allowed. */
    private static void free(Set<String> billIds, int[] allowed, String refusal) {
        List<JsonObject> bills = new ArrayList<>();
        for (String id : billIds) {
            JsonObject bill = bill(id);
            for (JsonElement k : bill.getAsJsonArray("keys")) {
                JsonObject cell = StubData.cells.get(k.getAsString());
                int status = cell == null ? 0 : cell.get("status").getAsInt();
                boolean ok = false;
                for (int a : allowed) {
                    ok |= a == status;
                }
                if (!ok) {
                    throw new StubServer.Fail(409, refusal);
                }
            }
            bills.add(bill);
        }
        for (JsonObject bill : bills) {
            for (JsonElement k : bill.getAsJsonArray("keys")) {
                StubData.cells.remove(k.getAsString());
            }
            // the bill holds no slot any more
            bill.add("keys", new JsonArray());
            bill.addProperty("status", 0);
        }
    }

    // date, desk, slot, bill, list and str are PayRoutes' helpers too; each but str (which gives "")
    // refuses what is not there.
    static String date(String value) {
        try {
            return LocalDate.parse(value).toString();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(402, "日期格式错误");
        }
    }

    private static JsonObject type(String typeId) {
        JsonObject type = StubData.find(StubData.deskTypes, "typeId", typeId);
        if (type == null) {
            throw new StubServer.Fail(404, "场地类型不存在");
        }
        return type;
    }

    static JsonObject desk(String deskId) {
        JsonObject desk = StubData.find(StubData.desks, "deskId", deskId);
        if (desk == null) {
            throw new StubServer.Fail(404, "场地不存在");
        }
        return desk;
    }

    static JsonObject slot(String begin) {
        JsonObject slot = StubData.find(StubData.slots, "begin", begin);
        if (slot == null) {
            throw new StubServer.Fail(402, "时段不存在");
        }
        return slot;
    }

    static JsonObject bill(String billId) {
        JsonObject bill = billId == null ? null : StubData.bills.get(billId);
        if (bill == null || bill.getAsJsonArray("keys").size() == 0) {
            throw new StubServer.Fail(404, "预约不存在");
        }
        return bill;
    }

    private static List<JsonObject> desksOf(String typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject desk : StubData.desks) {
            if (str(desk, "typeId").equals(typeId)) {
                list.add(desk);
            }
        }
        return list;
    }

    private static String key(String date, JsonObject desk, JsonObject slot) {
        return StubData.cellKey(date, str(desk, "deskId"), str(slot, "begin"));
    }

    static JsonArray list(StubServer.Req req, String name) {
        if (req.body == null || !req.body.has(name) || !req.body.get(name).isJsonArray()
                || req.body.getAsJsonArray(name).size() == 0) {
            throw new StubServer.Fail(402, "请选择场次");
        }
        return req.body.getAsJsonArray(name);
    }

    private static Set<String> billIds(JsonArray list) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : list) {
            ids.add(str(e.getAsJsonObject(), "billId"));
        }
        return ids;
    }

    /** The member's card as ItemArr.roomMemCard, or null for a walk-in. */
    private static JsonObject memCard(String memId) {
        JsonObject member = StubData.find(StubData.members, "memId", memId);
        if (member == null) {
            return null;
        }
        JsonObject card = new JsonObject();
        for (String k : new String[]{"avatar", "memName", "levelName", "memCardNo", "money"}) {
            if (member.has(k)) {
                card.add(k, member.get(k));
            }
        }
        return card;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

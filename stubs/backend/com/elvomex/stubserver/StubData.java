/*
 * Holds the stub back end's whole state in static fields; reset() clears the shared lists and
 * maps, then has each routes class seed its part again, while ids come from one counter that
 * reset() never rewinds.
 */
package com.elvomex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shop's back end: its whole state, in memory. Each routes class seeds its own
 * part in seed(); reset() puts everything back to the seeded state (tests call it). Lock on
 * StubData.class when touching it from outside a route.
 */
public final class StubData {
    /** token → account */
    public static final Map<String, JsonObject> tokens = new HashMap<>();
    /** tokens that were dropped (expired): refresh_token still accepts them once */
    public static final Map<String, JsonObject> expired = new HashMap<>();
    /** {account, password, userId, userName, menus: [code...]} */
    public static final List<JsonObject> accounts = new ArrayList<>();
    /** {merchantId, shopName, shopLogo, ...} */
    public static JsonObject shop;
    /** [{sysKey, sysValue}] */
    public static final List<JsonObject> configs = new ArrayList<>();
    /** {lcswStatus} */
    public static JsonObject merchant;

    /** members, their levels, the staff (MemberRoutes seeds them) */
    public static final List<JsonObject> members = new ArrayList<>();
    public static final List<JsonObject> levels = new ArrayList<>();
    public static final List<JsonObject> staff = new ArrayList<>();

    /** desk types, desks and time slots of the board (ReserveRoutes seeds them) */
    public static final List<JsonObject> deskTypes = new ArrayList<>();
    public static final List<JsonObject> desks = new ArrayList<>();
    public static final List<JsonObject> slots = new ArrayList<>();
    /** cells that are not free, by {@link #cellKey}: ItemArr fields (status, billId, memId, ...) */
    public static final Map<String, JsonObject> cells = new LinkedHashMap<>();
    /** bookings by billId */
    public static final Map<String, JsonObject> bills = new LinkedHashMap<>();

    private static int seq = 1000;

    public static synchronized void reset() {
        tokens.clear();
        expired.clear();
        accounts.clear();
        configs.clear();
        members.clear();
        levels.clear();
        staff.clear();
        deskTypes.clear();
        desks.clear();
        slots.clear();
        cells.clear();
        bills.clear();
        CoreRoutes.seed();
        ReserveRoutes.seed();
        PayRoutes.seed();
        MemberRoutes.seed();
        SettingRoutes.seed();
    }

    /** A new id, unique in this JVM. */
    public static synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public static String cellKey(String date, String deskId, String begin) {
        return date + "|" + deskId + "|" + begin;
    }

    /** Signs an account in and returns its new token. */
    public static synchronized String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /** Drops a token, as when a sign-in expires. */
    public static synchronized void expire(String token) {
        JsonObject account = tokens.remove(token);
        if (account != null) {
            expired.put(token, account);
        }
    }

    public static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}

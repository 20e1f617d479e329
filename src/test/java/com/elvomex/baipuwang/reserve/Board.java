package com.elvomex.baipuwang.reserve;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.utils.DateTimeUtil;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the reservation tests: opening the board as ReserveFragment opens it, finding its
 * cells, and bookings put straight into the stub (a booking is made through ReservePayActivity).
 */
final class Board {
    static String date(int index) {
        return DateTimeUtil.getPeroidTime().get(index).getAllDate();
    }

    /** Starts ReserveHomeItemActivity with the extras ReserveFragment sets and waits for its board. */
    static ReserveHomeItemActivity open(int typeIndex, int dateIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date(dateIndex));
        map.put("merchantId", ImpParamLoading.shopBean.getMerchantId());
        List<ReserveHomeBean> types = RetrofitService.getApiService().getBookingHome(map).blockingFirst()
                .getData(new TypeToken<List<ReserveHomeBean>>() {}.getType());
        ReserveHomeBean bean = types.get(typeIndex);
        bean.setPostion(typeIndex);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveHomeItemActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("postion", dateIndex);
        ReserveHomeItemActivity activity = Robolectric.buildActivity(ReserveHomeItemActivity.class, intent).setup().get();
        StubSession.waitFor(() -> !cells(activity).isEmpty());
        return activity;
    }

    /** The board's cell views (their tag is the cell). */
    static List<View> cells(ReserveHomeItemActivity activity) {
        List<View> out = new ArrayList<>();
        collect(activity.findViewById(R.id.content_container), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getTag() instanceof GetBookingBoardBean.ItemArr) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static View cell(ReserveHomeItemActivity activity, String deskName, String begin) {
        for (View v : cells(activity)) {
            GetBookingBoardBean.ItemArr item = (GetBookingBoardBean.ItemArr) v.getTag();
            if (item.getDeskName().equals(deskName) && item.getBusinessBegins().equals(begin)) {
                return v;
            }
        }
        throw new AssertionError("no cell " + deskName + " " + begin);
    }

    static String text(ReserveHomeItemActivity activity, String deskName, String begin) {
        return ((TextView) cell(activity, deskName, begin)).getText().toString();
    }

    static void click(ReserveHomeItemActivity activity, String deskName, String begin) {
        cell(activity, deskName, begin).performClick();
        StubSession.idle();
    }

    /** Clicks a booked cell and waits for the member lookup it starts (its answer fills tv_phone). */
    static void clickBooked(ReserveHomeItemActivity activity, String deskName, String begin) {
        TextView phone = activity.findViewById(R.id.tv_phone);
        phone.setText("");
        click(activity, deskName, begin);
        StubSession.waitFor(() -> phone.length() > 0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A booking of one desk's slots (status 5 booked, 4 paid), as the pay screens leave it in the stub. */
    static String book(String date, String deskId, int status, String memId, String memName, String mobile, String... begins) {
        synchronized (StubData.class) {
            JsonObject desk = StubData.find(StubData.desks, "deskId", deskId);
            String billId = StubData.nextId();
            JsonArray keys = new JsonArray();
            for (String begin : begins) {
                String key = StubData.cellKey(date, deskId, begin);
                keys.add(key);
                JsonObject cell = new JsonObject();
                cell.addProperty("status", status);
                cell.addProperty("billId", billId);
                cell.addProperty("billCode", "YD" + billId);
                cell.addProperty("memId", memId);
                cell.addProperty("memName", memName);
                cell.addProperty("mobile", mobile);
                cell.addProperty("deskId", deskId);
                cell.addProperty("deskName", desk.get("deskName").getAsString());
                cell.addProperty("businessBegins", begin);
                cell.addProperty("businessEnds", String.format("%02d:00", Integer.parseInt(begin.substring(0, 2)) + 1));
                cell.addProperty("bookingDate", date);
                cell.addProperty("remark", "");
                StubData.cells.put(key, cell);
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("billId", billId);
            bill.addProperty("billCode", "YD" + billId);
            bill.addProperty("memId", memId);
            bill.addProperty("memName", memName);
            bill.addProperty("mobile", mobile);
            bill.addProperty("remark", "");
            bill.addProperty("bookingDate", date);
            bill.addProperty("status", status);
            bill.add("keys", keys);
            StubData.bills.put(billId, bill);
            return billId;
        }
    }
}

/*
 * Drives ReserveHomeItemActivity and the booking calls for the reservation and pay tests. open
 * fetches the categories for a date with getBookingHome, hands one of them to the activity, and
 * waits until cells appear. The cell lookups then walk the view tree for views tagged with
 * GetBookingBoardBean.ItemArr and match them by desk name and start time. book prices slots
 * through bookingCalculate and stores them through bookingInsert, blocking on each call. The tests
 * therefore book before opening the board, or make the board reload afterwards.
 */
package com.elvomex.baipuwang.reserve;

import android.app.Activity;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers for the reservation and pay tests: opening the board as ReserveFragment opens it (type 0
 * 羽毛球场: desks 1号场 101, 2号场 102, 3号场 103 at 60 a slot, 09:00 to 14:00), finding its cells,
 * and bookings made through the stub's bookingCalculate and bookingInsert as the pay screen makes them.
 */
public final class Board {
    public static String date(int index) {
        // Dates come from DateTimeUtil.getPeroidTime, and the tests treat index 0 as today.
        return DateTimeUtil.getPeroidTime().get(index).getAllDate();
    }

    /** Starts ReserveHomeItemActivity with the extras ReserveFragment sets and waits for its board. */
    public static ReserveHomeItemActivity open(int typeIndex, int dateIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date(dateIndex));
        map.put("merchantId", ImpParamLoading.shopBean.getMerchantId());
        List<ReserveHomeBean> types = RetrofitService.getApiService().getBookingHome(map).blockingFirst()
                .getData(new TypeToken<List<ReserveHomeBean>>() {}.getType());
        ReserveHomeBean bean = types.get(typeIndex);
        // The category position goes on the bean, while the date position travels as the extra
        // postion.
        bean.setPostion(typeIndex);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveHomeItemActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("postion", dateIndex);
        ReserveHomeItemActivity activity = Robolectric.buildActivity(ReserveHomeItemActivity.class, intent).setup().get();
        // The board loads after setup, so open returns only once at least one cell view exists.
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
        // A view tagged with a cell is taken whole without looking inside it; other groups are
        // searched depth first, so cells come back in layout order.
        if (v.getTag() instanceof GetBookingBoardBean.ItemArr) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static View cell(ReserveHomeItemActivity activity, String deskName, String begin) {
        for (View v : cells(activity)) {
            GetBookingBoardBean.ItemArr item = (GetBookingBoardBean.ItemArr) v.getTag();
            if (item.getDeskName().equals(deskName) && item.getBusinessBegins().equals(begin)) {
                return v;
            }
        }
        // A missing cell fails the test at once, naming the desk and the time.
        throw new AssertionError("no cell " + deskName + " " + begin);
    }

    public static int status(ReserveHomeItemActivity activity, String deskName, String begin) {
        // The status is read from the tag, so it reflects the board's last load, not StubData.
        return ((GetBookingBoardBean.ItemArr) cell(activity, deskName, begin).getTag()).getStatus();
    }

    static String text(ReserveHomeItemActivity activity, String deskName, String begin) {
        // The cell view itself is a TextView whose text is its label, such as 空闲, or 已预订 with the
        // booker's name.
        return ((TextView) cell(activity, deskName, begin)).getText().toString();
    }

    public static void click(ReserveHomeItemActivity activity, String deskName, String begin) {
        cell(activity, deskName, begin).performClick();
        StubSession.idle();
    }

    /** Clicks a booked cell and waits for the member lookup it starts (its answer fills tv_phone). */
    static void clickBooked(ReserveHomeItemActivity activity, String deskName, String begin) {
        TextView phone = activity.findViewById(R.id.tv_phone);
        // Clearing tv_phone first makes the wait below see the new lookup's answer and not an
        // earlier one.
        phone.setText("");
        click(activity, deskName, begin);
        StubSession.waitFor(() -> phone.length() > 0);
    }

    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StubSession.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, which covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Books slots of one desk for the booker: unpaid (5), or paid in cash (4). */
    public static void book(String date, String deskId, boolean paid, String memId, String memName, String mobile, String... begins) {
        StringBuilder list = new StringBuilder();
        for (String begin : begins) {
            // Each start time becomes one list entry, joined by commas: two begins give two
            // objects in list.
            list.append(list.length() > 0 ? "," : "").append(String.format(
                    "{\"bookingDate\":\"%s\",\"businessBegins\":\"%s\",\"deskId\":\"%s\"}", date, begin, deskId));
        }
        String body = String.format("{\"bookingDate\":\"%s\",\"memId\":\"%s\",\"memName\":\"%s\",\"mobile\":\"%s\",\"list\":[%s]}",
                date, memId, memName, mobile, list);
        // bookingCalculate returns the priced slots, and their list is passed on unchanged as
        // roomOrderLogs.
        JsonObject priced = (JsonObject) RetrofitService.getApiService().bookingCalculate(json(body)).blockingFirst().getData();
        JsonObject insert = new JsonObject();
        insert.add("roomOrderLogs", priced.get("list"));
        // A paid booking adds an income with payTypeId 001, which leaves the slots paid (4);
        // without it they stay unpaid (5).
        if (paid) {
            insert.add("roomOrderBillIncome", JsonParser.parseString("{\"payTypeId\":\"001\"}"));
        }
        RetrofitService.getApiService().bookingInsert(json(insert.toString())).blockingFirst();
    }

    private static RequestBody json(String text) {
        // Wraps the text as a JSON request body for the two booking calls.
        return RequestBody.create(MediaType.parse("application/json"), text);
    }
}

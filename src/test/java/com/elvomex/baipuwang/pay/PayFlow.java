package com.elvomex.baipuwang.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.BookingCalculateBean;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReservePayActivity;
import com.elvomex.baipuwang.utils.DateTimeUtil;
import com.elvomex.stubserver.StubData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers for the pay tests: the board opened as ReserveFragment opens it (today, 羽毛球场:
 * desks 1号场 101, 2号场 102, 3号场 103 at 60 a slot), ReservePayActivity opened from it, and
 * bookings made through the stub's bookingCalculate and bookingInsert.
 */
final class PayFlow {
    static final String DATE = DateTimeUtil.getPeroidTime().get(0).getAllDate();

    /** Books slots of one desk the way ReservePayActivity's booking mode does. */
    static void book(String memId, String memName, String deskId, String... begins) {
        StringBuilder list = new StringBuilder();
        for (String begin : begins) {
            list.append(list.length() > 0 ? "," : "").append(String.format(
                    "{\"bookingDate\":\"%s\",\"businessBegins\":\"%s\",\"deskId\":\"%s\"}", DATE, begin, deskId));
        }
        String body = String.format("{\"bookingDate\":\"%s\",\"deskTypeId\":\"1\",\"memId\":\"%s\",\"memName\":\"%s\",\"list\":[%s]}",
                DATE, memId, memName, list);
        BookingCalculateBean priced = RetrofitService.getApiService().bookingCalculate(json(body))
                .blockingFirst().getData(BookingCalculateBean.class);
        BookingCalculateBean insert = new BookingCalculateBean();
        insert.setList(priced.getList());
        insert.setRoomOrderLogs(priced.getList());
        RetrofitService.getApiService().bookingInsert(json(new Gson().toJson(insert))).blockingFirst();
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    static ReserveHomeItemActivity openBoard() {
        Map<String, Object> map = new HashMap<>();
        map.put("date", DATE);
        map.put("merchantId", ImpParamLoading.shopBean.getMerchantId());
        List<ReserveHomeBean> types = RetrofitService.getApiService().getBookingHome(map).blockingFirst()
                .getData(new TypeToken<List<ReserveHomeBean>>() {}.getType());
        ReserveHomeBean bean = types.get(0);
        bean.setPostion(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveHomeItemActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("postion", 0);
        ReserveHomeItemActivity board = Robolectric.buildActivity(ReserveHomeItemActivity.class, intent).setup().get();
        StubSession.waitFor(() -> cell(board, "1号场", "09:00") != null);
        return board;
    }

    /** The board's cell view of a desk and slot (its tag is the cell), or null. */
    static View cell(ReserveHomeItemActivity board, String deskName, String begin) {
        return find(board.findViewById(R.id.content_container), deskName, begin);
    }

    private static View find(View v, String deskName, String begin) {
        if (v.getTag() instanceof GetBookingBoardBean.ItemArr) {
            GetBookingBoardBean.ItemArr item = (GetBookingBoardBean.ItemArr) v.getTag();
            return deskName.equals(item.getDeskName()) && begin.equals(item.getBusinessBegins()) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), deskName, begin);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int status(ReserveHomeItemActivity board, String deskName, String begin) {
        return ((GetBookingBoardBean.ItemArr) cell(board, deskName, begin).getTag()).getStatus();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StubSession.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Selects a cell of the board, then 收款 (or 下单): the pay screen started with the board's Intent. */
    static ReservePayActivity open(ReserveHomeItemActivity board, String deskName, String begin, int button) {
        cell(board, deskName, begin).performClick();
        StubSession.idle();
        click(board, button);
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertEquals(ReservePayActivity.class.getName(), intent.getComponent().getClassName());
        ReservePayActivity pay = Robolectric.buildActivity(ReservePayActivity.class, intent).setup().get();
        StubSession.idle();
        return pay;
    }

    /** Waits for the pay screen to close and hands its result back to the board, which reloads. */
    static int close(ReserveHomeItemActivity board, ReservePayActivity pay) {
        StubSession.waitFor(pay::isFinishing);
        int code = shadowOf(pay).getResultCode();
        shadowOf(board).receiveResult(pay.getIntent(), code, shadowOf(pay).getResultIntent());
        return code;
    }

    /** A cell's status in the stub (0 when free). */
    static int stubStatus(String deskId, String begin) {
        synchronized (StubData.class) {
            JsonObject cell = StubData.cells.get(StubData.cellKey(DATE, deskId, begin));
            return cell == null ? 0 : cell.get("status").getAsInt();
        }
    }

    static JsonObject bill(String deskId, String begin) {
        synchronized (StubData.class) {
            return StubData.bills.get(StubData.cells.get(StubData.cellKey(DATE, deskId, begin)).get("billId").getAsString());
        }
    }

    static double money(String memId) {
        synchronized (StubData.class) {
            return StubData.find(StubData.members, "memId", memId).get("money").getAsDouble();
        }
    }
}

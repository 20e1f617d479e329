/*
 * Exercises the booking board: opening it on a given category and date, switching category and
 * date through its two strips, selecting cells, and the actions the bottom buttons offer for free,
 * locked and booked cells. Bookings are made with Board.book before the board is opened. The
 * results of child screens are handed back by hand with receiveResult, after which the board
 * reloads and the tests wait for the changed cell labels. Several tests read StubData directly to
 * check what a request stored.
 */
package com.elvomex.baipuwang.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.ui.activity.ReserveHCActivity;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReserveInfoDetailActivity;
import com.elvomex.baipuwang.ui.activity.ReserveSubmitUpdateActivity;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The board (ReserveHomeItemActivity) and the screens it opens (a new booking: pay.BookingFormTest). */
@RunWith(RobolectricTestRunner.class)
public class ReserveBoardTest {
    /**
     * Today's date from the board's date list, used for every booking that must appear on the
     * default board.
     */
    private final String today = Board.date(0);

    @Before
    public void setUp() {
        StubSession.signIn();
    }

    @After
    public void tearDown() {
        StubSession.idle();
    }

    private static View item(ReserveHomeItemActivity a, int stripId, int position) {
        // Only a bound holder has a view, so this is null until the strip has laid out that
        // position.
        RecyclerView.ViewHolder holder = ((RecyclerView) a.findViewById(stripId)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String date(ReserveHomeItemActivity a) {
        // All cells of a board share one booking date, so the first cell's date tells which date
        // the board shows.
        return ((GetBookingBoardBean.ItemArr) Board.cells(a).get(0).getTag()).getBookingDate();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Presses the positive button of the latest AlertDialog, the confirmation that the unlock,
     * cancel and release actions show.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static List<String> texts(View v, List<String> out) {
        // A TextView is collected and not searched further; groups are walked depth first, so the
        // texts come in layout order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void boardOpensOnTheHandedInCategoryAndDateAndFollowsBothStrips() {
        // The booking is for date index 2 on desk 201, so it lands on the category 1 board opened
        // below.
        Board.book(Board.date(2), "201", false, "散客", "李四", "13800000001", "10:00");
        ReserveHomeItemActivity a = Board.open(1, 2);
        // desks across the top, slots down the side, a cell for each desk and slot
        assertEquals(12, Board.cells(a).size());
        assertTrue(texts(a.findViewById(R.id.content_container), new ArrayList<>())
                .containsAll(List.of("1号台", "2号台", "09:00-10:00", "14:00-15:00")));
        assertEquals(Board.date(2), date(a));
        // A booked cell shows 已预订 with the booker's name on a second line.
        assertEquals("已预订\n李四", Board.text(a, "1号台", "10:00"));
        assertEquals("空闲", Board.text(a, "2号台", "10:00"));
        StubSession.waitFor(() -> item(a, R.id.recycler, 1) != null);
        // The category strip marks the handed-in position 1 as selected.
        assertTrue(item(a, R.id.recycler, 1).isSelected());

        item(a, R.id.recycler, 0).performClick();
        // Category 0 has three desks and the same six slots, so 3 times 6 gives 18.
        StubSession.waitFor(() -> Board.cells(a).size() == 18);
        assertEquals("空闲", Board.text(a, "3号场", "14:00"));

        int p = ((LinearLayoutManager) ((RecyclerView) a.findViewById(R.id.date_recycler)).getLayoutManager())
                .findFirstVisibleItemPosition();
        // The date must differ from the one shown, index 2: a first visible position of 2 gives 3,
        // and any other p is used as it is.
        int other = p == 2 ? p + 1 : p;
        item(a, R.id.date_recycler, other).performClick();
        StubSession.waitFor(() -> date(a).equals(Board.date(other)));
        // Changing the date keeps the category, so the count stays at 18.
        assertEquals(18, Board.cells(a).size());
    }

    @Test
    public void selectionGathersFreeCellsAndKeepsOneStatusAndOneBill() {
        // 李四's two slots share one bill and 王五's slot has another; the selection checks below rely
        // on that.
        Board.book(today, "103", false, "散客", "李四", "13800000001", "09:00", "10:00");
        Board.book(today, "103", false, "散客", "王五", "13800000002", "11:00");
        ReserveHomeItemActivity a = Board.open(0, 0);
        Board.click(a, "1号场", "09:00");
        Board.click(a, "2号场", "10:00");
        // tvv_count shows how many cells are selected, and recycler_click lists them.
        assertEquals("2", Board.text(a, R.id.tvv_count));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_click)).getAdapter().getItemCount());
        assertTrue(Board.cell(a, "1号场", "09:00").isSelected());
        assertTrue(shown(a, R.id.ll_ck) && shown(a, R.id.to_push_order) && shown(a, R.id.tv_sc));
        assertFalse(shown(a, R.id.ll_lable) || shown(a, R.id.tv_qx));

        // a booked cell drops the free ones
        Board.clickBooked(a, "3号场", "09:00");
        assertEquals("1", Board.text(a, R.id.tvv_count));
        assertFalse(Board.cell(a, "1号场", "09:00").isSelected());
        assertTrue(Board.cell(a, "3号场", "09:00").isSelected());
        // With a booked cell selected, the buttons for a bill show. tv_sf stays hidden because
        // this booking is unpaid, whereas the paid booking in the next test shows it.
        assertTrue(shown(a, R.id.tv_xg) && shown(a, R.id.tv_hc) && shown(a, R.id.tv_qx)
                && shown(a, R.id.tv_xq) && shown(a, R.id.to_push_order_pay));
        assertFalse(shown(a, R.id.to_push_order) || shown(a, R.id.tv_sc) || shown(a, R.id.tv_sf));
        // a cell of the same bill joins; one of another bill replaces them
        Board.clickBooked(a, "3号场", "10:00");
        // 3号场 10:00 is on 李四's bill too, so it joins the selection.
        assertEquals("2", Board.text(a, R.id.tvv_count));
        // 3号场 11:00 is on 王五's bill, so it replaces both of 李四's slots and the count falls back to
        // 1.
        Board.clickBooked(a, "3号场", "11:00");
        assertEquals("1", Board.text(a, R.id.tvv_count));
        assertFalse(Board.cell(a, "3号场", "09:00").isSelected());
        // a second click leaves the cell: nothing selected, the default buttons are back
        Board.click(a, "3号场", "11:00");
        assertFalse(shown(a, R.id.ll_ck) || shown(a, R.id.tv_qx));
        assertTrue(shown(a, R.id.ll_lable) && shown(a, R.id.to_push_order));

        // 清除 empties the selection and the board loses its highlight
        Board.click(a, "1号场", "12:00");
        a.findViewById(R.id.tv_qc).performClick();
        // The click is not followed by an idle, so the result is awaited instead of read at once.
        StubSession.waitFor(() -> !Board.cell(a, "1号场", "12:00").isSelected());
        assertEquals("0", Board.text(a, R.id.tvv_count));
        assertFalse(shown(a, R.id.ll_ck));
    }

    @Test
    public void lockUnlockCancelAndReleaseChangeTheBoard() {
        Board.book(today, "102", false, "散客", "李四", "13800000001", "09:00");
        // 李四's unpaid slot on 2号场 is cancelled below, and 王五's paid slot on 3号场 is released.
        Board.book(today, "103", true, "散客", "王五", "13800000002", "09:00");
        ReserveHomeItemActivity a = Board.open(0, 0);
        Board.click(a, "1号场", "09:00");
        Board.press(a, R.id.tv_sc);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("比赛");
        // The remark 比赛 typed into et_content is stored with the locked cell, as the StubData
        // check below shows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubSession.waitFor(() -> Board.text(a, "1号场", "09:00").equals("锁定"));
        assertEquals("锁场成功", ShadowToast.getTextOfLatestToast());
        assertEquals("比赛", StubData.cells.get(StubData.cellKey(today, "101", "09:00")).get("remark").getAsString());

        Board.click(a, "1号场", "09:00");
        // A locked cell offers tv_js, which unlocks it after the confirmation.
        assertTrue(shown(a, R.id.tv_js));
        Board.press(a, R.id.tv_js);
        confirm();
        StubSession.waitFor(() -> Board.text(a, "1号场", "09:00").equals("空闲"));
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());

        Board.clickBooked(a, "2号场", "09:00");
        Board.press(a, R.id.tv_qx);
        confirm();
        StubSession.waitFor(() -> Board.text(a, "2号场", "09:00").equals("空闲"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        Board.clickBooked(a, "3号场", "09:00");
        // tv_sf shows only here, for the booking made with paid set to true.
        assertTrue(shown(a, R.id.tv_sf));
        Board.press(a, R.id.tv_sf);
        confirm();
        StubSession.waitFor(() -> Board.text(a, "3号场", "09:00").equals("空闲"));
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedSlotShowsItsMember() {
        // Books as the first member in StubData, so the details shown can be compared with that
        // record.
        JsonObject m = StubData.members.get(0);
        Board.book(today, "101", false, m.get("memId").getAsString(), m.get("memName").getAsString(),
                m.get("mobile").getAsString(), "09:00");
        ReserveHomeItemActivity a = Board.open(0, 0);
        View root = a.getWindow().getDecorView();
        Board.click(a, "1号场", "09:00");
        // The member lookup fills these lines after the click, so the card line is awaited before
        // the rest are read.
        StubSession.waitFor(() -> Board.text(root, R.id.tv_card).startsWith("卡号："));
        assertTrue(shown(a, R.id.ll_mem));
        assertEquals("姓名：" + m.get("memName").getAsString(), Board.text(root, R.id.tv_name));
        assertEquals("手机号：" + m.get("mobile").getAsString(), Board.text(root, R.id.tv_phone));
        assertEquals("卡号：" + m.get("memCardNo").getAsString(), Board.text(root, R.id.tv_card));

        Board.click(a, "2号场", "09:00");
        // A free cell hides the member panel.
        assertFalse(shown(a, R.id.ll_mem));
    }

    @Test
    public void modifyChangeOfDeskAndDetailShowOnTheBoard() {
        Board.book(today, "101", false, "散客", "李四", "13800000001", "09:00", "10:00");
        ReserveHomeItemActivity a = Board.open(0, 0);
        Board.clickBooked(a, "1号场", "09:00");
        Board.press(a, R.id.tv_xg);
        Intent edit = shadowOf(a).getNextStartedActivity();
        ReserveSubmitUpdateActivity u = Robolectric.buildActivity(ReserveSubmitUpdateActivity.class, edit).setup().get();
        // The edit screen opens with the booking's current name.
        assertEquals("李四", Board.text(u.getWindow().getDecorView(), R.id.et_name));
        ((EditText) u.findViewById(R.id.et_name)).setText("王五");
        Board.press(u, R.id.tv_save);
        StubSession.waitFor(u::isFinishing);
        // RESULT_CANCELED is handed back, yet the board still reloads and shows the new name.
        shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, null);
        // Both slots of the bill take the new name, so 10:00 is checked although 09:00 was the
        // cell selected.
        StubSession.waitFor(() -> Board.text(a, "1号场", "10:00").equals("已预订\n王五"));

        Board.clickBooked(a, "1号场", "09:00");
        Board.clickBooked(a, "1号场", "10:00");
        Board.press(a, R.id.tv_hc);
        Intent hc = shadowOf(a).getNextStartedActivity();
        ReserveHCActivity h = Robolectric.buildActivity(ReserveHCActivity.class, hc).setup().get();
        ListView desks = h.findViewById(R.id.lv_desk);
        // The desk list starts with 2号场, which the click below picks.
        assertEquals("2号场", desks.getAdapter().getItem(0));
        desks.performItemClick(null, 0, 0);
        StubSession.waitFor(h::isFinishing);
        shadowOf(a).receiveResult(hc, Activity.RESULT_CANCELED, null);
        StubSession.waitFor(() -> Board.text(a, "2号场", "10:00").equals("已预订\n王五"));
        assertEquals("已预订\n王五", Board.text(a, "2号场", "09:00"));
        // Both slots of the bill moved to 2号场, leaving 1号场 free.
        assertEquals("空闲", Board.text(a, "1号场", "09:00"));

        Board.clickBooked(a, "2号场", "09:00");
        Board.press(a, R.id.tv_xq);
        Intent xq = shadowOf(a).getNextStartedActivity();
        // The detail screen is started with type 2.
        assertEquals("2", xq.getStringExtra("type"));
        ReserveInfoDetailActivity info = Robolectric.buildActivity(ReserveInfoDetailActivity.class, xq).setup().get();
        View root = info.getWindow().getDecorView();
        // Two slots at 60 give a 合计 of 120.0, and the recycler lists both of them.
        StubSession.waitFor(() -> Board.text(root, R.id.tv_total).equals("合计：¥ 120.0"));
        assertEquals("预订人：王五", Board.text(root, R.id.tv_mem_name));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // after a child screen came back, leaving the board asks ReserveFragment to reload
        Board.press(a, R.id.left_back);
        assertEquals(777, shadowOf(a).getResultCode());
    }
}

/*
 * Tests a new booking made from the reservation board with ReservePayActivity. The form checks its
 * input, gets a member back from MemberManagerActivity in pick mode, books the slots, and in
 * booking mode pays for them on a second "ydpay" form. The board, form and pay screens are built
 * by hand from the intents that the previous screen started. Their results are passed back by
 * PayFlow.close or receiveResult, and the board's slot statuses and the stub's cells and bills are
 * then checked.
 */
package com.elvomex.baipuwang.pay;

import static com.elvomex.baipuwang.reserve.Board.press;
import static com.elvomex.baipuwang.reserve.Board.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.MemberBean;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.reserve.Board;
import com.elvomex.baipuwang.ui.activity.MemberManagerActivity;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReservePayActivity;
import com.elvomex.baipuwang.utils.ConstUtils;
import com.elvomex.baipuwang.widget.view.SwitchButton;
import com.elvomex.stubserver.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A new booking from the board (下单), booked and paid at once, and the form's pickers. */
@RunWith(RobolectricTestRunner.class)
public class BookingFormTest {
    @Before
    public void setUp() {
        StubSession.signIn();
    }

    @After
    public void tearDown() {
        StubSession.idle();
    }

    @Test
    public void newBookingForAPickedMember() {
        ReserveHomeItemActivity board = Board.open(0, 0);
        // With no slot selected, pressing order toasts and starts nothing.
        press(board, R.id.to_push_order);
        assertEquals("请点击选择场次", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(board).getNextStartedActivity());
        Board.click(board, "3号场", "11:00");
        ReservePayActivity form = PayFlow.open(board, "3号场", "12:00", R.id.to_push_order);
        Intent intent = form.getIntent();
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals(PayFlow.DATE, intent.getStringExtra("time"));
        // The form receives the date, type "2", the board's ReserveHomeBean and the two selected
        // slots: 11:00 from the click and 12:00 from PayFlow.open.
        assertEquals("1", ((ReserveHomeBean) intent.getSerializableExtra("homeBean")).getTypeId());
        List<GetBookingBoardBean.ItemArr> bean = (List<GetBookingBoardBean.ItemArr>) intent.getSerializableExtra("bean");
        assertEquals(2, bean.size());
        assertEquals("12:00", bean.get(1).getBusinessBegins());

        // no name: nothing is sent
        press(form, R.id.tv_reserve_confirm_yd);
        assertEquals("请输入预订人", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The stub cell for 11:00 still has status 0, so nothing was booked.
        assertEquals(0, PayFlow.stubStatus("103", "11:00"));

        // the member is picked in the member list
        press(form, R.id.tv_sel_member);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // Picking a member starts MemberManagerActivity for result 111 with the int extra type 3,
        // the pick mode that MemberListTest covers.
        assertEquals(111, pick.requestCode);
        assertEquals(3, pick.intent.getIntExtra("type", 0));
        MemberManagerActivity members = Robolectric.buildActivity(MemberManagerActivity.class, pick.intent).setup().get();
        ListView list = members.findViewById(R.id.lv_member);
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The test searches for the row whose item text starts with 张三. If no row matches, getItem
        // runs past the end and the test fails.
        int row = 0;
        while (!list.getAdapter().getItem(row).toString().startsWith("张三")) {
            row++;
        }
        // A real row view is passed here, unlike Screens.tapRow.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        StubSession.idle();
        assertTrue(members.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("张三", text(form, R.id.et_reserve_name));
        assertEquals("13800000001", text(form, R.id.et_phone));
        // The arrival time shows the date and the first selected slot's start time.
        assertEquals(PayFlow.DATE + " 11:00", text(form, R.id.tv_yd_day));

        press(form, R.id.tv_reserve_confirm_yd);
        // Confirming with a name finishes the form with result 555, which PayFlow.close hands to
        // the board.
        assertEquals(555, PayFlow.close(board, form));
        synchronized (StubData.class) {
            // The booked 12:00 cell now names member M1, whose name was filled in from the picked
            // member.
            assertEquals("M1", StubData.cells.get(StubData.cellKey(PayFlow.DATE, "103", "12:00")).get("memId").getAsString());
        }
        // After the result, both booked slots show status 5 on the board.
        StubSession.waitFor(() -> Board.status(board, "3号场", "11:00") == 5 && Board.status(board, "3号场", "12:00") == 5);
    }

    /** 确认 in booking mode books the slots and pays for them on the "ydpay" screen. */
    @Test
    public void confirmBooksAndPaysAtOnce() {
        ReserveHomeItemActivity board = Board.open(0, 0);
        Board.click(board, "2号场", "12:00");
        ReservePayActivity form = PayFlow.open(board, "2号场", "13:00", R.id.to_push_order);
        press(form, R.id.tv_reserve_confirm);
        assertEquals("请输入预订人", ShadowToast.getTextOfLatestToast());
        // As in the booking path, no name means the form starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        press(form, R.id.tv_sel_sc);
        ((EditText) form.findViewById(R.id.et_reserve_name)).setText("李雷");

        press(form, R.id.tv_reserve_confirm);
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("ydpay", next.intent.getStringExtra("type"));
        // With no member picked, the pay form receives a MemberBean whose memId is 散客.
        assertEquals("散客", ((MemberBean) next.intent.getSerializableExtra("memberBean")).getMemId());
        ReservePayActivity ydpay = Robolectric.buildActivity(ReservePayActivity.class, next.intent).setup().get();
        // In "ydpay" mode the booking-only confirm button is hidden.
        assertEquals(View.GONE, ydpay.findViewById(R.id.tv_reserve_confirm_yd).getVisibility());
        // The total fills in after a request, so the test waits for 120.0 before paying.
        StubSession.waitFor(() -> text(ydpay, R.id.tv_zj).equals("120.0"));
        press(ydpay, R.id.tv_reserve_confirm);
        // Choosing cash in the pay dialog completes the payment, and the form then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.l_cash).performClick();

        assertEquals(555, PayFlow.close(form, ydpay));
        assertTrue(form.isFinishing());
        assertEquals(555, shadowOf(form).getResultCode());
        // Robolectric keeps one request code per started component, and the form's own start of
        // ReservePayActivity replaced the board's 112: the board gets its result directly.
        shadowOf(board).callOnActivityResult(112, 555, null);
        // The paid slots show status 4, and the stub bill for 13:00 records the payment type
        // "001".
        StubSession.waitFor(() -> Board.status(board, "2号场", "12:00") == 4 && Board.status(board, "2号场", "13:00") == 4);
        assertEquals("001", PayFlow.bill("102", "13:00").get("payTypeId").getAsString());
    }

    @Test
    public void pickersSetTheirFields() {
        ReserveHomeItemActivity board = Board.open(0, 0);
        ReservePayActivity form = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order);

        // arrival date and time
        press(form, R.id.tv_yd_day);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wheel_year, R.id.wheel_month, R.id.wheel_day, R.id.wheel_hour, R.id.wheel_minute};
        NumberPicker year = picker.findViewById(R.id.wheel_year);
        // Moving the year by one makes the picked value differ from the default, so the test shows
        // that the field really changed.
        year.setValue(year.getValue() + 1);
        int[] v = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            // All five wheels are read after the change, because the expected text is built from
            // them before OK is pressed.
            v[i] = ((NumberPicker) picker.findViewById(wheels[i])).getValue();
        }
        picker.findViewById(R.id.picker_ok).performClick();
        StubSession.idle();
        // The field must match ConstUtils.getTimeHour formatting of exactly the values the wheels
        // showed.
        assertEquals(ConstUtils.getTimeHour(v[0], v[1], v[2], v[3], v[4], false), text(form, R.id.tv_yd_day));

        // the end date of a booking over several days
        ((SwitchButton) form.findViewById(R.id.cb_multiple)).toggle();
        StubSession.idle();
        // Turning on the multi-day switch shows the end-date row that tv_reserve_sel_time belongs
        // to.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_multiple_time).getVisibility());
        press(form, R.id.tv_reserve_sel_time);
        picker = ShadowDialog.getLatestDialog();
        year = picker.findViewById(R.id.wheel_year);
        year.setValue(year.getValue() + 2);
        // The expected end date is formatted with ConstUtils.getYMD from the wheels before OK
        // closes the picker.
        String picked = ConstUtils.getYMD(year.getValue(), ((NumberPicker) picker.findViewById(R.id.wheel_month)).getValue(),
                ((NumberPicker) picker.findViewById(R.id.wheel_day)).getValue());
        picker.findViewById(R.id.picker_ok).performClick();
        StubSession.idle();
        assertEquals(picked, text(form, R.id.tv_reserve_sel_time));
    }
}

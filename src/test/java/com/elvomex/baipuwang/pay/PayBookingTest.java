/*
 * Drives paying for a booking through the pay screen opened from the board, and checks both what
 * the screen shows and what StubData records afterwards. Each test books slots with PayFlow.book
 * and opens the board with Board.open. It then opens ReservePayActivity with PayFlow.open, picks a
 * way in the PayDialog, and hands the result back with PayFlow.close before it reads bills, cell
 * statuses and member money. setUp signs in before each test and tearDown idles the session after
 * it. The test that turns off the password check changes StubData's config and reloads
 * ImpParamLoading itself.
 */
package com.elvomex.baipuwang.pay;

import static com.elvomex.baipuwang.reserve.Board.press;
import static com.elvomex.baipuwang.reserve.Board.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.dialog.CommonInputDialog;
import com.elvomex.baipuwang.dialog.PayDialog;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.reserve.Board;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReservePayActivity;
import com.elvomex.stubserver.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Paying for a booking from the board (收款), from the member's balance too. */
@RunWith(RobolectricTestRunner.class)
public class PayBookingTest {
    @Before
    public void setUp() {
        StubSession.signIn(); // IsVerifyPwd "1"; 张三 M1 has 800 and password 123456
    }

    @After
    public void tearDown() {
        StubSession.idle();
    }

    @Test
    public void payForABookingMarksItsSlotsPaid() {
        PayFlow.book("M1", "张三", "101", "09:00", "10:00");
        ReserveHomeItemActivity board = Board.open(0, 0);
        ReservePayActivity pay = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order_pay);
        Intent intent = pay.getIntent();
        assertEquals("pay", intent.getStringExtra("type"));
        // The board passes the selected cells as the serializable bean list. Only the 09:00 cell
        // was clicked, yet both booked slots of the bill arrive, so the list has 2 entries.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("bean")).size());
        // the member of the booking, and the stub's price of both slots
        assertEquals("张三", text(pay, R.id.tv_name));
        assertEquals("金卡会员", text(pay, R.id.tv_levle));
        assertEquals("2012345678", text(pay, R.id.tv_kh));
        assertEquals("800.0", text(pay, R.id.tv_ye));
        // The total is filled in after a request, so the test waits for it: two slots at 60 each
        // give 120.0.
        StubSession.waitFor(() -> text(pay, R.id.tv_zj).equals("120.0"));

        // the discount takes at most 9 digits, and lowers the amount shown and asked for
        EditText discount = pay.findViewById(R.id.et_yh);
        // Ten digits exceed the nine-digit limit, so the field is emptied and a toast is shown
        // rather than the value being kept.
        discount.setText("1234567890");
        assertEquals("", discount.getText().toString());
        assertEquals("最多只能输入9位金额", ShadowToast.getTextOfLatestToast());
        discount.setText("20.5");
        // 120.0 minus 20.5 gives 99.50, shown here with two decimals, while the dialog below shows
        // 99.5.
        assertEquals("99.50", text(pay, R.id.tv_zj));
        assertEquals("¥ 99.50", text(pay, R.id.tv_dd_money));
        press(pay, R.id.tv_reserve_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayDialog);
        assertEquals("¥ 99.5", ((TextView) dialog.findViewById(R.id.tv_pay_money)).getText().toString());
        // The cash way is expected to store payTypeId 001 on the bill, as checked below.
        dialog.findViewById(R.id.l_cash).performClick();

        // close waits for the screen to finish and returns its result code; 555 is the code these
        // tests expect after a completed payment.
        assertEquals(555, PayFlow.close(board, pay));
        // Status 4 is the paid state Board.book uses. The board reloads only after close, so both
        // slots of the bill are awaited.
        StubSession.waitFor(() -> Board.status(board, "1号场", "09:00") == 4 && Board.status(board, "1号场", "10:00") == 4);
        assertEquals("001", PayFlow.bill("101", "09:00").get("payTypeId").getAsString());
        // The bill records the discounted 99.5, not the list price of 120.0.
        assertEquals(99.5, PayFlow.bill("101", "09:00").get("paidMoney").getAsDouble(), 0.001);
    }

    @Test
    public void eachPayWaySendsItsPayTypeId() {
        // ways and ids are parallel arrays: the i-th button of the dialog is expected to store the
        // i-th payTypeId.
        int[] ways = {R.id.l_card, R.id.l_weixin, R.id.l_zhifubao, R.id.l_other};
        String[] ids = {"004", "006", "005", "008"};
        String[] begins = {"09:00", "10:00", "11:00", "12:00"};
        for (String begin : begins) {
            // Each walk-in booking gets one slot of its own, so each pass of the loop pays a
            // separate bill on 2号场.
            PayFlow.book("散客", "散客", "102", begin);
        }
        ReserveHomeItemActivity board = Board.open(0, 0);
        for (int i = 0; i < ways.length; i++) {
            String begin = begins[i];
            ReservePayActivity pay = PayFlow.open(board, "2号场", begin, R.id.to_push_order_pay);
            // One slot at 60 gives 60.0.
            StubSession.waitFor(() -> text(pay, R.id.tv_zj).equals("60.0"));
            press(pay, R.id.tv_reserve_confirm);
            ShadowDialog.getLatestDialog().findViewById(ways[i]).performClick();
            assertEquals(555, PayFlow.close(board, pay));
            // begin is a fresh local on each pass, so the lambda can capture it.
            StubSession.waitFor(() -> Board.status(board, "2号场", begin) == 4);
            assertEquals(ids[i], PayFlow.bill("102", begin).get("payTypeId").getAsString());
        }
    }

    /** Waits for the price, then 确认 and 会员余额 in the pay dialog. */
    private static Dialog payFromBalance(ReservePayActivity pay, String total) {
        StubSession.waitFor(() -> text(pay, R.id.tv_zj).equals(total));
        press(pay, R.id.tv_reserve_confirm);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        // Whether a password dialog, a toast or an immediate charge follows depends on the config
        // and the member, so the caller inspects the latest dialog and toast itself.
        payDialog.findViewById(R.id.l_yue).performClick();
        // Idling lets the work posted by the click run before the caller looks at dialogs and
        // toasts.
        StubSession.idle();
        // The pay dialog is returned so a caller can check that it is still the latest dialog when
        // the balance is refused.
        return payDialog;
    }

    /**
     * Types the password into the dialog's et_input and confirms, then idles so the reply can be
     * handled.
     */
    private static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_input)).setText(password);
        dialog.findViewById(R.id.tv_confirm).performClick();
        StubSession.idle();
    }

    @Test
    public void balancePaymentAsksForTheMembersPassword() {
        PayFlow.book("M1", "张三", "101", "09:00", "10:00");
        ReserveHomeItemActivity board = Board.open(0, 0);
        ReservePayActivity pay = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order_pay);
        payFromBalance(pay, "120.0");
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof CommonInputDialog);

        enter(password, "000000");
        // A wrong password keeps the dialog open and charges nothing: the cell stays unpaid (5)
        // and 张三 keeps 800.
        StubSession.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(password.isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(5, PayFlow.stubStatus("101", "09:00"));
        assertEquals(800.0, PayFlow.money("M1"), 0.001);

        // The right password charges 120, so 800 minus 120 leaves 680, and the bill takes
        // payTypeId 002.
        enter(password, "123456");
        assertEquals(555, PayFlow.close(board, pay));
        assertEquals(680.0, PayFlow.money("M1"), 0.001);
        assertEquals("002", PayFlow.bill("101", "09:00").get("payTypeId").getAsString());
        // The board reloads after close, so the second slot of the same bill turns paid too.
        StubSession.waitFor(() -> Board.status(board, "1号场", "10:00") == 4);
    }

    @Test
    public void withoutPasswordCheckTheBalanceIsChargedAtOnce() {
        // The config is changed under StubData's class lock, the same lock every read in these
        // helpers takes.
        synchronized (StubData.class) {
            StubData.find(StubData.configs, "sysKey", "IsVerifyPwd").addProperty("sysValue", "0");
        }
        // Clearing menus and preloading again makes the app read the changed IsVerifyPwd; menus
        // turning non-null marks the reload as done.
        ImpParamLoading.menus = null;
        ImpParamLoading.preLoad();
        StubSession.waitFor(() -> ImpParamLoading.menus != null);
        PayFlow.book("M3", "王五", "101", "09:00"); // 王五 has 50, the slot costs 60
        PayFlow.book("M1", "张三", "102", "09:00");
        ReserveHomeItemActivity board = Board.open(0, 0);

        ReservePayActivity short50 = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order_pay);
        // The slot costs more than 王五's 50, so the balance is refused with a toast, no password
        // dialog appears and nothing is charged.
        payFromBalance(short50, "60.0");
        StubSession.waitFor(() -> "会员余额不足".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof CommonInputDialog);
        }
        assertEquals(50.0, PayFlow.money("M3"), 0.001);
        assertEquals(5, PayFlow.stubStatus("101", "09:00"));

        ReservePayActivity pay = PayFlow.open(board, "2号场", "09:00", R.id.to_push_order_pay);
        payFromBalance(pay, "60.0");
        // Without the check the balance is charged at once: 800 minus 60 leaves 740.
        assertEquals(555, PayFlow.close(board, pay));
        assertEquals(740.0, PayFlow.money("M1"), 0.001);
    }

    @Test
    public void walkInBookedAtTheCounterCannotPayFromBalance() {
        // Nothing is booked beforehand; the walk-in is booked through the form that to_push_order
        // opens.
        ReserveHomeItemActivity board = Board.open(0, 0);
        ReservePayActivity form = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order);
        // tv_sel_sc fills in 散客 as the booker.
        press(form, R.id.tv_sel_sc);
        assertEquals("散客", text(form, R.id.et_reserve_name));
        press(form, R.id.tv_reserve_confirm_yd);
        assertEquals(555, PayFlow.close(board, form));
        // Status 5 is unpaid, so the slot is booked but not yet paid.
        StubSession.waitFor(() -> Board.status(board, "1号场", "09:00") == 5);

        ReservePayActivity pay = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order_pay);
        assertEquals("散客", text(pay, R.id.tv_name));
        // A walk-in has no level, card number or balance, so those views are hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.tv_levle).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.tv_kh).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.tv_ye).getVisibility());
        Dialog payDialog = payFromBalance(pay, "60.0");
        assertEquals("散客无法使用余额支付", ShadowToast.getTextOfLatestToast());
        // The pay dialog is still the latest dialog, so no password dialog follows the refusal.
        assertSame(payDialog, ShadowDialog.getLatestDialog());
        assertEquals(5, PayFlow.stubStatus("101", "09:00"));
    }
}

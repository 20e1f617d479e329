/*
 * Tests paying by a scanned code from the pay dialog, where the outcome depends on the code's
 * prefix and on the merchant's lcswStatus. setUp books one slot at 60 for 张三, opens the board and
 * the pay screen, and confirms, which leaves the pay dialog in payDialog. scan answers the scanner
 * Intent that the app starts with a chosen code. The tests then read the trade PayRoutes records,
 * the bill and the cell status. The polling tests read the private saomaPay and its timer by
 * reflection, and they hold the StubData lock to keep replies back while the looper runs.
 */
package com.elvomex.baipuwang.pay;

import static com.elvomex.baipuwang.reserve.Board.press;
import static com.elvomex.baipuwang.reserve.Board.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.QuerMerchantBean;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.reserve.Board;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReservePayActivity;
import com.elvomex.stubserver.PayRoutes;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scan to pay (the stub: "13…" paid at once, "28…" paid at the next poll, "99…" refused). */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {
    /**
     * These fields are set anew by setUp for each test and shared by its helpers.
     */
    private ReserveHomeItemActivity board;
    private ReservePayActivity pay;
    private Dialog payDialog;

    @Before
    public void setUp() {
        StubSession.signIn(); // the merchant's lcswStatus is 10
        PayFlow.book("M1", "张三", "101", "09:00");
        board = Board.open(0, 0);
        pay = PayFlow.open(board, "1号场", "09:00", R.id.to_push_order_pay);
        // The total must be in before 确认: one slot at 60 gives 60.0.
        StubSession.waitFor(() -> text(pay, R.id.tv_zj).equals("60.0"));
        press(pay, R.id.tv_reserve_confirm);
        payDialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        StubSession.idle();
    }

    /** 扫码支付 opens the scanner (request 999); the scanner answers with the code. */
    private void scan(String code) {
        payDialog.findViewById(R.id.l_saoma).performClick();
        StubSession.idle();
        // The scanner start is only recorded, so the test answers it through receiveResult with
        // the same Intent.
        ShadowActivity.IntentForResult scanner = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(999, scanner.requestCode);
        // The code travels in CameraScan.SCAN_RESULT, the extra from which the scanner's result is
        // read.
        shadowOf(pay).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        StubSession.idle();
    }

    private static JsonObject trade() {
        synchronized (StubData.class) {
            // Takes the first trade PayRoutes holds, deep-copied so it can still be read after the
            // lock is released.
            return PayRoutes.trades.values().iterator().next().deepCopy();
        }
    }

    private static void merchantScanPay(int lcswStatus) {
        synchronized (StubData.class) {
            // With 0 the app answers 扫码支付 with a toast; with 10, as signIn sets it, the scanner
            // opens.
            StubData.merchant.addProperty("lcswStatus", lcswStatus);
        }
        // The merchant is fetched again into MyApp.merchantBean so that the app sees the changed
        // status.
        MyApp.merchantBean = RetrofitService.getApiService().queryMerchant().blockingFirst().getData(QuerMerchantBean.class);
    }

    @Test
    public void waitingCodeIsPaidAfterAPoll() {
        scan("280000000000000001");
        StubSession.waitFor(() -> !PayRoutes.trades.isEmpty());
        // A 28 code is answered with 03 first, so payment waits for a poll; the trade holds the
        // 60.0 that was asked.
        assertEquals("03", trade().get("result_code").getAsString());
        assertEquals(60.0, trade().get("amount").getAsDouble(), 0.001);

        assertEquals(555, PayFlow.close(board, pay));
        // A single poll settled it, and the bill takes payTypeId 007.
        assertEquals(1, trade().get("polls").getAsInt());
        assertEquals("007", PayFlow.bill("101", "09:00").get("payTypeId").getAsString());
        StubSession.waitFor(() -> Board.status(board, "1号场", "09:00") == 4);
    }

    @Test
    public void scanNeedsTheMerchantsScanPayAndAValidCode() {
        merchantScanPay(0);
        payDialog.findViewById(R.id.l_saoma).performClick();
        StubSession.idle();
        assertEquals("未开通扫码支付无法使用", ShadowToast.getTextOfLatestToast());
        // No scanner is started while scan pay is off.
        assertNull(shadowOf(pay).getNextStartedActivity());

        merchantScanPay(10);
        scan("990000000000000001");
        StubSession.waitFor(() -> "付款码无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open and the cell unpaid (5).
        assertFalse(pay.isFinishing());
        assertEquals(5, PayFlow.stubStatus("101", "09:00"));

        scan("130000000000000001");
        assertEquals(555, PayFlow.close(board, pay));
        // A 13 code is paid at once, with no poll.
        assertEquals(0, trade().get("polls").getAsInt());
        assertEquals(4, PayFlow.stubStatus("101", "09:00"));
    }

    /** Scans a code that waits, until the app has the "03" reply and ImpSaomaPay has started its poll timer. */
    private void scanWaiting(String code) {
        scan(code);
        // saomaPay and its timer are private, so they are read by reflection; a non-null timer
        // shows that polling has begun.
        StubSession.waitFor(() -> ReflectionHelpers.getField(pay, "saomaPay") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(pay, "saomaPay"), "timer") != null);
    }

    /** Idles the main looper for the given time. */
    private static void spin(long millis) throws InterruptedException {
        // Runs the main looper over and over, sleeping 50 ms between runs, until the wall clock
        // passes millis. This lets timers that fire in real time have their posted work handled.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            StubSession.idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void pollsStillInFlightWhenPaidSettleOnce() throws InterruptedException {
        scanWaiting("280000000000000003");
        // the stub answers nothing while the test holds its data, so the polls of 3 s and 6 s are both in flight
        synchronized (StubData.class) {
            // 6.6 s covers the polls due at 3 s and 6 s, with 0.6 s to spare.
            spin(6600);
        }
        // Both polls reached the stub, so each of them may come back paid.
        StubSession.waitFor(() -> trade().get("polls").getAsInt() == 2);
        assertEquals(555, PayFlow.close(board, pay));
        spin(1000);
        // one submit only: a second one would be refused with a toast, as the bill is paid
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The single submit leaves the cell paid (4).
        assertEquals(4, PayFlow.stubStatus("101", "09:00"));
    }

    @Test
    public void dismissingThePayDialogStopsThePolling() throws InterruptedException {
        scanWaiting("280000000000000002");
        // tv_cancel dismisses the dialog while a poll is pending.
        payDialog.findViewById(R.id.tv_cancel).performClick();
        StubSession.idle();
        assertFalse(payDialog.isShowing());
        // the first poll would come 3 s after the code was sent
        spin(3500);
        // 3.5 s passes the time the first poll was due, yet none reached the stub, and the screen
        // stays open with the cell unpaid.
        assertEquals(0, trade().get("polls").getAsInt());
        assertFalse(pay.isFinishing());
        assertEquals(5, PayFlow.stubStatus("101", "09:00"));
    }
}

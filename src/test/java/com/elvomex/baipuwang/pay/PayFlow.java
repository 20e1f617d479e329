/*
 * Wraps the steps the pay tests repeat: booking today's slots, opening ReservePayActivity from a
 * selected board cell, handing its result back to the board, and reading cells, bills and member
 * money out of StubData under its class lock. open and close go in that order around each payment,
 * since close waits on the screen that open built.
 */
package com.elvomex.baipuwang.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.reserve.Board;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;
import com.elvomex.baipuwang.ui.activity.ReservePayActivity;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/**
 * Helpers for the pay tests: ReservePayActivity opened from the board of today (reserve.Board),
 * its result handed back, and what the stub holds afterwards.
 */
final class PayFlow {
    /**
     * Index 0 of the board's dates is today, so every booking and lookup here uses that date.
     */
    static final String DATE = Board.date(0);

    /** Books slots of today, unpaid, as 预订 on the pay screen does. */
    static void book(String memId, String memName, String deskId, String... begins) {
        // Passes paid as false, so the slots are stored unpaid (5) with an empty mobile.
        Board.book(DATE, deskId, false, memId, memName, "", begins);
    }

    /** Selects a cell of the board, then 收款 (or 下单): the pay screen started with the board's Intent. */
    static ReservePayActivity open(ReserveHomeItemActivity board, String deskName, String begin, int button) {
        Board.click(board, deskName, begin);
        Board.press(board, button);
        // The board only records the start, so the test takes that Intent and builds the activity
        // from it.
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertEquals(ReservePayActivity.class.getName(), intent.getComponent().getClassName());
        ReservePayActivity pay = Robolectric.buildActivity(ReservePayActivity.class, intent).setup().get();
        StubSession.idle();
        return pay;
    }

    /** Waits for the pay screen to close and hands its result back to the board (or form), which reloads. */
    static int close(Activity parent, ReservePayActivity pay) {
        StubSession.waitFor(pay::isFinishing);
        int code = shadowOf(pay).getResultCode();
        // The result is delivered with the pay screen's own Intent, as if the board had started it
        // for a result, so the board's result handling runs and reloads the board.
        shadowOf(parent).receiveResult(pay.getIntent(), code, shadowOf(pay).getResultIntent());
        return code;
    }

    /** A cell's status in the stub (0 when free). */
    static int stubStatus(String deskId, String begin) {
        synchronized (StubData.class) {
            JsonObject cell = StubData.cells.get(StubData.cellKey(DATE, deskId, begin));
            // A key with no cell counts as free, returned as 0.
            return cell == null ? 0 : cell.get("status").getAsInt();
        }
    }

    static JsonObject bill(String deskId, String begin) {
        synchronized (StubData.class) {
            // The cell must exist and carry a billId; the bill is looked up by that id.
            return StubData.bills.get(StubData.cells.get(StubData.cellKey(DATE, deskId, begin)).get("billId").getAsString());
        }
    }

    static double money(String memId) {
        synchronized (StubData.class) {
            // Reads the money of the member whose memId matches.
            return StubData.find(StubData.members, "memId", memId).get("money").getAsDouble();
        }
    }
}

/*
 * Checks the reserve tab of MainActivity under Robolectric. A booking is placed through Board
 * before the screen starts. The category list is then polled with waitFor until its first row's
 * free-slot text matches the selected date. A click on a category must start
 * ReserveHomeItemActivity, and sending result 777 back must reload the list for the date still
 * selected.
 */
package com.elvomex.baipuwang.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.ui.activity.MainActivity;
import com.elvomex.baipuwang.ui.activity.ReserveHomeItemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 场地预定 tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ReserveHomeTest {
    @Before
    public void setUp() {
        // Every test runs signed in, since the tab's lists come from signed-in requests.
        StubSession.signIn();
    }

    @After
    public void tearDown() {
        // Lets posted work finish so that none of it runs into the next test.
        StubSession.idle();
    }

    /**
     * Gives null when the position has no bound view holder yet, for example before the first
     * layout.
     */
    private static View item(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Gives "" instead of throwing while the first category row is not laid out, so the waitFor
     * predicates simply keep polling.
     */
    private static String free(RecyclerView types) {
        View row = item(types, 0);
        return row == null ? "" : Board.text(row, R.id.tv_free);
    }

    @Test
    public void categoriesFollowTheDateAndOpenTheBoard() {
        Board.book(Board.date(1), "101", false, "散客", "李四", "13800000001", "09:00", "10:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView dates = main.findViewById(R.id.date_recycler);
        RecyclerView types = main.findViewById(R.id.recycler);
        // the first date is checked and the categories of that date are shown
        StubSession.waitFor(() -> free(types).equals("空闲 18 场次 / 3 个场地"));
        assertTrue(item(dates, 0).isSelected());
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("羽毛球场", Board.text(item(types, 0), R.id.tv_type_name));

        // Date 1 holds the booking made at the start, so its count is expected to fall from 18 to
        // 16.
        item(dates, 1).performClick();
        StubSession.waitFor(() -> free(types).equals("空闲 16 场次 / 3 个场地"));

        item(types, 0).performClick();
        // Idles first so that the click's work has run before the started Intent is read.
        StubSession.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReserveHomeItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((ReserveHomeBean) intent.getSerializableExtra("bean")).getTypeId());
        assertEquals(1, intent.getIntExtra("postion", -1));

        // the board comes back with 777 after a change: the list of the chosen date reloads
        Board.book(Board.date(1), "102", false, "散客", "李四", "13800000001", "09:00");
        // The second booking on date 1 is made before the result arrives, so the reload must show
        // 15, one fewer than 16.
        shadowOf(main).receiveResult(intent, 777, null);
        StubSession.waitFor(() -> free(types).equals("空闲 15 场次 / 3 个场地"));
    }
}

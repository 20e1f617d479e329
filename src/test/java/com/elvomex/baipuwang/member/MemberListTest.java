/*
 * Tests the member list in MemberManagerActivity, reached from the main screen's member tab or
 * started directly in pick mode. The list is checked for its rows, its search, the filters set on
 * MemberScreenActivity, and the screens that a row tap or the add button starts. The private
 * helpers work in a fixed order: they start the action, wait until the ListView gets a new adapter
 * object, and then read the names back from the rows. The expected names and numbers come from the
 * stub server's data.
 */
package com.elvomex.baipuwang.member;

import static com.elvomex.baipuwang.StubSession.confirm;
import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.rows;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static com.elvomex.baipuwang.member.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.MemberBean;
import com.elvomex.baipuwang.ui.activity.AddOrEditMemberActivity;
import com.elvomex.baipuwang.ui.activity.MainActivity;
import com.elvomex.baipuwang.ui.activity.MemberManagerActivity;
import com.elvomex.baipuwang.ui.activity.MemberScreenActivity;
import com.elvomex.baipuwang.ui.activity.MemberSelRechargeActivity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The member list from the main screen's 会员, its search, filter screen, add and pick mode. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {
    @After
    public void tearDown() {
        // Each test ends with StubSession.idle, so work that the last step queued runs before the
        // next test starts.
        idle();
    }

    /**
     * Signs in, opens MainActivity, taps the member tab and builds the MemberManagerActivity it
     * started from that same intent.
     */
    private MemberManagerActivity openFromMain() {
        StubSession.signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_member);
        return child(main, MemberManagerActivity.class);
    }

    /** The member names the list shows. */
    private static List<String> names(MemberManagerActivity list) {
        // Each row's text begins with the name, then two spaces, then the phone number. "张三
        // 13800000001\n…" therefore gives "张三". A row with no double space makes indexOf return
        // -1, and substring then throws.
        List<String> names = new ArrayList<>();
        for (String row : rows(list, R.id.lv_member)) {
            names.add(row.substring(0, row.indexOf("  ")));
        }
        return names;
    }

    /** Does action and returns the names of the list it reloads. */
    private static List<String> reloaded(MemberManagerActivity list, Runnable action) {
        ListView lv = list.findViewById(R.id.lv_member);
        // The adapter object is kept from before the action. The wait ends only when the screen
        // sets a different adapter, so a reload that reused the same adapter would not satisfy it.
        Object before = lv.getAdapter();
        action.run();
        waitFor(() -> lv.getAdapter() != before);
        return names(list);
    }

    /** Opens the filter screen, lets choose set it, saves, and returns the names of the reloaded list. */
    private static List<String> filter(MemberManagerActivity list, Consumer<MemberScreenActivity> choose) {
        return reloaded(list, () -> {
            click(list, R.id.tv_screen);
            MemberScreenActivity screen = child(list, MemberScreenActivity.class);
            choose.accept(screen);
            click(screen, R.id.img_save);
            // back waits for the filter screen to finish and hands its result to the list. Only
            // after that does reloaded wait for the adapter to change.
            back(list, screen);
        });
    }

    @Test
    public void listSearchFilterAddAndTap() {
        MemberManagerActivity list = openFromMain();
        // These are the stub members in the order the list shows them. The full text of the first
        // row shows the layout that names() splits: the name and phone on the first line, then the
        // level, card number and balance.
        assertEquals(Arrays.asList("张三", "李四", "王五"), names(list));
        assertEquals("张三  13800000001\n金卡会员  No.2012345678  余额 800.0", rows(list, R.id.lv_member).get(0));

        // With the search text "1390", only 李四 is expected in the reloaded list.
        assertEquals(Arrays.asList("李四"), reloaded(list, () -> {
            type(list, R.id.et_search, "1390");
            click(list, R.id.tv_search);
        }));

        // The search box is emptied before filtering, so the filtered list is not also narrowed by
        // the earlier "1390" query.
        type(list, R.id.et_search, "");
        assertEquals(Arrays.asList("李四"), filter(list, s -> {
            click(s, R.id.sel_status);
            pickOption("锁定");
        }));

        // Row 0 of the filtered list is now 李四, so the started intent carries "M2" and not the
        // first stub member.
        tapRow(list, R.id.lv_member, 0);
        Intent hub = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberSelRechargeActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("M2", hub.getStringExtra("id"));
        click(list, R.id.tv_add);
        assertEquals(AddOrEditMemberActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickModeReturnsTheMemberWith333() {
        StubSession.signIn();
        // The extra is put as an int on purpose. The String overload of start would store "3" as a
        // string, and getIntExtra("type", …) does not read a string extra.
        MemberManagerActivity list = start(MemberManagerActivity.class, new Intent().putExtra("type", 3));
        // The returned rows are discarded. The call is there only for its effect before row 0 is
        // tapped.
        rows(list, R.id.lv_member);
        tapRow(list, R.id.lv_member, 0);
        // In pick mode the tap sets result code 333 and returns the MemberBean under "member"
        // instead of starting MemberSelRechargeActivity.
        assertEquals(333, shadowOf(list).getResultCode());
        MemberBean member = (MemberBean) shadowOf(list).getResultIntent().getSerializableExtra("member");
        assertEquals("M1 张三 13800000001 800.0", member.getMemId() + " " + member.getMemName() + " " + member.getMobile()
                + " " + member.getMoney());
    }

    @Test
    public void filtersNarrowTheListAndClearResets() {
        MemberManagerActivity list = openFromMain();
        rows(list, R.id.lv_member);
        assertEquals(Arrays.asList("张三"), filter(list, s -> {
            click(s, R.id.sel_lv);
            // pickOption works on ShadowDialog.getLatestDialog, so the test first waits until the
            // level picker is the latest dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker);
            pickOption("金卡会员");
        }));
        // born 1980 to 1999: 张三, 李四; card number with a 9: 李四, 王五
        assertEquals(Arrays.asList("李四"), filter(list, s -> {
            click(s, R.id.sel_birthday_start_time);
            pickDate(1980, 1, 1);
            click(s, R.id.sel_birthday_end_time);
            pickDate(1999, 12, 28);
            type(s, R.id.et_vip, "9");
        }));
        // The status, face and card fields are set and then cleared before saving. The full list
        // that comes back shows that the clear also left none of the earlier level, birthday or
        // card filters in place.
        assertEquals(Arrays.asList("张三", "李四", "王五"), filter(list, s -> {
            click(s, R.id.sel_status);
            pickOption("正常");
            click(s, R.id.sel_face);
            pickOption("未录入");
            type(s, R.id.et_vip, "3098");
            click(s, R.id.img_cler);
            // This check runs inside the filter screen before save, when all three fields read
            // empty, so the joined text is "".
            assertEquals("", text(s, R.id.sel_status) + text(s, R.id.sel_face) + text(s, R.id.et_vip));
        }));
    }
}

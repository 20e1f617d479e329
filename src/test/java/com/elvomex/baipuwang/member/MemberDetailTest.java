/*
 * Robolectric tests of the member hub and member detail screens against stub members M1 and M2,
 * using the Screens helpers to open screens, click, type and follow child screens. Each test walks
 * one flow, such as recharge, a points change, a status toggle or a delay. It checks the detail's
 * text views, the member record the stub stores, and the result codes that child screens return.
 * Staff and missing-member cases check that tapping rows starts nothing.
 */
package com.elvomex.baipuwang.member;

import static com.elvomex.baipuwang.StubSession.confirm;
import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.rows;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static com.elvomex.baipuwang.member.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.ui.activity.JfdhSelGoodActivity;
import com.elvomex.baipuwang.ui.activity.MemberDelayActivity;
import com.elvomex.baipuwang.ui.activity.MemberInfoActivity;
import com.elvomex.baipuwang.ui.activity.MemberIntegralChangeActivity;
import com.elvomex.baipuwang.ui.activity.MemberRechargeActivity;
import com.elvomex.baipuwang.ui.activity.MemberSelRechargeActivity;
import com.elvomex.baipuwang.ui.activity.SelCCGoodActivity;
import com.elvomex.stubserver.MemberRoutes;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member hub, the member detail with its status, points and delay screens. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailTest {
    @After
    public void tearDown() {
        idle();
    }

    /**
     * Formats the first three wheels as year-month-day without zero padding, e.g. 2027-1-1,
     * matching the SimpleDateFormat pattern yyyy-M-d.
     */
    private static String day(NumberPicker[] w) {
        return w[0].getValue() + "-" + w[1].getValue() + "-" + w[2].getValue();
    }

    @Test
    public void hubShowsSummaryRechargesAndOpensDetail() {
        MemberSelRechargeActivity hub = openMember(MemberSelRechargeActivity.class, "M1", "张三");
        // The expected string is the listed views' texts in the order given, joined by "|".
        assertEquals("800.00|状态:正常", texts(hub, R.id.tv_kyye, R.id.tv_zt));

        click(hub, R.id.ll_edit);
        // The edit row passes the member id under the "id" extra.
        assertEquals("M1", shadowOf(hub).getNextStartedActivity().getStringExtra("id"));

        click(hub, R.id.rl_hycz);
        MemberRechargeActivity recharge = child(hub, MemberRechargeActivity.class);
        type(recharge, R.id.et_money, "200");
        click(recharge, R.id.tv_pay_way);
        pickOption("微信");
        click(recharge, R.id.tv_confirm);
        back(hub, recharge);
        // 333 is the result code the recharge screen returns. The hub's balance then moves from
        // 800.00 to 1000.00 after the 200 top-up.
        assertEquals(333, shadowOf(recharge).getResultCode());
        waitText(hub, R.id.tv_kyye, "1000.00");

        click(hub, R.id.rl_hycc);
        SelCCGoodActivity cc = child(hub, SelCCGoodActivity.class);
        // The row text is the item's string form: name, count and price.
        assertEquals("十次卡套餐  10次  ¥300.0", rows(cc, R.id.lv_list).get(0));
        tapRow(cc, R.id.lv_list, 0);
        back(hub, cc);
        // Buying the first package brings the remaining count to 10.0 and the stub's stored
        // totalPay to 1500.0.
        waitText(hub, R.id.tv_sycs, "10.0");
        assertEquals(1500.0, member("M1").get("totalPay").getAsDouble(), 0);
    }

    @Test
    public void detailShowsEveryFieldAndChangesStatusAndPoints() {
        MemberInfoActivity info = openMember(MemberInfoActivity.class, "M1", "张三");
        // A single string covers every field of M1 in view order, including grouped amounts such
        // as ¥ 1,000 and the 2026-12-31 date that appears in two views.
        assertEquals("先生|金卡会员|13800000001|开卡时间:2024-03-01 10:00:00|状态:正常|No.2012345678|余额  800.00|300.0|0.0|"
                + "¥ 1,000|¥ 200|500|2025-01-10 18:30:00|1990-05-20|2026-12-31|2026-12-31|已录入|幸福路1号|老会员", texts(info,
                R.id.tv_sex, R.id.tv_vip_lv, R.id.tv_vip_phone, R.id.tv_open_card_time, R.id.tv_zt, R.id.tv_vip_card,
                R.id.tv_kyye, R.id.tv_kyjf, R.id.tv_sycs, R.id.tv_cz_total, R.id.tv_xf_total, R.id.tv_jf_total,
                R.id.tv_last_consume, R.id.tv_birthday, R.id.tv_due_time, R.id.tv_gqsj, R.id.tv_face, R.id.tv_address,
                R.id.tv_remark));

        click(info, R.id.rl_gs);
        // M1 starts active, so the status row asks whether to disable the member, and confirming
        // switches the shown status to locked.
        assertEquals("是否停用[张三]会员？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitText(info, R.id.tv_zt, "状态:锁定");

        click(info, R.id.rl_change_integral);
        MemberIntegralChangeActivity change = child(info, MemberIntegralChangeActivity.class);
        type(change, R.id.et_point, "50");
        type(change, R.id.et_remark, "活动赠送");
        click(change, R.id.tv_confirm);
        back(info, change);
        // 222 is the result code the points-change screen returns. Available points go from 300.0
        // to 350.0 after adding 50.
        assertEquals(222, shadowOf(change).getResultCode());
        waitText(info, R.id.tv_kyjf, "350.0");

        click(info, R.id.rl_jfdh);
        JfdhSelGoodActivity jfdh = child(info, JfdhSelGoodActivity.class);
        // Row 1 is the item costing 200.0 points; redeeming it takes available points from 350.0
        // to 150.0.
        assertEquals("羽毛球  200.0积分", rows(jfdh, R.id.lv_list).get(1));
        tapRow(jfdh, R.id.lv_list, 1);
        back(info, jfdh);
        waitText(info, R.id.tv_kyjf, "150.0");

        info.findViewById(R.id.left_back).performClick();
        // Leaving the detail here returns 333 to the screen that opened it.
        assertEquals(333, shadowOf(info).getResultCode());
    }

    @Test
    public void countMemberWithoutExpiryIsEnabledAndItsDelayStartsTomorrowWithoutSms() {
        MemberInfoActivity info = openMember(MemberInfoActivity.class, "M2", "李四");
        // The stub's second SMS template is switched off before the delay screen opens; the screen
        // is then expected to hide its send-message row.
        MemberRoutes.smsTemps.get(1).addProperty("able", 0);
        // M2 is a count member: the balance view shows remaining uses, it has no expiry so the due
        // time reads as permanent, and it starts locked.
        assertEquals("女士|余次  8.00|8.0|永久有效|未录入|状态:锁定", texts(info, R.id.tv_sex, R.id.tv_kyye, R.id.tv_sycs,
                R.id.tv_due_time, R.id.tv_face, R.id.tv_zt));
        click(info, R.id.rl_gs);
        assertEquals("是否启用[李四]会员？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitText(info, R.id.tv_zt, "状态:正常");
        // Stub state 0 goes with the active status now shown.
        assertEquals(0, member("M2").get("state").getAsInt());

        click(info, R.id.rl_hyyq);
        MemberDelayActivity delay = child(info, MemberDelayActivity.class);
        waitFor(() -> delay.findViewById(R.id.ll_send_message).getVisibility() == View.GONE);
        click(delay, R.id.sel_yq_time);
        // With no expiry, the delay date starts tomorrow: now plus 86,400,000 ms (one day),
        // formatted the same way as day().
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date(System.currentTimeMillis() + 86400000L)), day(dateWheels()));
    }

    @Test
    public void staffWithoutCodesCannotChangeStatusOrPoints() {
        StubSession.signIn("staff", "654321");
        // The staff account lacks the permission codes, so each row tap should neither show a
        // dialog nor start a screen.
        MemberInfoActivity info = start(MemberInfoActivity.class, "id", "M1");
        waitText(info, R.id.username, "张三");
        // Clears any dialog left from loading, so the null check below sees only dialogs the taps
        // might open.
        ShadowDialog.reset();
        for (int id : new int[]{R.id.rl_gs, R.id.rl_change_integral, R.id.rl_jfdh}) {
            click(info, id);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void rowsDoNothingUntilTheMemberHasLoaded() {
        StubSession.signIn();
        MemberInfoActivity info = start(MemberInfoActivity.class, "id", "M9");
        // M9 is not in the stub, so the load ends with this toast and no member is set.
        waitFor(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.reset();
        for (int id : new int[]{R.id.rl_gs, R.id.rl_hyyq}) {
            click(info, id);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void delayStartsAfterExpiryAndMovesIt() {
        MemberInfoActivity info = openMember(MemberInfoActivity.class, "M1", "张三");
        click(info, R.id.rl_hyyq);
        MemberDelayActivity delay = child(info, MemberDelayActivity.class);
        // The detail passes M1's expiry date under the extra key "tiem".
        assertEquals("2026-12-31", delay.getIntent().getStringExtra("tiem"));
        // With the SMS template enabled, the send-message box becomes checked and its row is
        // visible.
        waitFor(() -> ((CheckBox) delay.findViewById(R.id.cb_send_message)).isChecked());
        assertEquals(View.VISIBLE, delay.findViewById(R.id.ll_send_message).getVisibility());

        click(delay, R.id.img_save);
        // Saving with no date chosen is refused with a toast.
        assertEquals("请选择延期时间", ShadowToast.getTextOfLatestToast());

        click(delay, R.id.sel_yq_time);
        NumberPicker[] w = dateWheels();
        // Both the shown value and the lower bound of the wheels are the day after the 2026-12-31
        // expiry, 2027-1-1.
        assertEquals("2027-1-1 from 2027-1-1", day(w) + " from " + w[0].getMinValue() + "-" + w[1].getMinValue() + "-" + w[2].getMinValue());
        pickDate(2027, 3, 15);
        // The picked date is shown zero-padded, as 2027-03-15.
        assertEquals("2027-03-15", text(delay, R.id.sel_yq_time));
        type(delay, R.id.et_yq_monery, "50.55");
        click(delay, R.id.sel_pay_way);
        pickOption("支付宝");
        click(delay, R.id.img_save);
        back(info, delay);
        assertEquals(222, shadowOf(delay).getResultCode());
        waitText(info, R.id.tv_due_time, "2027-03-15");
        // The save sent one SMS using the template named 会员延期.
        assertEquals("会员延期", MemberRoutes.smsSent.get(0).get("tempName").getAsString());
    }
}

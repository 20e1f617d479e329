/*
 * Exercises the settings tab of MainActivity and the screens it opens, under Robolectric. Each
 * test first calls openSettingTab, which signs in as admin (seeded with the permission codes) or
 * as staff (seeded with none) and fills main and tab. That call must come first, because every
 * helper reads those two fields. click then presses an entry and returns the Intent it started,
 * and open builds the target activity from that Intent so its views can be checked against
 * StubData and SettingRoutes.
 */
package com.elvomex.baipuwang.setting;

import static com.elvomex.baipuwang.StubSession.confirm;
import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.rows;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.ui.activity.AboutUsActivity;
import com.elvomex.baipuwang.ui.activity.AccountCancellationActivity;
import com.elvomex.baipuwang.ui.activity.CloudPrintSettingActivity;
import com.elvomex.baipuwang.ui.activity.FeedBackActivity;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.baipuwang.ui.activity.MainActivity;
import com.elvomex.baipuwang.ui.activity.PaySettingActivity;
import com.elvomex.baipuwang.ui.activity.PrintSettingActivity;
import com.elvomex.baipuwang.ui.activity.ShopInfoActivity;
import com.elvomex.baipuwang.ui.activity.SystemActivity;
import com.elvomex.baipuwang.ui.activity.UserAgreementActivity;
import com.elvomex.baipuwang.ui.activity.UserManagerActivity;
import com.elvomex.baipuwang.ui.activity.UserRoleActivity;
import com.elvomex.baipuwang.ui.activity.VipLvManagerActivity;
import com.elvomex.baipuwang.ui.fragment.SettingFragment;
import com.elvomex.stubserver.SettingRoutes;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 系统 tab of MainActivity and the screens it opens, against the stub back end. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Set by openSettingTab and null until it runs.
     */
    private MainActivity main;
    /**
     * The root view of the visible SettingFragment; it stays null if none is visible after the tab
     * click.
     */
    private View tab;

    @After
    public void tearDown() {
        idle();
    }

    /** Signs in, starts MainActivity and clicks its 系统 tab. */
    private void openSettingTab(String account, String password) {
        StubSession.signIn(account, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_setting).performClick();
        // Idles so that posted work, such as a pending fragment commit, has run before the
        // manager's fragments are read.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the visible one is taken, because the manager can also hold fragments of other
            // tabs.
            if (f instanceof SettingFragment && f.isVisible()) {
                tab = f.getView();
            }
        }
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView; an EditText passes because it extends
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Reads through the decor view so that the same lookup works on any screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks an entry of the tab; returns the Intent it started, or null. */
    private Intent click(int id) {
        // Each call pops one queued Intent, so this loop empties the queue and the Intent returned
        // below can only come from this click.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        tab.findViewById(id).performClick();
        idle();
        // Null means the click started no screen, which the permission test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private <T extends Activity> T open(int id, Class<T> cls) {
        Intent next = click(id);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built with the click's own Intent so that its extras reach it; a click
        // that started nothing fails with a NullPointerException on the line above.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The screen's rows are the names of the stub's list, in order. */
    private static void assertRows(List<JsonObject> list, String key, Activity screen) {
        List<String> names = new ArrayList<>();
        for (JsonObject o : list) {
            // An entry without key throws here.
            names.add(o.get(key).getAsString());
        }
        // Guards against two empty lists comparing equal and passing without checking anything.
        assertFalse(names.isEmpty());
        assertEquals(names, rows(screen, R.id.lv_list));
    }

    @Test
    public void tabShowsShopNameLogoPlaceholderAndEdition() {
        openSettingTab("admin", "123456");
        assertEquals("百铺旺体育馆", text(tab, R.id.shop_name));
        assertEquals("场地版", text(tab, R.id.version_name));
        ImageView logo = tab.findViewById(R.id.shop_img);
        // The seeded shop's logo is empty, so the image must come from the placeholder mipmap.
        assertEquals(R.mipmap.defalut_store, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    /** Entries that check a permission code; the admin opens each of them in the tests below. */
    private static final int[] GATED = {R.id.rl_print_setting, R.id.rl_print_cloud, R.id.rl_user_setting,
            R.id.rl_user_role, R.id.rl_vip_lv_setting, R.id.rl_basic_setting, R.id.rl_feed_back};
    /**
     * A LinkedHashMap keeps the clicks in insertion order; two ids lead to the same class.
     */
    private static final Map<Integer, Class<?>> OPEN = new LinkedHashMap<>();

    static {
        OPEN.put(R.id.rl_pay_setting, PaySettingActivity.class);
        OPEN.put(R.id.rl_about_us, AboutUsActivity.class);
        OPEN.put(R.id.rl_login_zx, AccountCancellationActivity.class);
        OPEN.put(R.id.tv_ys, UserAgreementActivity.class);
        OPEN.put(R.id.tv_user_xy, UserAgreementActivity.class);
    }

    @Test
    public void withoutCodesGatedEntriesDoNothingOthersStillOpen() {
        openSettingTab("staff", "654321");
        for (int id : GATED) {
            // The staff account's menus are empty, so no gated entry may start anything.
            assertNull(click(id));
        }
        for (Map.Entry<Integer, Class<?>> e : OPEN.entrySet()) {
            // Because click empties the queue first, each assertion sees only the Intent of its
            // own entry.
            assertEquals(e.getValue().getName(), click(e.getKey()).getComponent().getClassName());
        }
    }

    @Test
    public void shopNameEditedAndSavedShowsOnTab() {
        openSettingTab("admin", "123456");
        Intent next = click(R.id.rl_shop_info);
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, next).setup().get();
        EditText name = shop.findViewById(R.id.et_shop_name);
        assertEquals("百铺旺体育馆", name.getText().toString());
        name.setText("百铺旺羽毛球馆");
        shop.findViewById(R.id.tv_save).performClick();
        // Saving goes through the back end, so the test waits for the screen to finish instead of
        // asserting at once.
        waitFor(shop::isFinishing);
        assertEquals(100, shadowOf(shop).getResultCode());
        // The new name must also reach the stub's data, not only the screen's result.
        assertEquals("百铺旺羽毛球馆", StubData.shop.get("shopName").getAsString());

        // Sends result 100 back to main, which must then refresh the tab with the saved name.
        shadowOf(main).receiveResult(next, 100, null);
        idle();
        assertEquals("百铺旺羽毛球馆", text(tab, R.id.shop_name));
    }

    @Test
    public void logoutClosesEveryScreenClearsTokenAndShowsLogin() {
        openSettingTab("admin", "123456");
        // Saved before logout so the test can check that the back end dropped this very token.
        String token = MyApp.mToken;
        // A second screen is started apart from main, to prove logout closes every screen and not
        // only the current one.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The click alone starts nothing; the logout happens only after confirm().
        assertNull(click(R.id.rl_login_out));
        confirm();
        waitFor(main::isFinishing);
        assertTrue(about.isFinishing());
        assertEquals("", MyApp.mToken);
        assertFalse(StubData.tokens.containsKey(token));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLogoutKeepsUserSignedIn() {
        openSettingTab("admin", "123456");
        String token = MyApp.mToken;
        // The account is gone from the back end while signed in: it refuses the logout.
        StubData.accounts.remove(StubData.find(StubData.accounts, "account", "admin"));
        click(R.id.rl_login_out);
        confirm();
        // The refusal's message must reach the user as a toast.
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        assertEquals(token, MyApp.mToken);
        // Nothing was started, so no login screen replaced the session.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void localScreensShowWhatTheAppHolds() {
        openSettingTab("admin", "123456");
        // Both links open UserAgreementActivity; only the title and the string resource it shows
        // tell them apart.
        Activity privacy = open(R.id.tv_ys, UserAgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals(main.getString(R.string.privacy_policy), text(privacy, R.id.tv_content));
        Activity agreement = open(R.id.tv_user_xy, UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(main.getString(R.string.user_agreement), text(agreement, R.id.tv_content));

        // The seeded configs are listed one per row as "key = value".
        assertTrue(rows(open(R.id.rl_basic_setting, SystemActivity.class), R.id.lv_list).contains("SuperPwd = 888888"));
        assertEquals("扫码支付：已开通", text(open(R.id.rl_pay_setting, PaySettingActivity.class), R.id.tv_saoma_status));
        assertEquals("版本 1.0", text(open(R.id.rl_about_us, AboutUsActivity.class), R.id.tv_version));
        // Built from the signed-in account and its user name, as the back end's getInfo returns
        // them.
        assertEquals("当前账号：admin（店长）", text(open(R.id.rl_login_zx, AccountCancellationActivity.class), R.id.tv_account));
    }

    @Test
    public void listScreensShowWhatTheStubHolds() {
        openSettingTab("admin", "123456");
        assertRows(StubData.levels, "levelName", open(R.id.rl_vip_lv_setting, VipLvManagerActivity.class));
        assertRows(StubData.staff, "operationName", open(R.id.rl_user_setting, UserManagerActivity.class));
        // Each list screen must show the stub list's names in the same order.
        assertRows(SettingRoutes.roles, "roleName", open(R.id.rl_user_role, UserRoleActivity.class));
        assertRows(SettingRoutes.printers, "printerName", open(R.id.rl_print_cloud, CloudPrintSettingActivity.class));
        Activity print = open(R.id.rl_print_setting, PrintSettingActivity.class);
        String template = SettingRoutes.template.get("content").getAsString();
        // The template text arrives later than the screen's setup, so the test polls for it.
        waitFor(() -> text(print, R.id.tv_content).equals(template));
    }

    @Test
    public void feedbackIsSent() {
        openSettingTab("admin", "123456");
        FeedBackActivity feedBack = open(R.id.rl_feed_back, FeedBackActivity.class);
        ((EditText) feedBack.findViewById(R.id.et_content)).setText("希望增加夜间场次");
        feedBack.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after the back end has accepted the feedback.
        waitFor(feedBack::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // get(0) expects this feedback to be the first one the stub recorded.
        assertEquals("希望增加夜间场次", SettingRoutes.feedbacks.get(0).get("content").getAsString());
    }
}

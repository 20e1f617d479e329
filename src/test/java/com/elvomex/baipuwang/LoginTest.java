/*
 * Robolectric tests that drive LoginActivity through its account and password fields against the
 * stub back end, then check where sign-in leads. signIn builds the screen, types, clicks and
 * drains the main looper once. mainScreenStartedBy keeps stepping the looper, because the main
 * screen's Intent is only started after further tasks run. Each test starts from
 * StubSession.reset, so stub data and the static token and merchant do not carry over between
 * tests, and tearDown drains anything still queued.
 */
package com.elvomex.baipuwang;

import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.model.SystemConfig;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.UserRoleType;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.baipuwang.ui.activity.MainActivity;
import com.elvomex.baipuwang.ui.fragment.ReserveFragment;
import com.elvomex.baipuwang.utils.RoleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in through LoginActivity, then the settings it loads and the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        StubSession.reset();
    }

    @After
    public void tearDown() {
        idle();
    }

    private LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // A single idle runs only what is already queued; replies from the stub can land later, so
        // callers still wait for them.
        idle();
        return login;
    }

    /** Runs the main looper one task at a time until the main screen's Intent is started, and takes it. */
    private Intent mainScreenStartedBy(LoginActivity login) {
        // The loop has a ten-second wall-clock cap. runOneTask steps a single task, so the loop
        // stops right after the Intent appears instead of running on into tasks queued after it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(login).peekNextStartedActivity() == null) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The peek left the Intent queued; getNextStartedActivity consumes it.
        return shadowOf(login).getNextStartedActivity();
    }

    /** README's start: signs in with the stub's account and prints the texts of the main screen. */
    @Test
    public void signInOpensMainScreenOnReservation() {
        LoginActivity login = signIn("admin", "123456");
        Intent next = mainScreenStartedBy(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The captured Intent is replayed to build MainActivity, so any extras the login screen
        // put on it reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof ReserveFragment && shown.isVisible());
        RecyclerView categories = shown.getView().findViewById(R.id.recycler);
        // The category list fills asynchronously. Waiting for a non-empty adapter makes sure the
        // collected texts include the loaded rows.
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Main screen:" + texts);
        assertTrue(texts.toString().contains("场地预定"));
    }

    @Test
    public void wrongPasswordToastsStubMessageAndStays() {
        LoginActivity login = signIn("admin", "wrong");
        // The toast text comes from the stub's reply, so the test waits for it instead of reading
        // it right after signIn's single idle.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldToastsWithoutRequest() {
        LoginActivity login = signIn("admin", "");
        // An empty password is caught before any request is made, so the toast is already present
        // after signIn's single idle.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A request would have shown the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInLoadsShopSettingsMenusAndMerchant() {
        // the merchant has already arrived when the main screen is started
        mainScreenStartedBy(signIn("admin", "123456"));
        // These values come from the stub's merchant, shop and system-config data, all loaded
        // before the main screen is started.
        assertEquals(10, MyApp.merchantBean.getLcswStatus());
        assertEquals("M001", ImpParamLoading.shopBean.getMerchantId());
        assertEquals("百铺旺体育馆", ImpParamLoading.shopBean.getShopName());
        assertEquals("1", SystemConfig.IsVerifyPwdMode.getSysValue());
        assertEquals("888888", SystemConfig.SuperPwd.getSysValue());
        assertTrue(RoleUtils.havePermission(UserRoleType.T880101.getV()));

        // Resetting between the two sign-ins clears the token and merchant, so the staff account's
        // load can't be masked by the admin's.
        StubSession.reset();
        mainScreenStartedBy(signIn("staff", "654321"));
        assertFalse(RoleUtils.havePermission(UserRoleType.T880101.getV()));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views are skipped together with their whole subtree, so only texts the user could
        // see are gathered.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing. Each text is prefixed with " | ", so the output reads " | a
        // | b".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

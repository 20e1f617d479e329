/*
 * Tests ImpCheckPassword.checkRoomPassword against the shop's super-password configs. While the
 * check is on, a dialog asks for the password and calls back only on a match. Once the config is
 * turned off and ImpParamLoading has reloaded it, the callback runs at once. The passed field
 * counts the callbacks.
 */
package com.elvomex.baipuwang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.model.ImpCheckPassword;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.model.InterfaceBack;
import com.elvomex.baipuwang.ui.activity.AboutUsActivity;
import com.elvomex.stubserver.StubData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ImpCheckPassword.checkRoomPassword, the shop's super password. */
@RunWith(RobolectricTestRunner.class)
public class SuperPasswordTest {
    private int passed;
    private final InterfaceBack back = new InterfaceBack() {
        @Override
        public void onResponse(Object response) {
            passed++;
        }
    };

    @After
    public void tearDown() {
        StubSession.idle();
    }

    @Test
    public void superPasswordIsAskedUnlessTheShopTurnedItOff() {
        StubSession.signIn(); // configs IsSuperPwd "1", SuperPwd "888888"
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The check is on, so no callback runs yet. A dialog is shown instead.
        new ImpCheckPassword().checkRoomPassword(screen, back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText("123456");
        dialog.findViewById(R.id.tv_confirm).performClick();
        StubSession.idle();
        // A wrong password toasts, keeps the dialog open and does not call back.
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, passed);
        input.setText("888888");
        dialog.findViewById(R.id.tv_confirm).performClick();
        StubSession.idle();
        // The right password closes the dialog and calls back once.
        assertFalse(dialog.isShowing());
        assertEquals(1, passed);

        // The shop turns the super password off: it passes at once, no dialog.
        StubData.find(StubData.configs, "sysKey", "IsSuperPwd").addProperty("sysValue", "0");
        // menus is set to null first, so the wait below ends only when preLoad has loaded again
        // with the changed config.
        ImpParamLoading.menus = null;
        ImpParamLoading.preLoad();
        StubSession.waitFor(() -> ImpParamLoading.menus != null);
        new ImpCheckPassword().checkRoomPassword(screen, back);
        assertEquals(2, passed);
        // The latest dialog is still the first one, so no new dialog was shown.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}

/*
 * Robolectric tests of AddOrEditMemberActivity, opened from the member list and from a member's
 * detail, against the stub back end. The tests fill the form through the Screens helpers, pick
 * values from wheel dialogs, and run an avatar pick through PictureSelectorActivity with a gallery
 * result the test supplies. They then check the toasts, the result codes and the member records
 * the stub stores.
 */
package com.elvomex.baipuwang.member;

import static com.elvomex.baipuwang.StubSession.confirm;
import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.rows;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static com.elvomex.baipuwang.member.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.ui.activity.AddOrEditMemberActivity;
import com.elvomex.baipuwang.ui.activity.MemberInfoActivity;
import com.elvomex.baipuwang.ui.activity.MemberManagerActivity;
import com.elvomex.baipuwang.widget.pictureselector.PictureBean;
import com.elvomex.baipuwang.widget.pictureselector.PictureSelectorActivity;
import com.elvomex.stubserver.MemberRoutes;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a member, editing and deleting one; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MemberFormTest {
    @After
    public void tearDown() {
        idle();
    }

    /** Opens a picker whose options the screen requested when it opened, once they have arrived. */
    private static void pickLoaded(Activity a, int id, String text) {
        // Each try clicks the field and looks at the option wheel. If its labels are still null,
        // the options have not arrived yet, so the dialog is closed and the click is retried on
        // the next round of waitFor.
        waitFor(() -> {
            click(a, id);
            Dialog d = ShadowDialog.getLatestDialog();
            if (((NumberPicker) d.findViewById(R.id.wheel_option)).getDisplayedValues() != null) {
                return true;
            }
            d.dismiss();
            return false;
        });
        // pickOption then acts on the dialog left open when the condition held.
        pickOption(text);
    }

    @Test
    public void addMemberFromTheList() throws Exception {
        StubSession.signIn();
        MemberManagerActivity list = start(MemberManagerActivity.class);
        // Waits for the list to load, so the add screen opens over a list that is already filled.
        rows(list, R.id.lv_member);
        click(list, R.id.tv_add);
        AddOrEditMemberActivity add = child(list, AddOrEditMemberActivity.class);
        waitText(add, R.id.tv_vip_level, "普通会员");
        assertEquals("10|0.0", texts(add, R.id.et_add_member_init_point, R.id.et_add_member_money));
        // The switch is waited on rather than read once, because it is set after the screen's
        // loading finishes.
        waitFor(() -> ((SwitchButton) add.findViewById(R.id.switch_must_sk)).isChecked());

        type(add, R.id.et_add_member_phone, "13612345678");
        type(add, R.id.et_add_member_name, "赵六");
        click(add, R.id.tv_hykh);
        String card = text(add, R.id.et_add_member_num);
        // The generated card number has 11 digits: the first is 1 and the second is 0 or 2 through
        // 9.
        assertTrue(card, card.matches("1[02-9]\\d{9}"));

        click(add, R.id.tv_vip_level);
        NumberPicker levels = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_option);
        // The level wheel lists the stub's three levels, in stub order.
        assertEquals(Arrays.asList("普通会员", "金卡会员", "十次卡"), Arrays.asList(levels.getDisplayedValues()));
        pickOption("金卡会员");
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_leve_2).getVisibility());
        // Choosing the second level shows ll_leve_2 and fills the card type, discounts, validity,
        // opening money and points from that level.
        assertEquals("折扣卡|8.5|9.0|1年|200.0|100", texts(add, R.id.tv_kplx, R.id.tv_cdzk, R.id.tv_spzk, R.id.tv_yxq,
                R.id.et_add_member_init_money, R.id.et_add_member_init_point));

        click(add, R.id.tv_sex);
        pickOption("女");
        click(add, R.id.tv_add_member_birthday);
        pickDate(1995, 6, 18);
        // Setting the overdue date two years ahead keeps it in the future whatever day the test
        // runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        click(add, R.id.et_add_member_overdue_date);
        pickDate(year, 6, 1);
        click(add, R.id.tv_pay_way);
        pickOption("微信");
        assertEquals("微信", text(add, R.id.tv_pay_way));
        // The staff options come from a request made when the screen opened, so the pick waits
        // until they have loaded.
        pickLoaded(add, R.id.tv_add_member_commission, "小李");

        click(add, R.id.civ_add_member_head);
        PictureSelectorActivity picker = child(add, PictureSelectorActivity.class);
        // The picker starts ACTION_GET_CONTENT at once, and the test answers that Intent itself.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A 40x20 PNG is written to a temp file and returned as the picked Uri; deleteOnExit
        // removes the file when the JVM exits.
        File png = File.createTempFile("head", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding the result back runs onActivityResult, which cuts the image into the cache and
        // finishes with a PictureBean.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        back(add, picker);
        // the screen drops the cut picture once the upload's reply is in
        File cut = new File(((PictureBean) shadowOf(picker).getResultIntent().getParcelableExtra("picture_result")).getPath());
        waitFor(() -> !cut.exists());

        click(add, R.id.img_save);
        back(list, add);
        assertEquals(222, shadowOf(add).getResultCode());
        // The stub holds three members before the add and four after it.
        waitFor(() -> rows(list, R.id.lv_member).size() == 4);
        JsonObject m = StubData.find(StubData.members, "mobile", "13612345678");
        // The stored avatar is the first path the stub's upload route recorded.
        assertEquals(MemberRoutes.uploads.get(0), m.get("avatar").getAsString());
        // A single string checks the stored name, sex 1, level L2, the generated card, both dates,
        // staff S2, and money 200.0 taken from the chosen level.
        assertEquals("赵六 1 L2 " + card + " 1995-06-18 " + year + "-06-01 S2 200.0", m.get("memName").getAsString() + " "
                + m.get("sex") + " " + m.get("levelId").getAsString() + " " + m.get("memCardNo").getAsString() + " "
                + m.get("birthday").getAsString() + " " + m.get("passDate").getAsString() + " "
                + m.get("staffId").getAsString() + " " + m.get("money"));
        // Adding the member sent one SMS to the new mobile number.
        assertEquals("13612345678", MemberRoutes.smsSent.get(0).get("mobile").getAsString());
    }

    @Test
    public void everyCheckStopsWithItsMessage() {
        StubSession.signIn();
        // With no level marked as default, the form opens with no level, so the last case reaches
        // the level check.
        for (JsonObject level : StubData.levels) {
            level.addProperty("isDefault", 0);
        }
        AddOrEditMemberActivity add = start(AddOrEditMemberActivity.class);
        // Each row holds the phone, name and card number to type, then the toast expected on save.
        // The rows run in order, and each one fixes the field the previous row failed on.
        String[][] cases = {
                {" ", "", "", "【手机号】不能为空"},
                {"1380000", "", "", "【手机号码】格式不正确"},
                {"13812345678", "", "", "【姓名】不能为空"},
                {"13812345678", "赵六", "", "【卡号】不能为空"},
                {"13812345678", "赵六", "123456789", "【卡号】不能少于十位"},
                {"13812345678", "赵六", "1134567890", "【卡号】首位和第二位不能相同"},
                {"13812345678", "赵六", "4234567890", "【卡号】首位必须为1或2或3"},
                {"13812345678", "赵六", "2134567890", "会员等级不能为空"},
        };
        for (String[] c : cases) {
            type(add, R.id.et_add_member_phone, c[0]);
            type(add, R.id.et_add_member_name, c[1]);
            type(add, R.id.et_add_member_num, c[2]);
            click(add, R.id.img_save);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Once the text fields pass, choosing the count-card level fills a count of 10.0 and money
        // of 300.0.
        pickLoaded(add, R.id.tv_vip_level, "十次卡");
        assertEquals("计次卡|10.0|300.0", texts(add, R.id.tv_kplx, R.id.tv_cs, R.id.et_add_member_money));
        // the pickers never clear the pay way; an empty one is what the check guards against
        type(add, R.id.tv_pay_way, "");
        click(add, R.id.img_save);
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Nothing was saved: the stub still holds its three members.
        assertEquals(3, StubData.members.size());
    }

    @Test
    public void editThenDeleteFromTheDetail() {
        MemberInfoActivity info = openMember(MemberInfoActivity.class, "M1", "张三");
        click(info, R.id.add_pic);
        AddOrEditMemberActivity edit = child(info, AddOrEditMemberActivity.class);
        assertEquals("编辑会员|金卡会员|张三", texts(edit, R.id.tv_title, R.id.tv_vip_level, R.id.et_add_member_name));
        // When editing, the level can't be changed and the card number row is hidden.
        assertFalse(edit.findViewById(R.id.tv_vip_level).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_card_no_layou).getVisibility());
        type(edit, R.id.et_add_member_name, "张三丰");
        type(edit, R.id.et_add_member_address, "新华路8号");
        click(edit, R.id.img_save);
        back(info, edit);
        assertEquals(222, shadowOf(edit).getResultCode());
        waitText(info, R.id.username, "张三丰");
        assertEquals("新华路8号", text(info, R.id.tv_address));

        click(info, R.id.add_pic);
        AddOrEditMemberActivity again = child(info, AddOrEditMemberActivity.class);
        click(again, R.id.tv_right);
        confirm();
        back(info, again);
        // 555 is returned by the edit screen after the delete. The detail then finishes itself
        // with 222, and the stub no longer has M1.
        assertEquals(555, shadowOf(again).getResultCode());
        assertTrue(info.isFinishing());
        assertEquals(222, shadowOf(info).getResultCode());
        assertNull(member("M1"));
    }
}

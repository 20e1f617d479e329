/*
 * Helpers for the member screen tests that act like a user: they start activities, tap views, fill
 * text fields, turn picker wheels and pass results back. Each step that triggers screen code calls
 * StubSession.idle afterwards, so queued work runs before the test checks anything. Child screens
 * are built from the intent that their parent actually started. Their results go back through
 * back(), which mirrors a parent receiving onActivityResult.
 */
package com.elvomex.baipuwang.member;

import static com.elvomex.baipuwang.StubSession.idle;
import static com.elvomex.baipuwang.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.stubserver.StubData;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Drives the member screens the way a user does: clicks, pickers, dialogs, results. */
final class Screens {
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been started.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts a screen with string extras given as key, value, ... */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        // The extras are read in pairs, such as ("id", "M1"). An odd count makes extras[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    /** Signs in and opens a member screen the way its callers do ("id" = memId), once it shows the name. */
    static <T extends Activity> T openMember(Class<T> cls, String memId, String name) {
        StubSession.signIn();
        T screen = start(cls, "id", memId);
        waitFor(() -> text(screen, R.id.username).equals(name));
        return screen;
    }

    /** The screen the parent started last, built from the parent's own intent. */
    static <T extends Activity> T child(Activity parent, Class<T> cls) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so the same started
        // screen cannot be taken twice. The assertion fails if the parent started another class,
        // or throws if it started nothing.
        Intent next = shadowOf(parent).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Waits until the child closes and hands its result to the parent. */
    static void back(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        // The child's own intent is passed as the request, together with the result code and data
        // the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of several views, joined with "|". */
    static String texts(Activity a, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(a, id)).collect(Collectors.joining("|"));
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Waits for a text the screen fills in after a request. */
    static void waitText(Activity a, int id, String value) {
        waitFor(() -> text(a, id).equals(value));
    }

    /** Picks the option shown as text in the open OptionPicker / SexPicker. */
    static void pickOption(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = d.findViewById(R.id.wheel_option);
        // The index in the displayed values is used as the wheel value. This holds only for a
        // wheel whose minimum value is 0.
        int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        // The test fails here when the text is not among the wheel's options.
        assertEquals(true, i >= 0);
        wheel.setValue(i);
        d.findViewById(R.id.picker_ok).performClick();
        idle();
    }

    /** The open date picker's wheels: year, month, day. */
    static NumberPicker[] dateWheels() {
        Dialog d = ShadowDialog.getLatestDialog();
        return new NumberPicker[]{d.findViewById(R.id.wheel_year), d.findViewById(R.id.wheel_month), d.findViewById(R.id.wheel_day)};
    }

    /** Turns the wheels one after the other, as a user does (each turn re-ranges the wheels after it). */
    static void pickDate(int year, int month, int day) {
        NumberPicker[] w = dateWheels();
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            int old = w[i].getValue();
            w[i].setValue(values[i]);
            // NumberPicker.setValue does not call the change listener, so the test calls it by
            // hand with the old and new values.
            shadowOf(w[i]).getOnValueChangeListener().onValueChange(w[i], old, values[i]);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_ok).performClick();
        idle();
    }

    static void tapRow(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // There is no row view, so the position is also passed as the item id.
        list.performItemClick(null, position, position);
        idle();
    }

    static JsonObject member(String memId) {
        // Looks up the stub member whose "memId" matches.
        return StubData.find(StubData.members, "memId", memId);
    }
}

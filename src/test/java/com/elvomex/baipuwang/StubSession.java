/*
 * Shared test helpers for the stub back end and the main looper. reset wipes the stub data and
 * MyApp's static session fields. signIn calls the same login and merchant endpoints the app uses,
 * blocking on each one, and runs ImpParamLoading.preLoad between them. rows, confirm and waitFor
 * all rest on idle, which runs what the main looper has queued. Session state lives in static
 * fields, so it persists across tests until reset clears it.
 */
package com.elvomex.baipuwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvomex.baipuwang.bean.QuerMerchantBean;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.stubserver.StubData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Test helper: a fresh copy of the stub back end's data for each test (TestMyApp starts the
 * stub), and a signed-in account, loaded with the requests LoginActivity makes.
 */
public final class StubSession {
    /** Fresh stub data, nobody signed in. */
    public static void reset() {
        StubData.reset();
        MyApp.mToken = "";
        MyApp.merchantBean = null;
    }

    /** Fresh stub data, then signs in and loads the shop's settings, menus and merchant. */
    public static void signIn(String account, String password) {
        reset();
        // The JSON is built by concatenation, so the account and password must not contain quotes
        // or backslashes.
        String json = "{\"username\":\"" + account + "\",\"password\":\"" + password + "\"}";
        // blockingFirst waits on this thread for the reply; the reply's data is read as a JSON
        // object and only its token field is kept.
        MyApp.mToken = ((com.google.gson.JsonObject) RetrofitService.getApiService()
                .login(RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst().getData())
                .get("token").getAsString();
        // The menus are cleared first, so the wait below sees the menus from this load and not
        // from an earlier sign-in.
        ImpParamLoading.menus = null;
        ImpParamLoading.preLoad();
        waitFor(() -> ImpParamLoading.menus != null);
        // The merchant is loaded after the menus, so a test that signs in finds both of them set.
        MyApp.merchantBean = RetrofitService.getApiService().queryMerchant().blockingFirst().getData(QuerMerchantBean.class);
    }

    public static void signIn() {
        signIn("admin", "123456");
    }

    /** The rows of a list screen, once its list has loaded. */
    public static List<String> rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is the item's String.valueOf, so the expected text depends on the item
            // classes' toString.
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /** Presses the positive button of the latest (alert) dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The limit is ten seconds of wall-clock time, and a timeout throws AssertionError so
            // it counts as a test failure.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            // The sleep gives replies produced on other threads time to arrive before the next
            // idle.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the tasks posted by the work that made the condition true.
        idle();
    }
}

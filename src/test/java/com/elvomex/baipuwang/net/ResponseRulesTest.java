/*
 * Tests how responses reach ResponseObserver callbacks and toasts. The errno of each response
 * envelope type is mapped to success or fail, and in some cases to a start of LoginActivity. An
 * expired token closes the calling screen. Transport failures such as a refused connection, no
 * response, HTTP 500, a non-JSON body and a call rejected before sending each map to an
 * ExceptionReason and its string resource. A MockWebServer serves the canned bodies, and a
 * Recorder collects the callbacks.
 */
package com.elvomex.baipuwang.net;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.httpUtils.Api;
import com.elvomex.baipuwang.net.common.IdeaApi;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.baipuwang.ui.activity.MemberSelRechargeActivity;
import com.elvomex.stubserver.StubData;
import com.elvomex.baipuwang.MyApp;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Errno rules of the converter and the toasts of ResponseObserver. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a reset StubSession, and the mock server is started before any
        // test builds a URL from it.
        StubSession.reset();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // It is called with no type after each test. errnoRulesForEachEnvelope leaves its last
        // getApiService(type) choice, 2, in place.
        RetrofitService.getApiService();
        server.shutdown();
        StubSession.idle();
    }

    private String startedScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Takes the next screen started from the application, or null when none was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void errnoRulesForEachEnvelope() {
        String[] envelopes = {"BasicResponse", "BasicResponseF", "BasicResponseR"};
        Api[] apis = new Api[3];
        for (int type = 0; type < 3; type++) {
            // getApiService(type) picks the envelope for services built afterwards (ImpParamLoading uses 1).
            RetrofitService.getApiService(type);
            // Every service points at the mock server under /prod-api/, so the enqueued bodies
            // answer its calls.
            apis[type] = IdeaApi.getApiService(Api.class, server.url("/prod-api/").toString());
        }
        for (int type = 0; type < 3; type++) {
            // a service keeps its envelope when a later one is built with another
            Api api = apis[type];
            for (int errno : new int[]{200, 403, 401, 501}) {
                // Each errno has an errmsg of "m" plus the number. For example, errno 401 gives
                // errmsg "m401", and the toast and fail entry must show that text.
                server.enqueue(new MockResponse().setBody("{\"errno\":" + errno + ",\"errmsg\":\"m" + errno + "\"}"));
                // Each envelope is reached through its own endpoint: queryMerchant for 0, getInfo
                // for 1 and getRoleMenuList for 2.
                Observable<?> call = type == 0 ? api.queryMerchant()
                        : type == 1 ? api.getInfo() : api.getRoleMenuList(new HashMap<>());
                Recorder rec = new Recorder();
                call.subscribe(rec);
                if (errno == 200) {
                    // The success entry names the envelope class, which shows that the service
                    // built for that type parsed the body.
                    assertEquals(asList("success:" + envelopes[type], "finish"), rec.events);
                    assertEquals(null, startedScreen());
                } else {
                    assertEquals(asList("fail:m" + errno, "finish"), rec.events);
                    assertEquals("m" + errno, ShadowToast.getTextOfLatestToast());
                    // Each non-200 errno fails and toasts. Only 403 starts no screen, while 401
                    // and 501 open LoginActivity.
                    assertEquals(errno == 403 ? null : LoginActivity.class.getName(), startedScreen());
                }
            }
        }
    }

    @Test
    public void droppedTokenFinishesTheCallingScreenAndOpensLogin() {
        StubSession.signIn();
        StubData.expire(MyApp.mToken);
        Intent intent = new Intent(app, MemberSelRechargeActivity.class)
                .putExtra("id", StubData.members.get(0).get("memId").getAsString());
        MemberSelRechargeActivity screen = Robolectric.buildActivity(MemberSelRechargeActivity.class, intent).setup().get();
        // The screen's first request meets the expired token, and the test waits until that
        // failure finishes the screen.
        StubSession.waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailuresReachTheirToast() throws Exception {
        // The port is bound and closed at once, so nothing listens on it and the connection is
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Map<String, Object> nullValue = new HashMap<>();
        nullValue.put("id", null);
        // A 300 ms read timeout makes the NO_RESPONSE case fail fast. The test expects that read
        // timeout to be reported as CONNECT_TIMEOUT.
        Api mock = RetrofitService.getRetrofitBuilder(server.url("/prod-api/").toString())
                .client(RetrofitService.getOkHttpClientBuilder().readTimeout(300, TimeUnit.MILLISECONDS).build())
                .build().create(Api.class);

        check(IdeaApi.getApiService(Api.class, "http://127.0.0.1:" + closed.getLocalPort() + "/").queryMerchant(),
                "CONNECT_ERROR", R.string.connect_error);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        check(mock.queryMerchant(), "CONNECT_TIMEOUT", R.string.connect_timeout);
        // A 500 status with a JSON body is expected to be BAD_NETWORK, not a parse failure.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        check(mock.queryMerchant(), "BAD_NETWORK", R.string.bad_network);
        // A 200 status with an HTML body fails JSON parsing, which gives PARSE_ERROR.
        server.enqueue(new MockResponse().setBody("<html><body>502 Bad Gateway</body></html>"));
        check(mock.queryMerchant(), "PARSE_ERROR", R.string.parse_error);
        // Retrofit refuses a null query value before sending.
        check(mock.getMemberInfo(nullValue), "UNKNOWN_ERROR", R.string.unknown_error);
    }

    private void check(Observable<?> call, String reason, int toast) {
        Recorder rec = new Recorder();
        call.subscribe(rec);
        // The list holds only the reason and then "finish", so neither success nor fail was called
        // as well.
        assertEquals(asList(reason, "finish"), rec.events);
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests that a service made through IdeaApiProxy recovers from a dropped token. The proxy gets a
 * new token and retries the call once. When the refresh itself fails, the proxy runs the given
 * callback, and the observer gets a fail and LoginActivity is started. The lambda passed to the
 * proxy sets refreshFailed.
 */
package com.elvomex.baipuwang.net;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.StubSession;
import com.elvomex.baipuwang.bean.QuerMerchantBean;
import com.elvomex.baipuwang.httpUtils.Api;
import com.elvomex.baipuwang.httpUtils.ServerConfig;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.IdeaApiProxy;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.stubserver.StubData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A service made through IdeaApiProxy refreshes a dropped token once. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private boolean refreshFailed;
    private final Recorder rec = new Recorder();

    private Api proxied() {
        // The proxy runs the lambda only when the refresh fails, and the tests check it through
        // refreshFailed.
        return new IdeaApiProxy().getApiService(Api.class, ServerConfig.BASE_URL, () -> refreshFailed = true);
    }

    @After
    public void tearDown() {
        StubSession.idle();
    }

    @Test
    public void droppedTokenIsRefreshedAndTheCallRetried() {
        StubSession.signIn();
        String old = MyApp.mToken;
        StubData.expire(old);
        proxied().queryMerchant().subscribe(rec);
        assertEquals(asList("success:BasicResponse", "finish"), rec.events);
        // The retried call returns the stub merchant data, whose lcswStatus is 10.
        assertEquals(10, ((BasicResponse) rec.value).<QuerMerchantBean>getData(QuerMerchantBean.class).getLcswStatus());
        // The refresh stored a new token in MyApp.mToken, and the stub's token table knows it.
        assertNotEquals(old, MyApp.mToken);
        assertTrue(StubData.tokens.containsKey(MyApp.mToken));
        assertFalse(refreshFailed);
    }

    @Test
    public void failedRefreshTellsTheGlobalManagerAndTheObserver() {
        StubSession.signIn();
        // The stub never issued this token, so the refresh is expected to fail.
        MyApp.mToken = "never-issued";
        proxied().queryMerchant().subscribe(rec);
        assertTrue(refreshFailed);
        assertEquals(asList("fail:刷新令牌失败", "finish"), rec.events);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests of how requests reach the API server. The first request waits for the server time, then
 * each request is signed and stamped with a time derived from it. After login the session id
 * travels in the request path. A rejected session logs the user out, and any network failure ends
 * in a toast. A listener on the app's request queue records each finished URL in order, and params
 * splits a URL's query back into its fields for checking.
 */
package com.telriro.luoxima.api.core;

import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.LoginActivity;
import com.telriro.luoxima.activity.user.EditInfoActivity;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RequestSenderTest extends AppTestSupport {

    @Test
    public void fetchesServerTimeFirstThenSendsSignedRequestsWithTheSession() throws Exception {
        // The list is synchronized because Volley calls the listener as requests finish while the
        // test thread reads the list.
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
        RequestQueue.RequestFinishedListener<Object> recorder = new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                urls.add(request.getUrl());
            }
        };
        RequestQueue queue = AppUtils.getRequestQueue(RuntimeEnvironment.getApplication());
        // The queue belongs to the application and outlives this test, so the listener is removed
        // in the finally block.
        queue.addRequestFinishedListener(recorder);
        try {
            // No request has run yet, so no server time is known.
            assertNull(App.getInstance().getServerTime());
            login();
            String serverTime = App.getInstance().getServerTime();
            assertNotNull(serverTime);
            assertTrue(App.getInstance().getServerTimeFetchedAt() > 0);

            // an s_ act with the session: the server accepts it and the screen shows the profile
            final EditInfoActivity screen = start(EditInfoActivity.class, null);
            await("user info", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "泉城老球迷".equals(((EditText) screen.findViewById(R.id.et_nickname)).getText().toString());
                }
            });

            // Three requests in all means get_time ran once, before login, and was not repeated
            // before s_get_user_info.
            assertEquals(3, urls.size()); // get_time once, then straight on
            String sessionId = App.getInstance().getLoginModel().getSessionId();
            assertEquals("get_time", params(urls.get(0)).get("_act"));
            assertEquals("login", params(urls.get(1)).get("_act"));
            assertFalse(urls.get(1).contains(";jsessionid="));
            // After login the session id sits in the path as ;jsessionid= before the query, while
            // the login request itself carries none.
            assertTrue(urls.get(2).contains("/mapi/;jsessionid=" + sessionId + "?"));
            assertEquals("s_get_user_info", params(urls.get(2)).get("_act"));

            // Both the server time and the stamp are parsed in UTC, so the difference between them
            // is the time that passed.
            long time = parse("yyyy-MM-dd HH:mm:ss", serverTime);
            for (String url : urls.subList(1, 3)) {
                Map<String, String> p = params(url);
                assertEquals("luoxima-android", p.get("_pid"));
                assertEquals("AND1.0.0", p.get("_client"));
                assertTrue(p.containsKey("_deviceid"));
                // _sign must be 32 lowercase hexadecimal digits.
                assertTrue(p.get("_sign").matches("[0-9a-f]{32}"));
                // server time plus the local time passed since it was fetched
                long stamp = parse("yyyyMMddHHmmss", p.get("_timestamp"));
                // The stamp is the fetched server time plus the local time elapsed since the
                // fetch, so it must fall within 15 seconds after the server time.
                assertTrue(p.get("_timestamp"), stamp >= time && stamp <= time + 15000);
            }
        } finally {
            queue.removeRequestFinishedListener(recorder);
        }
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        login();
        // This keeps the real user id but swaps in a session the server never issued, so the next
        // s_ request is rejected.
        RsLoginModel stale = new RsLoginModel();
        stale.setUserId(App.getInstance().getLoginModel().getUserId());
        stale.setSessionId("expired-session");
        App.getInstance().setLoginModel(stale);

        EditInfoActivity screen = start(EditInfoActivity.class, null);
        awaitToast("登录已失效，请重新登录");
        assertNull(App.getInstance().getLoginModel());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void networkErrorsToastRequestFail() throws Exception {
        // The original proxy port is kept so that the finally block can restore it for later
        // tests.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and closing the socket again leaves a port on which
        // every connection fails.
        ServerSocket socket = new ServerSocket(0);
        String closedPort = String.valueOf(socket.getLocalPort());
        socket.close();
        try {
            // the server time can't be fetched
            System.setProperty("http.proxyPort", closedPort);
            start(EditInfoActivity.class, null);
            awaitToast("请求失败");
            assertNull(App.getInstance().getServerTime());

            // The proxy goes back to normal for the login, so that only the second failure comes
            // from the request itself.
            System.setProperty("http.proxyPort", port);
            login();
            ShadowToast.reset();

            // the request itself fails
            System.setProperty("http.proxyPort", closedPort);
            start(EditInfoActivity.class, null);
            awaitToast("请求失败");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Splits the text after the first '?' on '&' and each pair at its first '='. Values stay
     * URL-encoded. Every pair is expected to contain an '='.
     */
    private static Map<String, String> params(String url) {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int at = pair.indexOf('=');
            params.put(pair.substring(0, at), pair.substring(at + 1));
        }
        return params;
    }

    /**
     * Parsing uses UTC, so the two formats compare on the same clock. The English locale keeps the
     * parsing of digits fixed.
     */
    private static long parse(String pattern, String text) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text).getTime();
    }
}

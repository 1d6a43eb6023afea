/*
 * Tests App.fetchLt. A served config is returned, kept as App.getLt, stamped with its fetch time
 * in __t, stored under k_lt and broadcast. A config still fresh answers without a request. A
 * failed fetch falls back to the stored copy.
 */
package com.lt.app;

import static com.lt.app.TestGate.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import cn.jpush.android.api.JPushInterface;
import com.lt.app.model.LT;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LtConfigTest {
    App app;
    LT got;
    int calls;

    @Before
    public void setUp() throws Exception {
        reset();
        app = App.getInstance();
    }

    /**
     * Resets the callback count and starts a fetch; the tests expect a non-null result when a
     * request goes out and null when the held config answered at once.
     */
    Object fetch() {
        calls = 0;
        return App.fetchLt(l -> { got = l; calls++; });
    }

    LT fetched() throws Exception {
        assertNotNull(fetch());
        waitFor(() -> calls > 0);
        return got;
    }

    @Test
    public void fetchesCachesBroadcastsThenAnswersWhileFresh() throws Exception {
        put("/gate/android/", "{push:true,url:'u'}");
        long t = System.currentTimeMillis();
        LT lt = fetched();
        assertSame(App.getLt(), lt);
        assertEquals("u", lt.url);
        assertTrue(requests.get(0).startsWith("GET /gate/android/?"));
        assertTrue(lt.__t >= t && lt.__t <= System.currentTimeMillis());
        assertTrue(app.getAppPreferences().getString("k_lt", "").contains("\"__t\":" + lt.__t));
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("com.upin158.app.broadcast.lt", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // Aged 10 s short of 43,200,000 ms the config still counts as fresh: the callback gets the
        // same object synchronously and no second request is made.
        lt.__t = System.currentTimeMillis() - 43_190_000;
        got = null;
        assertNull(fetch());
        assertSame(lt, got);
        assertEquals(1, requests.size());
    }

    @Test
    public void failedFetchFallsBackToTheCache() throws Exception {
        // Nothing is served and nothing stored, so the callback runs once with null.
        assertNull(fetched());
        assertEquals(1, calls);
        app.getAppPreferences().edit().putString("k_lt", "{url:'c'}").commit();
        LT lt = fetched();
        assertEquals("c", lt.url);
        // At exactly 43,200,000 ms the config is stale and refetched; that fetch fails again, the
        // same object comes back, and three requests were made in all.
        lt.__t = System.currentTimeMillis() - 43_200_000;
        assertSame(lt, fetched());
        assertEquals(3, requests.size());
    }
}

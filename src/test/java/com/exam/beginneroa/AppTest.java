package com.exam.beginneroa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.utils.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Base of the app's tests: the stand-in server on loopback, the app pointed at it through its
 * settings, and the host's part (start what the app asks to start, let the main looper and the
 * background requests run).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("oa.api.url", server.appUrl());
        System.setProperty("wx.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, giving background requests time. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity as the launcher or an outside caller would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it. Requests with
     * no component (the system's permission prompt) are left unanswered.
     */
    protected static <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return launch(type, next[0]);
    }

    /** Stores the agent with that mobile as the logged-in user, with a fresh token. */
    protected static UserBean loginAs(String mobile) {
        Tools.getInstance().setFirstPrivacy(app(), true);
        UserBean user = new Gson().fromJson(server.loginAs(mobile), UserBean.class);
        Tools.getInstance().loginSuccess(app(), user);
        return user;
    }

    protected static JsonObject agent(String id) {
        synchronized (server.db) {
            for (JsonElement e : server.db.getAsJsonArray("agents")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no agent " + id);
    }

    protected static boolean requested(String path) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(path));
        }
    }

    /** Pulls the screen's list down while path answers data null; the header must come to rest. */
    protected static void refreshWithNoData(Activity screen, int layout, String path) {
        SmartRefreshLayout refresh = screen.findViewById(layout);
        server.noData.add(path);
        try {
            assertTrue(refresh.autoRefresh());
            settle(() -> refresh.getState() == RefreshState.None);
        } finally {
            server.noData.remove(path);
        }
    }

    /** Pulls the screen's list up for its next page, which must be on offer, and lets it come to rest. */
    protected static void loadMore(Activity screen, int layout) {
        SmartRefreshLayout refresh = screen.findViewById(layout);
        assertTrue(refresh.autoLoadMore());
        settle(() -> refresh.getState() == RefreshState.None);
    }

    /** waitFor, letting the clock run so the refresh layout's animations end. */
    protected static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Exercises the main screen's tabs, dashboard, message list, profile, settings and phone change
 * through Robolectric against the shared server. Most tests start from mainAs, which logs in, runs
 * the splash screen and keeps the opened MainActivity in main for the helpers. Tests that change
 * server.db for their case write the field back in a finally block under the same lock. Unlike the
 * next() in LoginFlowTest, next here does not wait, so the click must already have queued the
 * started intent.
 */
package com.exam.beginneroa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.activity.AgreementActivity;
import com.exam.beginneroa.activity.BindPhoneActivity;
import com.exam.beginneroa.activity.ExpandActivity;
import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.activity.MaterialActivity;
import com.exam.beginneroa.activity.SalesRecordActivity;
import com.exam.beginneroa.activity.SettingActivity;
import com.exam.beginneroa.activity.StatisticsStudentActivity;
import com.exam.beginneroa.activity.TeamActivity;
import com.exam.beginneroa.activity.WithDrawMoneyActivity;
import com.exam.beginneroa.activity.WithdrawRecordActivity;
import com.exam.beginneroa.fragment.MessageFragment;
import com.exam.beginneroa.fragment.MineFragment;
import com.exam.beginneroa.fragment.ServerOaFragment;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.utils.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainScreenTest extends AppTest {
    /**
     * Set by mainAs, by settings() and by the message test. tabs() and the view lookups read it,
     * so they must run after one of those.
     */
    private MainActivity main;

    /** 管理 shows first; each tab's fragment is added once, then only shown or hidden. */
    @Test
    public void tabsAddEachFragmentOnce() {
        mainAs("13800000002");
        assertEquals("管理", text(main, R.id.rb_main_page));
        List<Fragment> shown = tabs();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof ServerOaFragment && shown.get(0).isVisible());
        // After the clicks learn, mine, page, learn, the manager holds three tab fragments in the
        // order they were first added: ServerOaFragment, MessageFragment, MineFragment. Going back
        // to page adds nothing, and only MessageFragment, the last tab clicked, is visible.
        for (int tab : new int[]{R.id.rb_main_learn, R.id.rb_main_mine, R.id.rb_main_page, R.id.rb_main_learn})
            click(main, tab);
        List<Fragment> all = tabs();
        assertEquals(3, all.size());
        assertTrue(all.get(1) instanceof MessageFragment && all.get(1).isVisible());
        assertTrue(all.get(0).isHidden() && all.get(2).isHidden() && all.get(2) instanceof MineFragment);
    }

    /** agentindex/ figures and the 运营商 label; every button opens its screen. */
    @Test
    public void dashboardShowsFiguresAndOpensScreens() {
        mainAs("13800000002");
        // 1200.00 in the withdrawn figure marks the agentindex reply as applied, so the other
        // figures can then be read at once.
        waitFor(() -> "1200.00".equals(text(main, R.id.tv_oa_already_withdraw)));
        String[] figures = {"59.70", "59.70", "0.00", "50", "59.70", "860.50"};
        // views[k] must show figures[k]; for example, tv_oa_sales_surplus shows 50 and
        // tv_oa_within_withdraw shows 860.50.
        int[] views = {R.id.tv_oa_today_price, R.id.tv_oa_month_price, R.id.tv_oa_last_month_price,
                R.id.tv_oa_sales_surplus, R.id.tv_oa_sales_statistics, R.id.tv_oa_within_withdraw};
        for (int k = 0; k < views.length; k++) assertEquals(figures[k], text(main, views[k]));
        assertEquals("运营商", text(main, R.id.tv_server_type));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_server_team).getVisibility());

        // Each row holds a button id and the screen it must start. Three rows also hold an extra's
        // name and value; for example, tv_server_all_money must start SalesRecordActivity with
        // record_type 1.
        Object[][] buttons = {{R.id.tv_oa_operate, AgreementActivity.class, "agreement_type", 4},
                {R.id.tv_oa_today_sales, SalesRecordActivity.class, "record_type", 0},
                {R.id.tv_server_all_money, SalesRecordActivity.class, "record_type", 1},
                {R.id.tv_oa_now_withdraw, WithDrawMoneyActivity.class}, {R.id.tv_oa_withdraw_record, WithdrawRecordActivity.class},
                {R.id.tv_server_statistics, StatisticsStudentActivity.class}, {R.id.tv_server_team, TeamActivity.class},
                {R.id.tv_server_expend, ExpandActivity.class}, {R.id.tv_server_material, MaterialActivity.class}};
        for (Object[] b : buttons) {
            click(main, (Integer) b[0]);
            Intent started = next((Class<?>) b[1]);
            // Rows of length 2 only have their class checked.
            if (b.length > 2) assertEquals(b[3], started.getIntExtra((String) b[2], -1));
        }
    }

    /** Roles: 服务商 (3) hides the team; 网销部专线 (4) hides the team and the stock. */
    @Test
    public void dashboardRoleLabels() {
        mainAs("13800000003");
        assertEquals("服务商", text(main, R.id.tv_server_type));
        // This mobile's role is 服务商, which hides the team button.
        assertEquals(View.GONE, main.findViewById(R.id.tv_server_team).getVisibility());
        synchronized (server.db) {
            // Agent 101 is switched to role 4 before the second mobile logs in, and the finally
            // block sets it back to 2 even if an assertion fails.
            agent("101").addProperty("isoa", "4");
        }
        try {
            mainAs("13800000002");
            assertEquals("网销部专线", text(main, R.id.tv_server_type));
            for (int id : new int[]{R.id.tv_server_team, R.id.tv_oa_sales_surplus, R.id.textView26})
                assertEquals(View.GONE, main.findViewById(id).getVisibility());
        } finally {
            synchronized (server.db) {
                agent("101").addProperty("isoa", "2");
            }
        }
    }

    /** The 消息 tab loads page 1; load more appends page 2; refresh, back to the tab or the app reloads page 1; none: empty text. */
    @Test
    public void messagesPageAndRefresh() {
        loginAs("13800000003");
        // Main is built directly, without the splash screen, and its controller is kept so the
        // screen can be paused and resumed later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main, R.id.rb_main_learn);
        RecyclerView list = main.findViewById(R.id.rv_message);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout_msg);
        // Page 1 holds 10 messages.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        JsonObject newest = null;
        // Message 513 is looked up in server.db so the test can check that it is drawn in the
        // first row.
        synchronized (server.db) {
            for (JsonElement e : server.db.getAsJsonArray("messages"))
                if ("513".equals(e.getAsJsonObject().get("id").getAsString())) newest = e.getAsJsonObject();
        }
        // Measuring and laying out the list at 1080 × 1920 makes it create row views, so
        // getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(newest.get("content").getAsString(), ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
        // The expected time is Utility.String2AllDate of the message's add_time, so the row must
        // use that same format.
        assertEquals(Utility.String2AllDate(newest.get("add_time").getAsInt()),
                ((TextView) row.findViewById(R.id.tv_msg_time)).getText().toString());

        // Loading more appends page 2, taking the count from 10 to 13, and the request body
        // carries page 2. A refresh then drops back to the 10 of page 1.
        refresh.autoLoadMore();
        settle(() -> list.getAdapter().getItemCount() == 13 && refresh.getState() == RefreshState.None);
        assertTrue(requested("agentmessage/ {\"page\":2}"));
        refresh.autoRefresh();
        settle(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // There are two ways of leaving and coming back: switching to another tab and back, and
        // pausing and resuming the screen. After each, a list grown to 13 must fall back to 10.
        Runnable[] away = {() -> { click(main, R.id.rb_main_page); click(main, R.id.rb_main_learn); },
                () -> screen.pause().resume()};
        for (Runnable back : away) {
            refresh.autoLoadMore();
            settle(() -> list.getAdapter().getItemCount() == 13 && refresh.getState() == RefreshState.None);
            back.run();
            settle(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        }

        JsonArray kept;
        synchronized (server.db) {
            // The messages array is swapped for an empty one and put back in the finally block.
            // With no messages the empty text shows and the refresh layout is gone.
            kept = server.db.getAsJsonArray("messages");
            server.db.add("messages", new JsonArray());
        }
        try {
            refresh.autoRefresh();
            settle(() -> main.findViewById(R.id.tv_message_empty).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, refresh.getVisibility());
        } finally {
            synchronized (server.db) {
                server.db.add("messages", kept);
            }
        }
    }

    /** pmemberinfo/ fills the profile; agreement (3), settings and phone change open. */
    @Test
    public void profileShowsUserAndOpensScreens() {
        mainAs("13800000003");
        click(main, R.id.rb_main_mine);
        // The profile fills in once the user data has loaded, and the avatar file must then be
        // requested from the server.
        waitFor(() -> "李服务".equals(text(main, R.id.tv_mine_user_Name)));
        assertEquals("学号：KT1002", text(main, R.id.tv_mine_user_num));
        assertEquals("13800000003", text(main, R.id.tv_mine_user_phone));
        assertEquals("服务商", text(main, R.id.tv_mine_user_role));
        waitFor(() -> requested("files/avatar102.png"));

        click(main, R.id.tv_mine_user_agreement);
        assertEquals(3, next(AgreementActivity.class).getIntExtra("agreement_type", -1));
        click(main, R.id.tv_mine_user_setting);
        next(SettingActivity.class);
        click(main, R.id.tv_user_bind_phone);
        next(BindPhoneActivity.class);
    }

    /** Agreements 1/0, clear-cache toast; logout and unsubscribe clear the user, close the screens, LoginActivity. */
    @Test
    public void settingsAgreementsAndLogout() {
        SettingActivity set = settings();
        click(set, R.id.tv_set_private_protocol);
        assertEquals(1, next(AgreementActivity.class).getIntExtra("agreement_type", -1));
        click(set, R.id.tv_set_user_protocol);
        assertEquals(0, next(AgreementActivity.class).getIntExtra("agreement_type", -1));
        click(set, R.id.tv_set_clear_cache);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        // Each button runs on a fresh login, because the previous round logged out and closed the
        // screens.
        for (int button : new int[]{R.id.tv_set_logout, R.id.tv_set_unsubscribe}) {
            set = settings();
            click(set, button);
            open(LoginActivity.class);
            shadowOf(app()).clearNextStartedActivities(); // the login screen's location permission request
            assertNull(Tools.getInstance().getUserBean(app()));
            // main is the screen opened by settings() in this round, so both screens from this
            // login must be closing.
            assertTrue(main.isFinishing() && set.isFinishing());
        }
    }

    /** Old phone's code (type 1), then the new phone's code (type 2); the screen closes; a wrong code shows the msg. */
    @Test
    public void changeBoundPhone() {
        mainAs("13800000003");
        click(main, R.id.rb_main_mine);
        click(main, R.id.tv_user_bind_phone);
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        try {
            // First round: the old mobile with a wrong code is refused. Retyping the real code and
            // tapping again moves on to the second step, where the button reads 更换 and the code
            // button is reset to 获取验证码.
            sendCode(bind, "13800000003", false);
            waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            ((EditText) bind.findViewById(R.id.edit_bind_verifyCode)).setText(server.smsCode("13800000003"));
            click(bind, R.id.tv_bind_phone);
            waitFor(() -> "更换".equals(text(bind, R.id.tv_bind_phone)));
            assertEquals("获取验证码", text(bind, R.id.tv_get_code));

            // Second round: the new mobile with its right code closes the screen and changes the
            // agent's mobile. The server must have seen both resetmobile/ requests, type 1 for the
            // old number and type 2 for the new one.
            sendCode(bind, "13900000099", true);
            waitFor(bind::isFinishing);
            assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("13900000099", agent("102").get("mobile").getAsString());
            for (String[] step : new String[][]{{"13800000003", "1"}, {"13900000099", "2"}})
                assertTrue(requested("resetmobile/ {\"mobile\":\"" + step[0] + "\",\"code\":\""
                        + server.smsCode(step[0]) + "\",\"type\":\"" + step[1] + "\"}"));
        } finally {
            // The agent's mobile is set back even when an assertion fails.
            synchronized (server.db) {
                agent("102").addProperty("mobile", "13800000003");
            }
        }
    }

    /** Types the phone, asks for its code and sends it (or a wrong one) with the screen's button. */
    private static void sendCode(BindPhoneActivity bind, String phone, boolean right) {
        ((EditText) bind.findViewById(R.id.edit_bind_phone)).setText(phone);
        click(bind, R.id.tv_get_code);
        // Any countdown text ending in 秒重新发送 shows that the code request went through, and the
        // button stays disabled meanwhile.
        waitFor(() -> text(bind, R.id.tv_get_code).endsWith("秒重新发送"));
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) bind.findViewById(R.id.edit_bind_verifyCode)).setText(server.smsCode(phone) + (right ? "" : "9"));
        click(bind, R.id.tv_bind_phone);
    }

    /**
     * Logs in with that mobile, runs the splash screen and keeps the MainActivity it opens.
     */
    private void mainAs(String mobile) {
        loginAs(mobile);
        launch(SplashActivity.class);
        main = open(MainActivity.class);
    }

    /** The tab fragments (ImmersionBar keeps one of its own in the manager too). */
    private List<Fragment> tabs() {
        // Only fragments in frameLayout_main count, which leaves out ImmersionBar's own fragment.
        // They come back in the order they were added.
        List<Fragment> in = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.frameLayout_main) in.add(f);
        return in;
    }

    private SettingActivity settings() {
        // Logs in again on each call and reassigns main, then opens Settings through the mine tab.
        mainAs("13800000003");
        click(main, R.id.rb_main_mine);
        click(main, R.id.tv_mine_user_setting);
        return open(SettingActivity.class);
    }

    /** The next activity the app asked to start, checked for its class. */
    private static Intent next(Class<?> type) {
        // Takes the queued intent without waiting, and fails if the click has not started an
        // activity yet.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

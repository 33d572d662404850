/*
 * Drives the sales-record, withdrawal, course-sharing, material-sharing and order screens under
 * Robolectric. Most scenarios reach the dashboard by logging in as the same mobile number and
 * launching the splash screen. Rows are read from RecyclerView view holders once they are bound,
 * and texts are read from TextViews by id. Outgoing share requests are caught by putting a
 * recording proxy into the screen's msgApi field. Tests that change server.db or server.failing do
 * so under lock and set the value back afterwards.
 */
package com.exam.beginneroa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.activity.ExpandActivity;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.activity.MaterialActivity;
import com.exam.beginneroa.activity.MyOrderListActivity;
import com.exam.beginneroa.activity.SalesRecordActivity;
import com.exam.beginneroa.activity.SubmitOrderActivity;
import com.exam.beginneroa.activity.WithDrawMoneyActivity;
import com.exam.beginneroa.activity.WithdrawRecordActivity;
import com.exam.beginneroa.utils.Utility;
import com.exam.beginneroa.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesAndShareTest extends AppTest {

    /** Today's sales and all direct sales from the dashboard, with commission or 线下开通; a failed load more asks for the same page again; a refresh with no data ends, load more stays. */
    @Test
    public void salesRecords() {
        MainActivity main = dashboard();
        click(main, R.id.tv_oa_today_sales);
        SalesRecordActivity today = open(SalesRecordActivity.class);
        assertEquals("今日销售", text(today, R.id.tv_sales_record_title));
        // row waits until position 0 has a bound holder, so the adapter is already filled when the
        // count is checked.
        View row = row(today, R.id.rv_sales_record, 0);
        assertEquals(2, count(today, R.id.rv_sales_record));
        assertEquals("刘佳怡", text(row, R.id.tv_sales_record_name));
        assertEquals("学号:KT2024002", text(row, R.id.tv_sales_record_no));
        assertEquals("少儿英语启蒙", text(row, R.id.tv_sales_record_title));
        assertEquals("提成+19.8", text(row, R.id.tv_sales_record_additional));
        // The expected time is the current second passed through the same Utility.String2Date
        // formatter the screen is compared against.
        assertEquals(Utility.String2Date((int) (System.currentTimeMillis() / 1000)), text(row, R.id.tv_sales_record_time));

        // The first MainActivity is reused, and the second entry opens another SalesRecordActivity
        // with a different title and list.
        click(main, R.id.tv_server_all_money);
        SalesRecordActivity all = open(SalesRecordActivity.class);
        assertEquals("直营总计", text(all, R.id.tv_sales_record_title));
        row = row(all, R.id.rv_sales_record, 2);
        assertEquals(5, count(all, R.id.rv_sales_record));
        assertEquals("书法线下精品班", text(row, R.id.tv_sales_record_title));
        assertEquals("线下开通", text(row, R.id.tv_sales_record_additional));
        // With todaymoney/ marked as failing, the next load more fails. The finally removes the
        // mark even if loadMore throws, so it cannot leak into later requests or tests.
        server.failing.add("todaymoney/");
        try {
            loadMore(all, R.id.refreshLayout_sales_record);
        } finally {
            server.failing.remove("todaymoney/");
        }
        // The retry must ask for page 2 again, which shows that a failed load more does not
        // advance the page counter.
        loadMore(all, R.id.refreshLayout_sales_record);
        assertTrue(requested("todaymoney/ {\"page\":2,"));
        refreshWithNoData(all, R.id.refreshLayout_sales_record, "todaymoney/");
        // After the empty refresh, a further load more must leave the five rows in place.
        loadMore(all, R.id.refreshLayout_sales_record);
        assertEquals(5, count(all, R.id.rv_sales_record));
    }

    /** Empty amount ignored, too large refused; a withdrawal is told, closes, lowers the figure. */
    @Test
    public void withdraw() {
        MainActivity main = dashboard();
        // BigDecimal keeps the subtraction exact, and its equals also compares scale. For example,
        // 1234.50 must later read exactly 1134.50, not 1134.5.
        BigDecimal before = new BigDecimal(text(main, R.id.tv_oa_within_withdraw));
        click(main, R.id.tv_oa_now_withdraw);
        WithDrawMoneyActivity screen = open(WithDrawMoneyActivity.class);
        // An empty amount must send nothing, and 99999 must be refused with the
        // insufficient-balance toast. The screen stays open after both.
        withdraw(screen, "");
        withdraw(screen, "99999");
        waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(requested("requestcash/ {\"money\":\"\"}"));
        assertFalse(screen.isFinishing());

        // A valid amount finishes the screen asynchronously, so the test waits for isFinishing
        // before reading the toast.
        withdraw(screen, "100");
        waitFor(screen::isFinishing);
        assertEquals("提现成功，100.00元将在1-3个工作日内到账", ShadowToast.getTextOfLatestToast());
        // The latest dialog must no longer be showing once the screen has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Logging in and launching again gives a new MainActivity, which loads the balance afresh.
        main = dashboard();
        assertEquals(before.subtract(new BigDecimal(100)), new BigDecimal(text(main, R.id.tv_oa_within_withdraw)));
    }

    /** Withdrawal history rows with name, money and 提现成功/提现失败; a refresh with no data ends, load more stays. */
    @Test
    public void withdrawHistory() {
        click(dashboard(), R.id.tv_oa_withdraw_record);
        WithdrawRecordActivity screen = open(WithdrawRecordActivity.class);
        int list = R.id.rv_withdraw_record;
        // Waiting for row 0 makes sure the list has loaded before count is read.
        row(screen, list, 0);
        // newest first: the seed's refused 50.00, then 200.00 and 300.00, come after any new one
        int last = count(screen, list) - 1;
        // Indexing from the end keeps the refused entry at last - 2 even when earlier tests added
        // withdrawals. For example, with 4 rows, last is 3 and the refused row is at 1.
        View failed = row(screen, list, last - 2);
        assertEquals("李服务", text(failed, R.id.tv_withdraw_name));
        assertEquals("50.00", text(failed, R.id.tv_withdraw_record_money));
        assertEquals("提现失败", text(failed, R.id.tv_withdraw_status));
        assertEquals("300.00", text(row(screen, list, last), R.id.tv_withdraw_record_money));
        assertEquals("提现成功", text(row(screen, list, last), R.id.tv_withdraw_status));
        refreshWithNoData(screen, R.id.refreshLayout_withdraw_record, "agentcashlist/");
        loadMore(screen, R.id.refreshLayout_withdraw_record);
    }

    /** Online and offline courses; chat and Moments shares send the chosen course's link. */
    @Test
    public void coursePromotion() throws Exception {
        click(dashboard(), R.id.tv_server_expend);
        ExpandActivity screen = open(ExpandActivity.class);
        // The proxy replaces msgApi on this already-created screen, and every share sent from it
        // is collected in sent.
        List<SendMessageToWX.Req> sent = captureWx(screen);
        // Position 1 is the second online course, and the friends target is expected to post to
        // Moments (WXSceneTimeline).
        share(screen, 1, R.id.tv_share_wechat_friends);
        assertEquals(WXSceneTimeline, sent.get(0).scene);
        assertEquals("少儿英语启蒙", sent.get(0).message.title);
        assertTrue(url(sent.get(0)).endsWith("wxcode?userid=102&courseid=302"));

        // Switching to the offline tab reloads the list. Waiting for row 1's name ensures the
        // offline data is bound before it is shared.
        click(screen, R.id.tv_expand_offline);
        waitFor(() -> text(row(screen, R.id.rv_expand, 1), R.id.tv_expand_name).equals("周末科学实验营"));
        share(screen, 1, R.id.tv_share_wechat);
        // The second send can happen off the test thread, so the test waits for the list to grow
        // before reading it.
        waitFor(() -> sent.size() == 2);
        assertEquals(WXSceneSession, sent.get(1).scene);
        // Offline links use wxcode2 and carry a randcode that is not known in advance, so only the
        // prefix is checked. The whole URL is then matched against the first share stored in
        // server.db.
        assertTrue(url(sent.get(1)).contains("wxcode2?userid=102&courseid=304&randcode="));
        // server.db is read under its lock because the server writes to it from its own threads.
        synchronized (server.db) {
            assertEquals(url(sent.get(1)), server.db.getAsJsonArray("shares").get(0).getAsJsonObject().get("url").getAsString());
        }
    }

    /**
     * A material's image goes to Moments through the SDK and its text to the clipboard; a
     * video goes as its link, and an image that fails to download is told.
     */
    @Test
    public void materialShare() throws Exception {
        // As on a device, bytes that are no image decode to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Giving the first material an .mp4 name makes row 0 a video share. The name is written
        // back at the end of the test.
        synchronized (server.db) {
            server.db.getAsJsonArray("materials").get(0).getAsJsonObject().addProperty("img", "material601.mp4");
        }
        click(dashboard(), R.id.tv_server_material);
        MaterialActivity screen = open(MaterialActivity.class);
        List<SendMessageToWX.Req> sent = captureWx(screen);
        // Row 1 holds the image material. Its share downloads files/material602.png before
        // anything is sent.
        row(screen, R.id.rv_expand, 1).findViewById(R.id.tv_material_share).performClick();
        assertEquals(4, count(screen, R.id.rv_expand));
        // The image is fetched in the background, so the test waits for the first request instead
        // of asserting at once.
        waitFor(() -> sent.size() == 1);
        assertTrue(requested("files/material602.png"));
        String content = "英语启蒙从自然拼读开始，限时体验价99元。";
        assertEquals(WXSceneTimeline, sent.get(0).scene);
        assertTrue(sent.get(0).message.mediaObject instanceof WXImageObject);
        assertEquals(content, sent.get(0).message.description);
        // The same description is also put on the system clipboard and confirmed by a toast.
        assertEquals(content, app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());

        row(screen, R.id.rv_expand, 0).findViewById(R.id.tv_material_share).performClick();
        waitFor(() -> sent.size() == 2);
        // The video is sent as a URL built from the server's base URL plus files/ and the stored
        // img name.
        assertEquals(server.baseUrl() + "files/material601.mp4", ((WXVideoObject) sent.get(1).message.mediaObject).videoUrl);
        assertEquals("数学思维课开讲啦！每天20分钟，孩子爱上数学。", sent.get(1).message.description);

        // With the image download failing, the share must show a toast, dismiss its dialog and
        // send nothing new. This is why sent stays at 2.
        server.failing.add("files/material602.png");
        row(screen, R.id.rv_expand, 1).findViewById(R.id.tv_material_share).performClick();
        waitFor(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        server.failing.remove("files/material602.png");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, sent.size());
        // Writes the first material's img back to material601 so that later tests read that name.
        synchronized (server.db) {
            server.db.getAsJsonArray("materials").get(0).getAsJsonObject().addProperty("img", "material601");
        }
    }

    /** The order list's three tabs load memberorder/ type 0, 1 and 2. */
    @Test
    public void myOrders() {
        // The first tab (type 0) shows one pending order.
        MyOrderListActivity screen = orders();
        int list = R.id.rv_order_status_list;
        assertEquals("订单编号：KT202400101", text(row(screen, list, 0), R.id.tv_order_id));
        assertEquals("待支付", text(row(screen, list, 0), R.id.tv_order_status));
        assertEquals(1, count(screen, list));
        click(screen, R.id.rb_order_payed);
        // Switching tabs loads asynchronously. The wait on the order number ensures the paid tab's
        // data is bound before its status is read.
        waitFor(() -> text(row(screen, list, 0), R.id.tv_order_id).endsWith("KT202400102"));
        assertEquals("已支付", text(row(screen, list, 0), R.id.tv_order_status));
        click(screen, R.id.rb_order_finish);
        waitFor(() -> text(row(screen, list, 0), R.id.tv_order_status).equals("已完成"));
        assertEquals(2, count(screen, list));
    }

    /** Tapping an order opens SubmitOrderActivity showing that order. */
    @Test
    public void orderDetail() {
        MyOrderListActivity list = orders();
        click(list, R.id.rb_order_finish);
        // The finished tab has two orders. Row 1 is tapped, and its detail must show that order's
        // price, number, address and contact.
        waitFor(() -> count(list, R.id.rv_order_status_list) == 2);
        View row = row(list, R.id.rv_order_status_list, 1);
        row.performClick();
        SubmitOrderActivity detail = open(SubmitOrderActivity.class);
        assertEquals("680.00", text(detail, R.id.tv_submit_order_price));
        assertEquals("KT202400104", text(detail, R.id.tv_order_detail_id));
        // The list row shows the label and the date followed by more text after a space, while the
        // detail shows only the date. So the row must start with the label, the detail's value and
        // a space.
        assertTrue(text(row, R.id.tv_order_pay_time).startsWith("创建时间：" + text(detail, R.id.tv_order_detail_time) + " "));
        assertEquals("广州市越秀区中山五路8号", text(detail, R.id.tv_submit_order_address));
        assertEquals("李晓燕  13800000003", text(detail, R.id.tv_submit_order_phone));
    }

    /** A failed WeChat pay result shows 支付失败 and closes the screen. */
    @Test
    public void payFailed() {
        // onResp is called directly with a PayResp carrying ERR_COMM, as the SDK would report a
        // failed payment.
        WXPayEntryActivity screen = launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        screen.onResp(resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Waits until the balance text is not empty, because withdraw() parses it with new BigDecimal,
     * which throws on an empty string.
     */
    private MainActivity dashboard() {
        loginAs("13800000003");
        launch(SplashActivity.class);
        MainActivity main = open(MainActivity.class);
        waitFor(() -> !text(main, R.id.tv_oa_within_withdraw).isEmpty());
        return main;
    }

    /**
     * Sets the amount field and taps the confirm button. An empty string tests the blank-input
     * path.
     */
    private static void withdraw(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.edit_withdraw_money)).setText(amount);
        click(screen, R.id.tv_go_withdraw);
    }

    /**
     * The order screen once both first-tab loads (from onCreate and onResume) have come back, so
     * neither overwrites a tab picked later.
     */
    private MyOrderListActivity orders() {
        loginAs("13800000003");
        long before = orderRequests();
        MyOrderListActivity screen = launch(MyOrderListActivity.class);
        // Two memberorder/ requests are expected per launch. Counting from before the launch
        // ignores requests made by earlier tests.
        waitFor(() -> orderRequests() == before + 2);
        // The extra 300 ms gives both replies time to be applied to the list after they show up as
        // requested.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        row(screen, R.id.rv_order_status_list, 0);
        return screen;
    }

    /**
     * Counts requested paths starting with memberorder/. The lock guards against the server
     * appending while the stream reads.
     */
    private static long orderRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith("memberorder/")).count();
        }
    }

    /**
     * Opens the row's share popup, then taps the target inside the latest popup window Robolectric
     * recorded for the application.
     */
    private void share(Activity screen, int pos, int target) {
        row(screen, R.id.rv_expand, pos).findViewById(R.id.tv_expand_share).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(target).performClick();
    }

    /**
     * The proxy answers every IWXAPI call. For sendReq it records the request and returns the
     * result of add, which is true. Any other method gets false from the short-circuit, so the
     * screen should only call methods returning void or boolean on it.
     */
    private static List<SendMessageToWX.Req> captureWx(Activity screen) throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field field = screen.getClass().getDeclaredField("msgApi");
        field.setAccessible(true);
        field.set(screen, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0])));
        return sent;
    }

    /**
     * Only valid for webpage shares. Image or video messages would fail the cast.
     */
    private static String url(SendMessageToWX.Req req) {
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
    }

    /**
     * Reads the adapter directly without waiting, so callers first wait for a row or a condition.
     */
    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * A holder exists only for a position that has been laid out. The wait ends once that row is
     * bound.
     */
    private static View row(Activity screen, int list, int pos) {
        RecyclerView rv = screen.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Searches the whole window through the decor view, so ids outside the content view, such as a
     * title bar, are found too.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

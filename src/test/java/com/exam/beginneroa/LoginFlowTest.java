/*
 * Runs first-run consent, version update, WeChat and phone login, agreement pages and token expiry
 * through Robolectric against the shared server object. Each test sets up its case by editing
 * server.db under its lock. It drives screens by clicking views and follows the app from screen to
 * screen with next(), which waits for the next started intent and takes it. The helpers depend on
 * each other. wechatLogin drives the whole round trip from launcher to login and leaves its
 * controller in loginScreen. requestCode must run before submitCode so the phone field is already
 * filled. updateDialog returns the dialog that downloadFails taps again and again.
 */
package com.exam.beginneroa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.exam.beginneroa.activity.AgreementActivity;
import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.activity.OtherLoginActivity;
import com.exam.beginneroa.activity.SettingActivity;
import com.exam.beginneroa.activity.WithdrawRecordActivity;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginFlowTest extends AppTest {

    /** No update on the server; location allowed, so LoginActivity asks for a fix. */
    @Before
    public void setUp() {
        setVersion("1.0", 0);
        // Granting both location permissions lets the login screen go straight to a location
        // request, which wechatLogin later counts on the network provider.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The 《隐私政策》 link opens type 1, decline finishes, agree stores consent and checks ver/. */
    @Test
    public void firstRunConsent() {
        SplashActivity splash = launch(SplashActivity.class);
        // Right after the first launch the latest dialog is the consent dialog, since no consent
        // is stored yet. Its first clickable span must cover exactly the privacy-policy title.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_aggrement_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(content);
        // Tapping the span starts AgreementActivity, and next() takes that intent so the test can
        // check that it asks for agreement type 1.
        assertEquals(1, next(AgreementActivity.class).getIntExtra("agreement_type", -1));
        // Declining finishes the splash screen and leaves the stored consent flag false, so the
        // second launch below shows the dialog again.
        dialog.findViewById(R.id.tv_no_agree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(Tools.getInstance().getFirstPrivacy(app()));

        launch(SplashActivity.class);
        // Agreeing stores the flag and lets the splash screen go on to the version check and the
        // login screen, since no user is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(Tools.getInstance().getFirstPrivacy(app()));
        open(LoginActivity.class);
        assertTrue(requested("ver/"));
    }

    /**
     * Update dialog, download and install, 取消 routes on, 退出 finishes; Settings, once 1.1 is
     * installed: 当前已是最新版本. A download refused, cut short or to a host that is down is told
     * and can be tried again.
     */
    @Test
    public void versionCheckAndUpdate() {
        // Status 0 offers an update that can be skipped: its cancel button reads 取消 and later
        // leads on to main. Status 1, set further down, makes that button 退出, which finishes the
        // splash screen and starts nothing.
        setVersion("1.1", 0);
        loginAs("13800000003");
        launch(SplashActivity.class);
        Dialog dialog = updateDialog("取消");
        // Each failure mode is switched on for one attempt only. server.failing and then
        // server.cut each make one download fail, and downloadFails checks that the dialog can be
        // confirmed again. Both are cleared before the attempt that must succeed.
        server.failing.add("download/ktf.apk");
        downloadFails(dialog);
        server.failing.remove("download/ktf.apk");
        server.cut.add("download/ktf.apk");
        downloadFails(dialog);
        server.cut.remove("download/ktf.apk");
        dialog.findViewById(R.id.btn_exist_confirm).performClick();
        // next(null) skips the class check, since the install intent is an ACTION_VIEW on a
        // content URI and not an app screen.
        Intent install = next(null);
        File apk = new File(app().getExternalFilesDir(""), "apk/ktf.apk");
        // waitFor polls until the finished file under apk/ in the external files directory holds
        // 20 × 1024 = 20480 bytes.
        waitFor(() -> apk.length() == 20 * 1024);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The URI uses the app's file provider authority with the apk/ path, so the installer is
        // handed a content URI and not a file path.
        assertEquals("content://com.exam.beginneroa.fileprovider/apk/ktf.apk", install.getData().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_new_version)).getProgress());
        dialog.findViewById(R.id.btn_exist_cancel).performClick();
        MainActivity main = open(MainActivity.class);

        // Raising the installed versionName to 1.1 through Robolectric's package manager shadow
        // makes it equal the server's ver, so the manual check from Settings finds nothing newer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.1";
        click(main, R.id.rb_main_mine);
        click(main, R.id.tv_mine_user_setting);
        click(open(SettingActivity.class), R.id.tv_set_version);
        waitFor(() -> "当前已是最新版本".equals(toast()));

        // Status 1 is paired with a link that cannot be reached, so the download fails and 退出 is
        // the only way out of the dialog.
        setVersion("1.2", 1);
        synchronized (server.db) {
            server.db.getAsJsonObject("version").addProperty("link", "http://127.0.0.1:1/ktf.apk");
        }
        SplashActivity splash = launch(SplashActivity.class);
        dialog = updateDialog("退出");
        downloadFails(dialog);
        synchronized (server.db) {
            server.db.getAsJsonObject("version").remove("link");
        }
        // With status 1 the cancel button finishes the splash screen instead of routing on, so no
        // further activity has been started.
        dialog.findViewById(R.id.btn_exist_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * SendAuth.Req to the SDK, WeChat's code -> OAuth stand-in -> ktfagentlog/ -> bind screen;
     * the closed login screen lets go of its location updates and of the app's screen list; a
     * token reply without unionid still logs in.
     */
    @Test
    public void wechatLogin() throws Exception {
        // The SDK request must ask for the snsapi_userinfo scope. The login then ends on the bind
        // screen with isBind true and the WeChat profile saved.
        assertEquals("snsapi_userinfo", wechatLogin("wxcode-wang").scope);
        assertTrue(next(OtherLoginActivity.class).getBooleanExtra("isBind", false));
        assertEquals("王小微", Tools.getInstance().getWechatBean().getWechatNickName());
        UserBean user = Tools.getInstance().getUserBean(app());
        assertEquals("103", user.getUserid());
        synchronized (server.db) {
            // The token saved on the device must be the one server.db holds for agent 103, and the
            // server must have recorded the app type as android.
            assertEquals(agent("103").get("token").getAsString(), user.getToken());
            assertEquals("android", agent("103").get("apptype").getAsString());
        }
        // While the login screen lives it holds exactly one network-provider location request.
        // Destroying it must remove that request and its entry in BaseApplication's mActivityList.
        LocationManager locations = loginScreen.get().getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        loginScreen.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertFalse(BaseApplication.getInstance().mActivityList.contains(loginScreen.get()));

        // This second WeChat entry has no unionid key and empty headimgurl and access_token. The
        // saved bean's unionid then comes back as the empty string, and the login still reaches
        // the bind screen.
        synchronized (server.db) {
            server.db.getAsJsonArray("wechat").add(JsonParser.parseString("{\"code\": \"wxcode-sun\", \"openid\": \"o_wx_sun\","
                    + " \"nickname\": \"孙同学\", \"sex\": 1, \"headimgurl\": \"\", \"access_token\": \"\"}"));
        }
        // Logging out first makes the launch inside wechatLogin start with no stored user, like
        // the first call.
        Tools.getInstance().logout(app());
        wechatLogin("wxcode-sun");
        next(OtherLoginActivity.class);
        assertEquals("孙同学", Tools.getInstance().getWechatBean().getWechatNickName());
        assertEquals("", Tools.getInstance().getWechatBean().getUnionid());
    }

    /** With location switched off no fix comes; the login screen closes its dialog and opens the location settings. */
    @Test
    public void locationOff() {
        Tools.getInstance().setFirstPrivacy(app(), true);
        // With the location provider disabled no fix can arrive, so the login screen dismisses its
        // dialog and opens the system's location source settings.
        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(false);
        launch(SplashActivity.class);
        open(LoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(null).getAction());
    }

    /** Code with 60 s countdown, bad phone and wrong code refused, mobilelogin/ -> main. */
    @Test
    public void phoneLogin() {
        Tools.getInstance().setFirstPrivacy(app(), true);
        launch(SplashActivity.class);
        click(open(LoginActivity.class), R.id.tv_login_other);
        OtherLoginActivity other = open(OtherLoginActivity.class);
        // A seven-digit number is refused with the 请输入正确的手机号 toast.
        type(other, R.id.edit_login_phone, "1380000");
        click(other, R.id.tv_get_verifycode);
        assertEquals("请输入正确的手机号", toast());

        String code = requestCode(other, "13800000003");
        // requestCode has already seen the first tick, 59秒重新发送. Advancing the main looper by 61
        // seconds lets the 60-second countdown run out, after which the button reads 获取验证码 again
        // and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(other.findViewById(R.id.tv_get_verifycode)));
        assertTrue(other.findViewById(R.id.tv_get_verifycode).isEnabled());

        // The wrong code is chosen so it always differs from the real one: if the server sent
        // 000000 the test submits 111111, otherwise it submits 000000. The phone field still holds
        // the number that requestCode typed.
        submitCode(other, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(toast()));
        // The real code then logs in as user 102 and opens main.
        submitCode(other, code);
        open(MainActivity.class);
        assertEquals("102", Tools.getInstance().getUserBean(app()).getUserid());
    }

    /** After a WeChat login without a mobile, mobilebind/ binds the phone and opens main. */
    @Test
    public void bindPhoneAfterWechatLogin() throws Exception {
        // This code's WeChat user has no mobile, so login ends on the bind screen, which uses the
        // same phone, code and login view ids as phone login.
        wechatLogin("wxcode-zhao");
        OtherLoginActivity bind = open(OtherLoginActivity.class);
        assertTrue(bind.getIntent().getBooleanExtra("isBind", false));
        submitCode(bind, requestCode(bind, "13700000007"));
        open(MainActivity.class);
        UserBean user = Tools.getInstance().getUserBean(app());
        assertEquals("13700000007", user.getMobile());
        // The bound number must reach both the saved user and the agent record in server.db.
        synchronized (server.db) {
            assertEquals("13700000007", agent(user.getUserid()).get("mobile").getAsString());
        }
    }

    /** Types 4, 3, 0, 1 from their screens show their own server document, images 100% wide. */
    @Test
    public void agreementPages() {
        loginAs("13800000003");
        launch(SplashActivity.class);
        MainActivity main = open(MainActivity.class);
        // Each click is followed by showsDocument, which takes the AgreementActivity intent it
        // started. For example, the Settings privacy button must give type 1, title 隐私协议 and the
        // doc_conceal image.
        click(main, R.id.tv_oa_operate);
        showsDocument(4, "运营手册", "agentabout");
        click(main, R.id.rb_main_mine);
        click(main, R.id.tv_mine_user_agreement);
        showsDocument(3, "关于我们", "about");
        click(main, R.id.tv_mine_user_setting);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_set_user_protocol);
        showsDocument(0, "用户协议", "agreement");
        click(settings, R.id.tv_set_private_protocol);
        showsDocument(1, "隐私协议", "conceal");
    }

    /** A 402 reply shows its msg, logs out, closes every screen and starts LoginActivity. */
    @Test
    public void expiredTokenForcesRelogin() {
        loginAs("13800000003");
        launch(SplashActivity.class);
        MainActivity main = open(MainActivity.class);
        // Waiting for the surplus figure 8 shows the dashboard loaded with the valid token before
        // the server's copy is blanked.
        waitFor(() -> "8".equals(text(main.findViewById(R.id.tv_oa_sales_surplus))));
        synchronized (server.db) {
            // With the server's token blanked, the withdraw-record screen's request is refused.
            agent("102").addProperty("token", "");
        }
        click(main, R.id.tv_oa_withdraw_record);
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
        next(LoginActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
        assertNull(Tools.getInstance().getUserBean(app()));
        // Both must be finishing, which shows that every open screen was closed and not only the
        // one whose request failed.
        assertTrue(main.isFinishing() && records.isFinishing());
    }

    /** The login screen of the last wechatLogin. */
    private static ActivityController<LoginActivity> loginScreen;

    /** Launcher, login, WeChat answers with that code, login resumes; returns the SDK request. */
    private static SendAuth.Req wechatLogin(String code) throws Exception {
        // Consent is stored first so the splash screen goes straight on to LoginActivity without
        // its dialog.
        Tools.getInstance().setFirstPrivacy(app(), true);
        launch(SplashActivity.class);
        // The login screen is built from the intent the splash screen started, so it gets the same
        // extras. Its controller is kept in loginScreen for the caller.
        ActivityController<LoginActivity> ctl = loginScreen = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup();
        LoginActivity login = ctl.get();
        List<Object> sent = new ArrayList<>();
        // The private msgApi field is replaced through reflection by a dynamic proxy for IWXAPI.
        // sendReq records its argument in sent and returns true, and every other method returns
        // false.
        Field api = LoginActivity.class.getDeclaredField("msgApi");
        api.setAccessible(true);
        api.set(login, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add(args[0])));
        ((CheckBox) login.findViewById(R.id.checkbox_login_wechat)).setChecked(true);
        click(login, R.id.tv_login_wechat);
        // sent.get(0) throws if the tap sent nothing to the SDK.
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        // Pausing and stopping the login screen mimics the user leaving for WeChat while the
        // response comes back.
        ctl.pause().stop();
        // The response carries the given code and echoes the request's state, and it is passed
        // straight to onResp of a launched WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = req.state;
        launch(WXEntryActivity.class).onResp(resp);
        // WXEntryActivity must then start LoginActivity. Delivering that intent with newIntent and
        // then restarting and resuming lets the login screen finish the WeChat login.
        ctl.newIntent(next(LoginActivity.class)).restart().resume();
        return req;
    }

    /** Asks a code for that phone, checks the countdown started, returns the code. */
    private static String requestCode(Activity screen, String mobile) {
        type(screen, R.id.edit_login_phone, mobile);
        click(screen, R.id.tv_get_verifycode);
        // 59秒重新发送 is the countdown's first tick, and the button stays disabled while the countdown
        // runs. The code is then read back from the server by mobile.
        waitFor(() -> "59秒重新发送".equals(text(screen.findViewById(R.id.tv_get_verifycode))));
        assertFalse(screen.findViewById(R.id.tv_get_verifycode).isEnabled());
        return server.smsCode(mobile);
    }

    /**
     * Types the code, ticks the agreement box and taps login. The phone field must already hold
     * the number, as requestCode leaves it.
     */
    private static void submitCode(Activity screen, String code) {
        type(screen, R.id.edit_login_input_code, code);
        ((CheckBox) screen.findViewById(R.id.checkbox_login_other)).setChecked(true);
        click(screen, R.id.tv_login_phone);
    }

    /**
     * Checks the page the last click opened: its agreement_type extra, its title and the HTML it
     * loaded. For doc "about" the HTML must contain doc_about.png" width="100%".
     */
    private static void showsDocument(int type, String title, String doc) {
        AgreementActivity page = open(AgreementActivity.class);
        assertEquals(type, page.getIntent().getIntExtra("agreement_type", -1));
        assertEquals(title, text(page.findViewById(R.id.tv_agreement_title)));
        WebView web = page.findViewById(R.id.web_agreement_detail);
        // The document arrives from the server, so the test polls until loadDataWithBaseURL has
        // been called on the WebView.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("doc_" + doc + ".png\" width=\"100%\""));
    }

    /** Waits for dialog_vertion_update and checks its cancel button's text. */
    private static Dialog updateDialog(String cancel) {
        // Requiring progress_new_version in the latest dialog tells the update dialog apart from
        // other dialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.progress_new_version) != null);
        assertEquals(cancel, text(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_cancel)));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the update and waits for 下载失败: no file is left and confirm can be tapped again. */
    private static void downloadFails(Dialog dialog) {
        // Counting toasts before the tap lets the wait notice a new toast even when its text
        // matches the previous 下载失败, as on two failed attempts in a row.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btn_exist_confirm).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("下载失败", toast());
        assertTrue(dialog.findViewById(R.id.btn_exist_confirm).isEnabled());
        assertFalse(new File(app().getExternalFilesDir(""), "apk/ktf.apk").exists());
    }

    /** The next activity the app starts; its class is checked when one is given. */
    private static Intent next(Class<?> type) {
        // The one-element array lets the lambda store the intent. getNextStartedActivity removes
        // the intent from the queue, so each started intent is returned only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // With a null type any started intent is accepted, as for the install and
        // location-settings intents.
        if (type != null) assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void setVersion(String ver, int status) {
        // ver and status are written together under the server.db lock. Status 0 gives the 取消
        // dialog and status 1 the 退出 dialog.
        synchronized (server.db) {
            server.db.getAsJsonObject("version").addProperty("ver", ver);
            server.db.getAsJsonObject("version").addProperty("status", status);
        }
    }

    /** The latest toast's text, also when it was shown with its own view (ToastUtils). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast this returns null, and a toast with plain text returns that text. A toast
        // shown with a custom view has no shadow text, so the message TextView inside its view is
        // read instead.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(toast.getView().findViewById(android.R.id.message));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

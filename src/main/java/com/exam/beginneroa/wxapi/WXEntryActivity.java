/*
 * Handles the WeChat login callback: it trades the returned authorization code for an access
 * token, then fetches the user's profile and stores the results in the WeChat bean held by the
 * Tools singleton. onCreate passes the launching intent to the SDK, which calls onResp. On a
 * successful auth response, onResp sends the token request with MyHandler as its target and
 * finishes the activity. MyHandler runs a two-step state machine driven by the static type field.
 * In step 0 it saves openid and unionid and sends the profile request back to itself; in step 1 it
 * saves nickname, avatar and sex, sets login type 1 and starts LoginActivity.
 */
package com.exam.beginneroa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.RespUtil;
import com.exam.beginneroa.utils.Tools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 《微信》登录回调界面
 */
public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    // 0：等待access_token结果，1：等待用户信息结果
    private static int type = 0;
    /**
     * Receives both HTTP replies. It outlives this activity because finish() runs right after the
     * first request is sent.
     */
    private MyHandler handler;
    OnItemClickCallback onItemClickCallback = new OnItemClickCallback() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemClick(Object object, int position) {

        }

        @Override
        public void onItemClick(int position, int parentItemPosition, String activityFlag) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, false, turns off the SDK's signature check for this API instance.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handler = new MyHandler(this);
        // The SDK reads its extras from the launching intent and calls back onReq or onResp on
        // this activity.
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 微信登录后的返回参数
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Logger.loge("WXEntryActivity=====:"+baseResp.getType(), "|" + "onPayFinish, errCode = " + baseResp.errCode);
        Logger.loge("WXEntryActivity=====:"+baseResp.getType(), "|" + "onPayFinish, errCode = " + baseResp.transaction);
        // 类型1为登录授权
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //拿到了微信返回的code,立马再去请求access_token
            String code = ((SendAuth.Resp) baseResp).code;
            Logger.loge("WXEntryActivity=====:"+baseResp.getType(), "code = " + code);
            // The last argument 1 is the message code that handleMessage checks. The JSON reply
            // must arrive in the message bundle under "result".
            RespUtil.sendWxAPI(handler,String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET",
                    code), 1);
        }
        // Runs for every response, including cancelled or failed logins, not only successful ones.
        Tools.getInstance().setWechat_type(1);

        Logger.loge("WXEntryActivity:"+baseResp.getType(),"onPayFinish, sendBroadcast = ");

        // Runs right after the token request is sent. The reply is still handled because the
        // handler stays bound to the looper of the thread that created it.
        finish();
    }

    private class MyHandler extends Handler{
        /**
         * A weak reference, so a pending reply does not keep the finished activity alive.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            super();
            wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
            public void handleMessage(Message msg) {
                // Messages with any other code are ignored.
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();

                    // type is static, so the step carries over between activity instances. If
                    // parsing fails here, type stays 0 and the next login starts again at the
                    // token step.
                    if(type == 0) {
                        try {
                            JSONObject json = new JSONObject(bundle.getString("result"));

                            // getString throws JSONException when a key is missing, for example in
                            // an error reply that has no openid. The catch below then shows the
                            // failure toast.
                            String openid = json.getString("openid");
                            String access_token = json.getString("access_token");
                            String refresh_token = json.getString("refresh_token");
                            String scope = json.getString("scope");
                            // 未绑定开放平台的应用不返回unionid
                            String unionid = json.optString("unionid");
                            Logger.e("handleMessage====:", openid);
                            Tools.getInstance().getWechatBean().setOpenid(openid);
                            // optString returns an empty string when unionid is absent, so the
                            // bean may hold "" here.
                            Tools.getInstance().getWechatBean().setUnionid(unionid);

                            // Set before the profile request goes out, so its reply is handled by
                            // the type == 1 branch.
                            type = 1;

                            //还是异步，请求微信的用户信息，通过access_token和openid

                            RespUtil.sendWxAPI(this,String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", access_token, openid) , 1);
                        } catch (JSONException e) {

                            Logger.e(WXEntryActivity.class.getSimpleName() + "-->", e.getMessage());
                            ToastUtils.showLong("微信登录失败，请重试");
                        }
                    }else if(type == 1){
                        Logger.e(WXEntryActivity.class.getSimpleName() + "-->","-------------------");
                        // Reset before parsing, so the next login starts at step 0 even if this
                        // profile reply fails to parse.
                        type = 0;

                        //拿到了微信用户的资料：昵称、头像、性别

                        try {
                            JSONObject json = new JSONObject(bundle.getString("result"));

                            String nickname = json.getString("nickname");
                            String headimgurl = json.getString("headimgurl");
                            int sex = json.getInt("sex");

                            Tools.getInstance().getWechatBean().setWechatNickName(nickname);
                            Tools.getInstance().getWechatBean().setHeadimgurl(headimgurl);
                            Tools.getInstance().getWechatBean().setSex(sex);
                        } catch (JSONException e) {
                            Logger.e(WXEntryActivity.class.getSimpleName() + "-->", e.getMessage());
                            ToastUtils.showLong("微信登录失败，请重试");
                            // The return skips setting the login type and starting LoginActivity.
                            return;
                        }

                        // The profile is saved to the bean and the login type is set before
                        // LoginActivity starts.
                        Tools.getInstance().setLoginType(1);
                        Intent intent = new Intent(wxEntryActivityWeakReference.get(), LoginActivity.class);
                        wxEntryActivityWeakReference.get().startActivity(intent);
                    }
                }
            }
    }
}

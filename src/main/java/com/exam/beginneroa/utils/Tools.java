/*
 * A process-wide singleton, created on first use under the class lock. The user and the privacy
 * flag go through one private preferences file, the user stored as Gson JSON. Each read parses
 * that JSON again, so no cached copy can go stale after loginSuccess or logout. getUserToken
 * depends on BaseApplication.context being set. The WeChat bean, the login type and wechat_type
 * vanish with the process.
 */
package com.exam.beginneroa.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.exam.beginneroa.BaseApplication;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.bean.WechatBean;
import com.google.gson.Gson;

/**
 * 全局状态：登录用户和隐私协议标记存在 SharedPreferences 里，微信登录资料和登录方式只放在内存里。
 */
public class Tools {

    private static final String SP_NAME = "beginneroa";
    private static final String KEY_USER = "user";
    private static final String KEY_FIRST_PRIVACY = "first_privacy";

    private static Tools instance;

    private final Gson gson = new Gson();
    private final WechatBean wechatBean = new WechatBean();
    private int loginType;
    private int wechat_type;

    private Tools() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads cannot each
     * build an instance.
     */
    public static synchronized Tools getInstance() {
        if (instance == null) {
            instance = new Tools();
        }
        return instance;
    }

    /**
     * A null context (e.g. a detached fragment's getActivity()) falls back to the application.
     */
    private SharedPreferences sp(Context context) {
        Context c = context != null ? context : BaseApplication.context;
        return c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前登录用户的 token，未登录时返回 ""，从不返回 null。
     */
    public String getUserToken() {
        if (BaseApplication.context == null) {
            return "";
        }
        UserBean userBean = getUserBean(BaseApplication.context);
        if (userBean == null || userBean.getToken() == null) {
            return "";
        }
        return userBean.getToken();
    }

    /**
     * 读取保存的用户，没有时返回 null。
     */
    public UserBean getUserBean(Context context) {
        // A missing key and an empty stored string both end in null.
        String json = sp(context).getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Corrupt or mismatched JSON throws a Gson RuntimeException, caught so callers see the
            // same null as for no user.
            return gson.fromJson(json, UserBean.class);
        } catch (RuntimeException e) {
            Logger.e("Tools", "bad stored user: " + e);
            return null;
        }
    }

    /**
     * 登录成功，保存用户（含 token）。
     */
    public void loginSuccess(Context context, UserBean userBean) {
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // getUserBean right after already sees this user.
        sp(context).edit().putString(KEY_USER, gson.toJson(userBean)).apply();
    }

    public void logout(Context context) {
        // Only the user entry goes; the privacy flag and the in-memory WeChat state stay.
        sp(context).edit().remove(KEY_USER).apply();
    }

    public boolean getFirstPrivacy(Context context) {
        // Reads false until setFirstPrivacy has stored a value.
        return sp(context).getBoolean(KEY_FIRST_PRIVACY, false);
    }

    public void setFirstPrivacy(Context context, boolean agreed) {
        sp(context).edit().putBoolean(KEY_FIRST_PRIVACY, agreed).apply();
    }

    /**
     * Same instance on every call: WXEntryActivity fills it, LoginActivity reads it.
     */
    public WechatBean getWechatBean() {
        return wechatBean;
    }

    /**
     * 1 after a WeChat authorisation has filled the WechatBean, 0 otherwise.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setWechat_type(int wechat_type) {
        this.wechat_type = wechat_type;
    }

    /**
     * 绑定手机号成功后，更新保存的用户手机号。没有保存的用户时不做任何事。
     */
    public void updateUserPhoneToSp(Context context, String phone) {
        UserBean userBean = getUserBean(context);
        if (userBean == null) {
            return;
        }
        userBean.setMobile(phone);
        // Rewrites the whole stored JSON through loginSuccess, keeping the token and the other
        // fields read just above.
        loginSuccess(context, userBean);
    }
}

/*
 * Plain mutable bean for the WeChat profile: each field has one getter and one setter, which store
 * the value as given with no checks.
 */
package com.exam.beginneroa.bean;

/**
 * 微信登录拿到的用户资料。WXEntryActivity 写入，LoginActivity 读出后发给服务器。
 * Strings start as "" so they never hand null to a non-null Kotlin String.
 */
public class WechatBean {

    /**
     * The empty defaults cover only fields never written; a setter passed null stores null.
     */
    private String openid = "";
    private String unionid = "";
    private String wechatNickName = "";
    private String headimgurl = "";
    /**
     * An int field, so it reads 0 until setSex runs.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

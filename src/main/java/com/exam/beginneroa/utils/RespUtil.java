package com.exam.beginneroa.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信接口请求：GET the url on OkHttp's own thread, then post the body to the handler as
 * Bundle "result" in a Message with the given what. An IO failure is only logged.
 * If the system property "wx.api.url" is set, "https://api.weixin.qq.com/" is replaced by it.
 */
public class RespUtil {

    private static final String WX_API = "https://api.weixin.qq.com/";
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendWxAPI(Handler handler, String url, int what) {
        String base = System.getProperty("wx.api.url");
        if (base != null && url.startsWith(WX_API)) {
            url = base + url.substring(WX_API.length());
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("RespUtil", "sendWxAPI failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bundle bundle = new Bundle();
                try (Response r = response) {
                    bundle.putString("result", r.body().string());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message msg = handler.obtainMessage(what);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }
}

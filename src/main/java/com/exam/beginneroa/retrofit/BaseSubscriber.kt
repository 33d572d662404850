/*
 * Base RxJava subscriber for AppService calls. onNext reads the reply's code and msg, sends code 1
 * to onSuccess and every other code to onFailure. Code 402 also logs the user out and reopens the
 * login screen. onError either shows the caller's message or reports code 0 to onFailure. All of
 * this happens only when a view was given.
 */
package com.exam.beginneroa.retrofit

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.exam.beginneroa.BaseApplication
import com.exam.beginneroa.activity.LoginActivity
import com.exam.beginneroa.bean.BaseContract
import com.exam.beginneroa.utils.Logger
import com.exam.beginneroa.utils.Tools
import com.google.gson.Gson
import com.google.gson.JsonParser

import io.reactivex.subscribers.ResourceSubscriber

abstract class BaseSubscriber<T> : ResourceSubscriber<T> {
    /**
     * While this is null, onNext and onError call neither onSuccess nor onFailure, and replies are
     * dropped.
     */
    private var view: BaseContract.BaseView? = null
    private var msg: String? = null
    private var hasNext = false

    constructor(view: BaseContract.BaseView?) {
        this.view = view
    }

    constructor(view: BaseContract.BaseView?, msg: String?) : this(view) {
        this.msg = msg
    }



    override fun onStart() {
        super.onStart()
    }

    /**
     * Reads code and msg by turning the response back into JSON with a plain Gson and checking the
     * top-level fields, so this works for any T whose JSON has them. A reply without code reaches
     * neither callback.
     */
    override fun onNext(response: T) {
        if (view != null) {
            // Runs before the code check, so the screen leaves its loading state on failures too.
            view!!.stateMain()
            val jsonObject = JsonParser().parse(Gson().toJson(response)).asJsonObject
            if (jsonObject.has("code")){
                // Only 1 counts as success; for example, 0 or 402 goes to onFailure with the
                // server's msg.
                if (jsonObject.get("code").asInt == 1){
                    onSuccess(response)
                } else{
                    onFailure(jsonObject.get("code").asInt,jsonObject.get("msg").asString)
                    // The re-login runs after onFailure, so a subclass sees the failure before
                    // every activity is finished.
                    if (jsonObject.get("code").asInt == 402){
                        ToastUtils.showLong(jsonObject.get("msg").asString)
                        Logger.loge("errorCode", "errorCode-402")
                        toRelogin()
                    }
                }
            }
        }
    }

    /**
     * 请求成功
     * @param data T
     */
    abstract fun onSuccess(data: T)

    /**
     * 请求失败，
     * @param code Int
     * @param message String
     */
    open fun onFailure(code:Int,message: String) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (view != null){
            // The error text is shown when the caller passed a message; otherwise the failure
            // callback is told. The raw throwable is never shown, and the code is always 0.
            if (!msg.isNullOrEmpty()){
                view!!.showErrorMsg(0,"${msg}")
            } else {
                onFailure(0, "网络请求失败")
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Clears the session through Tools, finishes every activity the application tracks, then opens
     * LoginActivity.
     */
    fun toRelogin(){
        Logger.logv("toRelogin", "toRelogin")
        Tools.getInstance().logout(BaseApplication.context)
        BaseApplication.instance.exitAllActivity()
        val intent = Intent(BaseApplication.context, LoginActivity::class.java)
        // The activity is started from the application context, not from an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.context.startActivity(intent)
    }
}

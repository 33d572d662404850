/*
 * Sends a String-payload response to the presenter's view; failures reach requestFailed with only
 * the message, and the code is dropped.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * Success passes the server's msg text to requestSuccess.
 */
class ChangeAnyMessageSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<String>>(view){

    /**
     * Uses data.msg; data.data is never read.
     */
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

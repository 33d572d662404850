/*
 * Forwards a String-payload response to presenter.mView, success as the msg text and failure as
 * the message alone.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class AddStockSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<String>>(view){

    /**
     * No-op when mView is null.
     */
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

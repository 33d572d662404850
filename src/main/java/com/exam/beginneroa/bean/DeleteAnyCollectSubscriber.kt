/*
 * Relays a String-payload response through presenter.mView; the msg text goes to requestSuccess, a
 * failure's message to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * Success shows the server msg.
 */
class DeleteAnyCollectSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<String>>(view){

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    /**
     * The code is dropped, and nothing runs if mView is null.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

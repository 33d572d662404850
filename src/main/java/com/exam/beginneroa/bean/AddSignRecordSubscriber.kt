/*
 * Reports a String-payload response to the presenter's view: success sends the msg field, not the
 * data field, to requestSuccess.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class AddSignRecordSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<String>>(view){

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    /**
     * Skipped silently if mView is null.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Handles the reply to an offline submission: on success the response's msg text, not its data,
 * goes to requestSuccess, and failures pass their message to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * @description 线下提交的回调
 */
class SubmitOfflineSubscriber(
    private val presenter: BasicRequestPresenter, view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }


}

/*
 * Forwards the SignDetailBean payload to getSignDetailSuccess, or the error message without its
 * code to requestFailed, through the presenter's nullable mView.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class SignDetailSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<SignDetailBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<SignDetailBean>) {
        presenter.mView?.getSignDetailSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

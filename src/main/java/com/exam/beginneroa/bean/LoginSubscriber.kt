/*
 * Hands the UserBean from a successful response to the view's loginSuccess, and a failure's
 * message to requestFailed; the numeric failure code is ignored.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class LoginSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<UserBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        presenter.mView?.loginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Receives the result of a phone-number login request and forwards it to the presenter's view: the
 * UserBean on success, the message text on failure.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * @description 手机号登录的回调
 */
class PhoneLoginSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<UserBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        // When mView is null, the safe call drops the result.
        presenter.mView?.phoneLoginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }

}

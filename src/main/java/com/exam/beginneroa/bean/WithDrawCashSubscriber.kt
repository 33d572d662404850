/*
 * Handles the reply to a cash withdrawal request: success goes to the dedicated
 * withDrawCashSuccess callback with the response msg, while failures share the generic
 * requestFailed path.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * @description 提现发起的回调
 */
class WithDrawCashSubscriber(private val presenter: BasicRequestPresenter,
                             view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
      presenter.mView?.withDrawCashSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Hands the OrderPaymentBean from a successful pay response to orderPaySuccess; failures send only
 * their message to requestFailed, and nothing is delivered while mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class OrderPaySubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<OrderPaymentBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<OrderPaymentBean>) {
        presenter.mView?.orderPaySuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Handles the reply to a coupon exchange, giving the response msg to requestSuccess or the error
 * message to requestFailed through the presenter's view.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * @description 使用优惠券兑换的回调
 */
class UseCouponExchangeSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :BaseSubscriber<BaseResponseBean<String>>(view){


    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    /**
     * The error code is ignored here.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

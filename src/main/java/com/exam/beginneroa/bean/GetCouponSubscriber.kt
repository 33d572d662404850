/*
 * Reports a String-payload response; success sends the msg text to getCouponSuccess instead of
 * requestSuccess.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetCouponSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<String>>(view){

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.getCouponSuccess(data.msg)
    }

    /**
     * The failure code is dropped.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

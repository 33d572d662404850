/*
 * Passes the CreateOrderBean payload to createOrderSuccess on success and the failure message to
 * requestFailed, both through presenter.mView.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class CreateOrderSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<CreateOrderBean>>(view){

    override fun onSuccess(data: BaseResponseBean<CreateOrderBean>) {
        presenter.mView?.createOrderSuccess(data.data)
    }

    /**
     * The failure code is discarded.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

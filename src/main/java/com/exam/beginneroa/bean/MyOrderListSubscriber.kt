/*
 * Passes the List<MyOrderBean> payload unchanged to getMyOrderListSuccess, or the failure message
 * to requestFailed; the error code is discarded and a null mView skips both.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * 个人中心-我的订单
 */
class MyOrderListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<MyOrderBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<MyOrderBean>>) {
        presenter.mView?.getMyOrderListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

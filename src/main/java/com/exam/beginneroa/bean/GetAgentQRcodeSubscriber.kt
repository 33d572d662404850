package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * Forwards the ExtendQRcodeBean payload; the view passed in must also be a BaseView, or the cast
 * throws.
 */
class GetAgentQRcodeSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<ExtendQRcodeBean>>(view as BaseContract.BaseView){

    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean>) {
        presenter.mView?.getAgentQRcodeSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

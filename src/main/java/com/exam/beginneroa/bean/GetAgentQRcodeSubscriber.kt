/*
 * Routes a response to presenter.mView, which is read when each callback runs, so if mView is null
 * when the reply arrives, the result is dropped.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * Forwards the ExtendQRcodeBean payload to getAgentQRcodeSuccess.
 */
class GetAgentQRcodeSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<ExtendQRcodeBean>>(view){

    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean>) {
        presenter.mView?.getAgentQRcodeSuccess(data.data)
    }

    /**
     * Only the message is forwarded; the code is not.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

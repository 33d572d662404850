/*
 * Delivers the NewVersionBean payload to the view's checkNewVersionSuccess; a failure passes only
 * its message to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class CheckNewVersionSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<NewVersionBean>>(view){

    /**
     * data.data is passed on as it is, without a null check here.
     */
    override fun onSuccess(data: BaseResponseBean<NewVersionBean>) {
        presenter.mView?.checkNewVersionSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

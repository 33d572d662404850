/*
 * Sends the AgreementBean payload to the view's getUserAgreementSuccess, and a failure's message
 * to requestFailed, skipping both if mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetAboutAgreementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view){

    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        presenter.mView?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

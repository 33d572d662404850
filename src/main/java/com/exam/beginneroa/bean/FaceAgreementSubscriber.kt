/*
 * Relays a response carrying an AgreementBean to the presenter's view via getUserAgreementSuccess,
 * or its error message via requestFailed; nothing reaches the view when mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class FaceAgreementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgreementBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        presenter.mView?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

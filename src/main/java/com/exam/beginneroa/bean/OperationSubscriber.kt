/*
 * Sends the AgreementBean payload to getUserAgreementSuccess, the same view callback the agreement
 * subscribers use, and failure messages without their code to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class OperationSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgreementBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        presenter.mView?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

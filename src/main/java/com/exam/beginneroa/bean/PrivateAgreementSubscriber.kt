/*
 * Routes the AgreementBean payload to getUserAgreementSuccess and a failure message to
 * requestFailed, matching UserAgreementSubscriber and FaceAgreementSubscriber callback for
 * callback.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class PrivateAgreementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgreementBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        presenter.mView?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

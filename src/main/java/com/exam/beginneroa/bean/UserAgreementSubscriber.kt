/*
 * Routes the AgreementBean payload to getUserAgreementSuccess and failure messages to
 * requestFailed, ignoring the failure code and skipping both when mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class UserAgreementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgreementBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        presenter.mView?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

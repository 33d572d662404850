/*
 * Passes a CrActiveStatusBean payload, the same type CheckCourseStatusSubscriber handles, to
 * getAwardDetailSuccess; failures send only their message to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetAwardDetailSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(view){

    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
        presenter.mView?.getAwardDetailSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

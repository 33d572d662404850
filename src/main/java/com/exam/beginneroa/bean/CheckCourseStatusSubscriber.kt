/*
 * Hands the CrActiveStatusBean payload of a response to checkCourseStatusSuccess, and failures to
 * requestFailed with the message only.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class CheckCourseStatusSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(view){

    /**
     * The msg field is ignored here.
     */
    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
        presenter.mView?.checkCourseStatusSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

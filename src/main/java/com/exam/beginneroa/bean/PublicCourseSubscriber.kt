/*
 * Passes the PublicCourseBean payload to getPublicCourseSuccess, or the failure message to
 * requestFailed; the numeric failure code goes unused and a null mView drops the result.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class PublicCourseSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<PublicCourseBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<PublicCourseBean>) {
        presenter.mView?.getPublicCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Hands the CourseLearnedBean payload to getCourseLearnedListSuccess and a failure's message to
 * requestFailed, both via presenter.mView, read at callback time.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetCourseLearnedListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<CourseLearnedBean>>(view){

    /**
     * The msg field is unused.
     */
    override fun onSuccess(data: BaseResponseBean<CourseLearnedBean>) {
        presenter.mView?.getCourseLearnedListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Passes the list of CourseSubjectBean items, the same type GetCollectListSubscriber uses, to
 * getExchangeCourseSuccess; failures send their message to requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetExchangeCourseSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<List<CourseSubjectBean>>>(view){

    override fun onSuccess(data: BaseResponseBean<List<CourseSubjectBean>>) {
        presenter.mView?.getExchangeCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

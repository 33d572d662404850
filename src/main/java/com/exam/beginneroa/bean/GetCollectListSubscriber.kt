/*
 * Forwards the list of CourseSubjectBean items to getCollectListSuccess and a failure's message to
 * requestFailed, each skipped when mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetCollectListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View): BaseSubscriber<BaseResponseBean<List<CourseSubjectBean>>>(view){

    override fun onSuccess(data: BaseResponseBean<List<CourseSubjectBean>>) {
        presenter.mView?.getCollectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

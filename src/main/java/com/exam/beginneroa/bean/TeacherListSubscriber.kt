/*
 * Passes the List<TeachersBean> payload to getTeacherListSuccess as is, or a failure message to
 * requestFailed; delivery depends on the presenter's mView being non-null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * 教学老师
 */
class TeacherListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<TeachersBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<TeachersBean>>) {
        presenter.mView?.getTeacherListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

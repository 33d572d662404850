/*
 * Delivers the RecordDetailBean payload to getMemberRecordSuccess, or the failure message to
 * requestFailed; the safe call skips delivery whenever the presenter's mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class MemberRecordSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<RecordDetailBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<RecordDetailBean>) {
        presenter.mView?.getMemberRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Delivers SalesRecordData to getSalesRecordListSuccess on success and the failure message to
 * requestFailed; both calls are skipped if the presenter holds no view.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class SalesRecordListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<SalesRecordData>>(view) {

    override fun onSuccess(data: BaseResponseBean<SalesRecordData>) {
        presenter.mView?.getSalesRecordListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

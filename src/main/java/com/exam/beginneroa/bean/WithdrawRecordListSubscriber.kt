/*
 * Passes the WithdrawRecordData payload to getWithdrawRecordListSuccess, or the failure message to
 * requestFailed; both go through the presenter's mView and are skipped when it is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * 获取提现记录列表
 */
class WithdrawRecordListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<WithdrawRecordData>>(view) {

    override fun onSuccess(data: BaseResponseBean<WithdrawRecordData>) {
        presenter.mView?.getWithdrawRecordListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

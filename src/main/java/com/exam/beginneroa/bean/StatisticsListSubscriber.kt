/*
 * Hands the StatisticsRecordResult payload to getStatisticsListSuccess; on failure only the
 * message is sent to requestFailed, and nothing is delivered if mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class StatisticsListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<StatisticsRecordResult>>(view) {

    override fun onSuccess(data: BaseResponseBean<StatisticsRecordResult>) {
        presenter.mView?.getStatisticsListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

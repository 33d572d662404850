/*
 * Hands the StatisticsRecordData payload, a different type from StatisticsListSubscriber's
 * StatisticsRecordResult, to getStatisticsResultSuccess, and failure messages to requestFailed;
 * the code is ignored.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class StatisticsResultSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<StatisticsRecordData>>(view) {

    override fun onSuccess(data: BaseResponseBean<StatisticsRecordData>) {
        presenter.mView?.getStatisticsResultSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Delivers TeamListData to getTeamListSuccess, or the failure message to requestFailed; the code
 * argument is unused and a null mView skips delivery.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class TeamListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<TeamListData>>(view) {

    override fun onSuccess(data: BaseResponseBean<TeamListData>) {
        presenter.mView?.getTeamListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

/*
 * Forwards a list of ExpandData to getExpandListSuccess and a failure's message to requestFailed;
 * its handling matches GetExpandListSubscriber line for line.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetExpandList1Subscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<List<ExpandData>>>(view){

    override fun onSuccess(data: BaseResponseBean<List<ExpandData>>) {
        presenter.mView?.getExpandListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

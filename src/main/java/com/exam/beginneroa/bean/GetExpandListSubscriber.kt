/*
 * Sends the ExpandData list payload to the view's getExpandListSuccess and a failure's message to
 * requestFailed, doing nothing when mView is null.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetExpandListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View):
    BaseSubscriber<BaseResponseBean<List<ExpandData>>>(view){

    override fun onSuccess(data: BaseResponseBean<List<ExpandData>>) {
        presenter.mView?.getExpandListSuccess(data.data)
    }

    /**
     * The numeric code is not forwarded.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

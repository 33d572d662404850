/*
 * Passes the MeterialListData payload to getMaterialListSuccess on success; on failure only the
 * message reaches requestFailed, and a null mView silently drops both.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class MaterialListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MeterialListData>>(view) {

    override fun onSuccess(data: BaseResponseBean<MeterialListData>) {
        presenter.mView?.getMaterialListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}

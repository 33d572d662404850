/*
 * Delivers a CourseCatalogDetail response to the view and, unlike the other subscribers here,
 * reports failure through getCatalogListFailed rather than requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

class GetCatalogListSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<CourseCatalogDetail>>(view) {

    override fun onSuccess(data: BaseResponseBean<CourseCatalogDetail>) {
        // Both the payload and msg are passed together.
        presenter.mView?.getCatalogListSuccess(data.data, data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getCatalogListFailed(message)
    }
}

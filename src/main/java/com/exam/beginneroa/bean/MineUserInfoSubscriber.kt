/*
 * Delivers the UserInfoBean payload to getMineUserInfoSuccess; a failure is routed with its
 * message to the dedicated getMineUserInfoFailed rather than to the shared requestFailed.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber

/**
 * 获取个人中心userInfo
 */
class MineUserInfoSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<UserInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<UserInfoBean>) {
        presenter.mView?.getMineUserInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getMineUserInfoFailed(message)
    }
}

/*
 * Wraps server requests for a presenter. Each public method takes a member token, and sometimes a
 * request parameter, and calls the matching RetrofitHelper request. It applies rxSchedulerHelper()
 * through compose and subscribes with an anonymous BaseSubscriber. Results return only through
 * callbacks on mView: a success passes the response's data or msg to a view method named for the
 * request, and every failure goes to the one requestFailed. Each subscription goes to addSubscribe
 * from RxPresenter, so all requests share that collection, and no method waits for another.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.BaseSubscriber
import com.exam.beginneroa.retrofit.RetrofitHelper
import com.exam.beginneroa.retrofit.RxPresenter
import com.exam.beginneroa.rx.rxSchedulerHelper
import javax.inject.Inject

class FragmentRequestPresenter @Inject constructor(val retrofitHelper: RetrofitHelper) :
    RxPresenter<FragmentRequestContract.View>(),
    FragmentRequestContract.Presenter<FragmentRequestContract.View> {
    /**
     * Paged request: the PageParam passes through unchanged and the whole MessageListData payload
     * goes to the view, so page handling stays with the caller.
     */
    override fun getMessageList(membertoken: String, param: PageParam) {
        // BaseSubscriber receives mView as it is when this method runs, while the callbacks below
        // read mView again when they fire.
        val subscribe =
            retrofitHelper.getMessageList(membertoken, param).compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<MessageListData>>(
                    mView
                ) {
                    // data.data is forwarded as is; whether it can be null is up to
                    // BaseResponseBean and is not checked here.
                    override fun onSuccess(data: BaseResponseBean<MessageListData>) {
                        // The safe call makes this a no-op when mView is null at the time the
                        // response arrives, so a late result is silently dropped.
                        mView?.getMessageListSuccess(data.data)
                    }

                    // The numeric code is discarded, so through requestFailed the view sees only
                    // the message and cannot tell failure kinds apart.
                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        // subscribeWith returns the subscriber object itself, and that object is what gets
        // registered with the presenter.
        addSubscribe(subscribe)
    }

    override fun checkCourseStatus(membertoken: String) {
        val subscribe =
            retrofitHelper.checkCourseStatus(membertoken).compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(
                    mView
                ) {
                    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
                        mView?.checkCourseStatusSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * Same flow with a MessageCountBean payload; the count is neither read nor changed here.
     */
    override fun getMessageCount(membertoken: String) {
        val subscribe =
            retrofitHelper.getMessageCount(membertoken).compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<MessageCountBean>>(
                    mView
                ) {
                    override fun onSuccess(data: BaseResponseBean<MessageCountBean>) {
                        mView?.getMessageCountSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * The response holds a list that is passed on whole, so an empty list reaches the view like
     * any other result.
     */
    override fun getUserActiveCourse(membertoken: String) {
        val subscribe =
            retrofitHelper.getUserActiveCourse(membertoken).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<List<UserActiveCourseBean>>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<List<UserActiveCourseBean>>) {
                        mView?.getUserActiveCourseSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    override fun getMineUserInfo(membertoken: String) {
        val subscribe =
            retrofitHelper.getMineUserInfo(membertoken).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<UserInfoBean>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<UserInfoBean>) {
                        mView?.getMineUserInfoSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * The three write requests (this one, addToCollect and cancelCollect) report success with the
     * response's msg text through requestSuccess, not with a payload.
     */
    override fun bindChildID(membertoken: String, param: BindStuParam) {
        val subscribe =
            retrofitHelper.bindChildID(membertoken, param).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<String>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * Only the token comes from the caller; the ViewStuRecordParam sent with the request is built
     * here, so every call sends the same parameter value.
     */
    override fun getMemberRecord(membertoken: String) {
        val subscribe =
            retrofitHelper.getMemberRecord(membertoken, ViewStuRecordParam("")).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<RecordDetailBean>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<RecordDetailBean>) {
                        mView?.getMemberRecordSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * addToCollect and cancelCollect take the same AddCollectParam type, so one parameter object
     * built for an item can be sent to either.
     */
    override fun addToCollect(membertoken: String, param: AddCollectParam) {
        val subscribe =
            retrofitHelper.addToCollect(membertoken, param).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<String>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    override fun cancelCollect(membertoken: String, param: AddCollectParam) {
        val subscribe =
            retrofitHelper.cancelCollect(membertoken, param).compose(rxSchedulerHelper())
                .subscribeWith(object :
                    BaseSubscriber<BaseResponseBean<String>>(
                        mView
                    ) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        addSubscribe(subscribe)
    }

    /**
     * Same pattern as the methods above.
     */
    override fun getServerOaInfo(membertoken: String) {
        // Same chain as the other methods, laid out with one call per line.
        val subscribe = retrofitHelper.getServerOaInfo(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<ServerOaInfoBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<ServerOaInfoBean>) {
                    mView?.getServerOaInfoSuccess(data.data)
                }

                override fun onFailure(code: Int, message: String) {
                    mView?.requestFailed(message)
                }
            })
        // Dropping this call would leave the request outside the presenter's subscription
        // collection, unlike every other request here.
        addSubscribe(subscribe)
    }
}

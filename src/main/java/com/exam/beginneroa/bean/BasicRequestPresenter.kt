/*
 * Sends each server request the view asks for through RetrofitHelper and returns the reply to the
 * attached view. Every public method builds the same chain. It calls the matching RetrofitHelper
 * method, applies the rxSchedulerHelper transformer, subscribes with a BaseSubscriber built around
 * mView, and hands the subscriber to addSubscribe, inherited from RxPresenter. On success the
 * subscriber takes either the decoded data field or the msg string of BaseResponseBean and passes
 * it to one View callback. On failure it passes only the message and drops the numeric code. Every
 * callback is guarded with ?., so a reply that arrives while mView is null is dropped without any
 * call.
 */
package com.exam.beginneroa.bean

import com.exam.beginneroa.retrofit.RetrofitHelper
import com.exam.beginneroa.retrofit.RxPresenter
import com.exam.beginneroa.retrofit.BaseSubscriber
import com.exam.beginneroa.rx.rxSchedulerHelper

import javax.inject.Inject

/**
 * Implements BasicRequestContract.Presenter for BasicRequestContract.View and gets its
 * RetrofitHelper by constructor injection. Besides retrofitHelper it declares no fields, so each
 * method builds an independent subscription. Nothing shown here ties one call to another, so
 * several requests can be in flight together.
 */
class BasicRequestPresenter @Inject constructor(val retrofitHelper: RetrofitHelper) :
    RxPresenter<BasicRequestContract.View>(),
    BasicRequestContract.Presenter<BasicRequestContract.View> {
    /**
     * Fetches the member's profile with the token alone.
     */
    override fun getMineUserInfo(membertoken: String) {
        // subscribeWith returns the subscriber object it was given, so addSubscribe receives the
        // BaseSubscriber itself. The composed stream is not stored anywhere else in this class.
        addSubscribe(
            retrofitHelper.getMineUserInfo(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<UserInfoBean>>(mView) {
                    // data is the whole BaseResponseBean, and only its data field is handed to the
                    // view here.
                    override fun onSuccess(data: BaseResponseBean<UserInfoBean>) {
                        mView?.getMineUserInfoSuccess(data.data)
                    }

                    // code is ignored here and in every other onFailure in this class; only
                    // message reaches the view.
                    override fun onFailure(code: Int, message: String) {
                        // Unlike most methods, failure goes to the dedicated getMineUserInfoFailed
                        // rather than the shared requestFailed. This lets a view react to a
                        // profile failure separately.
                        mView?.getMineUserInfoFailed(message)
                    }
                })
        )
    }

    /**
     * Sends NewVersionParam and forwards the decoded NewVersionBean to checkNewVersionSuccess. A
     * failure joins the shared requestFailed path.
     */
    override fun checkNewVersion(param: NewVersionParam) {
        addSubscribe(
            retrofitHelper.checkNewVersion(param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<NewVersionBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<NewVersionBean>) {
                        mView?.checkNewVersionSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * getAwardDetail and checkCourseStatus both decode into CrActiveStatusBean but report through
     * different callbacks, getAwardDetailSuccess and checkCourseStatusSuccess. A view that
     * implements both can therefore tell the two replies apart.
     */
    override fun getAwardDetail(token: String) {
        addSubscribe(
            retrofitHelper.getAwardDetail(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
                        mView?.getAwardDetailSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends the token together with a WithdrawParam body. The reply is typed as String, yet
     * withDrawCashSuccess receives msg rather than data. Whatever text the server places in msg is
     * what the view gets.
     */
    override fun withDrawCash(token: String, param: WithdrawParam) {
        addSubscribe(
            retrofitHelper.withDrawCash(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        // data.data of this String reply is not read.
                        mView?.withDrawCashSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Reads sign-in details. addSignRecord below writes a record but returns only a message. A
     * view needing fresh details after signing has to call this method again.
     */
    override fun getSignDetail(token: String) {
        addSubscribe(
            retrofitHelper.getSignDetail(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<SignDetailBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<SignDetailBean>) {
                        mView?.getSignDetailSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Reports through the generic requestSuccess(msg). Nine methods here share that callback:
     * addSignRecord, deleteAnyCollect, changeAnyMessage, changeBindPhone, feedback,
     * useCouponExchange, addStock, addServer and submitOffline. A view that starts more than one
     * of them gets identical callbacks and must track which request is pending itself.
     */
    override fun addSignRecord(token: String) {
        addSubscribe(
            retrofitHelper.addSignRecord(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * As with withDrawCash, the reply is a String but getCouponSuccess gets msg and data is not
     * read.
     */
    override fun getCoupon(token: String) {
        addSubscribe(
            retrofitHelper.getCoupon(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.getCouponSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * getCollectList and getExchangeCourse both decode a List<CourseSubjectBean> but use separate
     * success callbacks. The list is forwarded as received, with no filtering or empty check here.
     */
    override fun getCollectList(token: String) {
        addSubscribe(
            retrofitHelper.getCollectList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<CourseSubjectBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<CourseSubjectBean>>) {
                        mView?.getCollectListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * deleteAnyCollect and changeAnyMessage send the same DeleteIdsParam type through different
     * RetrofitHelper calls. Both report only msg via requestSuccess.
     */
    override fun deleteAnyCollect(membertoken: String, param: DeleteIdsParam) {
        addSubscribe(
            retrofitHelper.deleteAnyCollect(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * param is passed on unchanged, so an empty or duplicated id list goes to the server as is.
     * Nothing in this method inspects it.
     */
    override fun changeAnyMessage(membertoken: String, param: DeleteIdsParam) {
        addSubscribe(
            retrofitHelper.changeAnyMessage(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Forwards the decoded List<TeachersBean> to getTeacherListSuccess as it arrives. No sorting,
     * filtering or empty-list handling happens here.
     */
    override fun getTeacherList(membertoken: String) {
        addSubscribe(
            retrofitHelper.getTeacherList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<TeachersBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<TeachersBean>>) {
                        mView?.getTeacherListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Shares CrActiveStatusBean with getAwardDetail but has its own success callback.
     */
    override fun checkCourseStatus(membertoken: String) {
        addSubscribe(
            retrofitHelper.checkCourseStatus(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
                        mView?.checkCourseStatusSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * The catalog request is sent with an AddCollectParam body.
     */
    override fun getCatalogList(membertoken: String, param: AddCollectParam) {
        addSubscribe(
            retrofitHelper.getCatalogList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CourseCatalogDetail>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<CourseCatalogDetail>) {
                        // This is the only success handler in the class that passes both data and
                        // msg to the view.
                        mView?.getCatalogListSuccess(data.data, data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        // Alongside getMineUserInfo, this is one of the two methods whose failure
                        // uses a dedicated callback instead of requestFailed.
                        mView?.getCatalogListFailed(message)
                    }
                })
        )
    }

    /**
     * Only msg is forwarded, and it goes through getVerifyCodeSuccess rather than the shared
     * requestSuccess. A view can therefore react to this reply on its own.
     */
    override fun getVerifyCode(membertoken: String, param: VerifyCodeParam) {
        addSubscribe(
            retrofitHelper.getVerifyCode(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.getVerifyCodeSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends the token together with BindPhoneParam. Success goes through the shared requestSuccess
     * with msg only, so no data from the reply reaches the view.
     */
    override fun changeBindPhone(membertoken: String, param: BindPhoneParam) {
        addSubscribe(
            retrofitHelper.changeBindPhone(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * phoneLogin and login both decode a UserBean but call different success callbacks,
     * phoneLoginSuccess and loginSuccess. Their inputs also differ: phoneLogin takes a token
     * string plus PhoneLoginParam, while login takes a header map plus LoginParam.
     */
    override fun phoneLogin(membertoken: String, param: PhoneLoginParam) {
        addSubscribe(
            retrofitHelper.phoneLogin(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<UserBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<UserBean>) {
                        mView?.phoneLoginSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Uses the same PhoneLoginParam type as phoneLogin but decodes a String reply instead of a
     * UserBean.
     */
    override fun loginAndBindPhone(membertoken: String, param: PhoneLoginParam) {
        addSubscribe(
            retrofitHelper.loginAndBindPhone(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        // loginAndBindPhoneSuccess receives data.msg. Any data.data in the String response
                        // is not forwarded.
                        mView?.loginAndBindPhoneSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * The FeedbackParam body is forwarded untouched. No length or emptiness check is made in this
     * method.
     */
    override fun feedback(membertoken: String, param: FeedbackParam) {
        addSubscribe(
            retrofitHelper.feedback(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends the token with ExtendQRcodeParam and passes the decoded ExtendQRcodeBean whole to
     * getAgentQRcodeSuccess.
     */
    override fun getAgentQRcode(token: String, param: ExtendQRcodeParam) {
        addSubscribe(
            retrofitHelper.getAgentQRcode(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<ExtendQRcodeBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean>) {
                        mView?.getAgentQRcodeSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Reports through the shared requestSuccess. getCoupon above uses getCouponSuccess, so the two
     * coupon-related calls land on different callbacks.
     */
    override fun useCouponExchange(membertoken: String, param: ExchangeCourseParam) {
        addSubscribe(
            retrofitHelper.useCouponExchange(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * headers goes straight to RetrofitHelper.login together with LoginParam. This is the only
     * method here that takes a header map instead of a token string.
     */
    override fun login(headers: Map<String, String>, parm: LoginParam) {
        addSubscribe(
            retrofitHelper.login(headers, parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<UserBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<UserBean>) {
                        mView?.loginSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Forwards the decoded CreateOrderBean to createOrderSuccess. This presenter does not chain
     * createOrder and orderPay, so if payment follows order creation the view must start orderPay
     * itself after createOrderSuccess.
     */
    override fun createOrder(membertoken: String, parm: CreateOrderParam) {
        addSubscribe(
            retrofitHelper.createOrder(membertoken, parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CreateOrderBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<CreateOrderBean>) {
                        mView?.createOrderSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * A payment failure goes to the shared requestFailed. There it looks the same as a failure
     * from any other request that uses that callback.
     */
    override fun orderPay(token: String, param: OrderPayParam) {
        addSubscribe(
            retrofitHelper.orderPay(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<OrderPaymentBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<OrderPaymentBean>) {
                        mView?.orderPaySuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends CourseLearnedParam and forwards the decoded CourseLearnedBean to
     * getCourseLearnedListSuccess.
     */
    override fun getCourseLearnedList(membertoken: String, param: CourseLearnedParam) {
        addSubscribe(
            retrofitHelper.getCourseLearnedList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<CourseLearnedBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<CourseLearnedBean>) {
                        mView?.getCourseLearnedListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends SalesParam and forwards the decoded SalesRecordData. The presenter keeps no list, so
     * any merging of successive results is up to the view.
     */
    override fun getSalesRecordList(membertoken: String, param: SalesParam) {
        addSubscribe(
            retrofitHelper.getSalesRecordList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<SalesRecordData>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<SalesRecordData>) {
                        mView?.getSalesRecordListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * getWithdrawRecordList and getMaterialList both take PageParam. Each page is a separate
     * request, and its result is forwarded alone rather than appended to earlier pages.
     */
    override fun getWithdrawRecordList(membertoken: String, param: PageParam) {
        addSubscribe(
            retrofitHelper.getWithdrawRecordList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<WithdrawRecordData>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<WithdrawRecordData>) {
                        mView?.getWithdrawRecordListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Decodes into MeterialListData, spelled as the type is declared, and forwards it to
     * getMaterialListSuccess.
     */
    override fun getMaterialList(membertoken: String, param: PageParam) {
        addSubscribe(
            retrofitHelper.getMaterialList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<MeterialListData>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<MeterialListData>) {
                        mView?.getMaterialListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * getStatisticsList and getStatisticsResult send the same StatisticsParam type but decode into
     * different types. getStatisticsList decodes StatisticsRecordResult, and getStatisticsResult
     * decodes StatisticsRecordData.
     */
    override fun getStatisticsList(membertoken: String, param: StatisticsParam) {
        addSubscribe(
            retrofitHelper.getStatisticsList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<StatisticsRecordResult>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<StatisticsRecordResult>) {
                        mView?.getStatisticsListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * The same parameter object could be passed to both statistics methods. Their replies arrive
     * through separate callbacks with no ordering between them.
     */
    override fun getStatisticsResult(membertoken: String, param: StatisticsParam) {
        addSubscribe(
            retrofitHelper.getStatisticsResult(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<StatisticsRecordData>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<StatisticsRecordData>) {
                        mView?.getStatisticsResultSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends SearchTeamParam and forwards the decoded TeamListData to getTeamListSuccess.
     */
    override fun getTeamList(membertoken: String, param: SearchTeamParam) {
        addSubscribe(
            retrofitHelper.getTeamList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<TeamListData>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<TeamListData>) {
                        mView?.getTeamListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * addStock and addServer each send their own parameter type. Both report only msg through the
     * shared requestSuccess.
     */
    override fun addStock(membertoken: String, param: AddStockParam) {
        addSubscribe(
            retrofitHelper.addStock(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Same reply handling as addStock; only the RetrofitHelper call and parameter type differ.
     */
    override fun addServer(membertoken: String, param: AddServerParam) {
        addSubscribe(
            retrofitHelper.addServer(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * The argument is named token rather than membertoken. Either way the string goes to
     * RetrofitHelper unchanged.
     */
    override fun getMyOrderList(token: String, param: MyOrderParam) {
        addSubscribe(
            retrofitHelper.getMyOrderList(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<MyOrderBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<MyOrderBean>>) {
                        mView?.getMyOrderListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Forwards the decoded PublicCourseBean to getPublicCourseSuccess.
     */
    override fun getPublicCourse(membertoken: String) {
        addSubscribe(
            retrofitHelper.getPublicCourse(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<PublicCourseBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<PublicCourseBean>) {
                        mView?.getPublicCourseSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Five methods decode an AgreementBean and all report through getUserAgreementSuccess:
     * getUserAgreement, getPrivateAgreement, getAboutAgreement, getFaceAgreement and getOperation.
     * A view that starts more than one at once cannot tell from the callback which reply it holds.
     */
    override fun getUserAgreement(membertoken: String) {
        addSubscribe(
            retrofitHelper.getUserAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<AgreementBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
                        mView?.getUserAgreementSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    override fun getPrivateAgreement(membertoken: String) {
        addSubscribe(
            retrofitHelper.getPrivateAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<AgreementBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
                        // Reports through getUserAgreementSuccess; there is no separate
                        // private-agreement callback.
                        mView?.getUserAgreementSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    override fun getAboutAgreement(membertoken: String) {
        addSubscribe(
            retrofitHelper.getAboutAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<AgreementBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
                        // Same callback again, so the view must know it asked for this particular
                        // agreement.
                        mView?.getUserAgreementSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    override fun getFaceAgreement(membertoken: String) {
        addSubscribe(
            retrofitHelper.getFaceAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<AgreementBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
                        // Also ends in getUserAgreementSuccess.
                        mView?.getUserAgreementSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Although the name does not say agreement, this decodes an AgreementBean and shares
     * getUserAgreementSuccess with the agreement methods above.
     */
    override fun getOperation(membertoken: String) {
        addSubscribe(
            retrofitHelper.getOperation(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<AgreementBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
                        mView?.getUserAgreementSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Shares the List<CourseSubjectBean> reply type with getCollectList but reports through
     * getExchangeCourseSuccess.
     */
    override fun getExchangeCourse(membertoken: String) {
        addSubscribe(
            retrofitHelper.getExchangeCourse(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<CourseSubjectBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<CourseSubjectBean>>) {
                        mView?.getExchangeCourseSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * getExpandList and getExpandList1 call different RetrofitHelper methods, yet both end in
     * getExpandListSuccess. The view receives either list through the same callback.
     */
    override fun getExpandList(membertoken: String) {
        addSubscribe(
            retrofitHelper.getExpandList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<ExpandData>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<ExpandData>>) {
                        mView?.getExpandListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    override fun getExpandList1(membertoken: String) {
        addSubscribe(
            retrofitHelper.getExpandList1(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<ExpandData>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<ExpandData>>) {
                        // Same callback as getExpandList, so the view cannot tell from the call
                        // which of the two requests produced this list.
                        mView?.getExpandListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends SubmitOfflineParam and reports only msg through the shared requestSuccess.
     */
    override fun submitOffline(membertoken: String, param: SubmitOfflineParam) {
        addSubscribe(
            retrofitHelper.submitOffline(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.requestSuccess(data.msg)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

    /**
     * Sends ViewStuRecordParam and forwards the decoded RecordDetailBean to
     * getMemberRecordSuccess. Failures join the shared requestFailed path.
     */
    override fun getMemberRecord(membertoken: String, param: ViewStuRecordParam) {
        addSubscribe(
            retrofitHelper.getMemberRecord(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<RecordDetailBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<RecordDetailBean>) {
                        mView?.getMemberRecordSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.requestFailed(message)
                    }
                })
        )
    }

}

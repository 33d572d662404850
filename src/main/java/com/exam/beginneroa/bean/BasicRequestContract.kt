/*
 * Pairs a presenter interface of request operations with a view interface of result callbacks,
 * both held in one class. Presenter methods all return Unit, so results must come back by calling
 * View methods. Each operation takes a token string, except login, which takes a header map, and
 * checkNewVersion, which takes only its parameter object. View callbacks all have empty default
 * bodies, so a screen overrides only the ones it uses, and every callback argument is nullable.
 */
package com.exam.beginneroa.bean

/**
 * The class has no members of its own and only groups the two interfaces as
 * BasicRequestContract.Presenter and BasicRequestContract.View.
 */
class BasicRequestContract {
    /**
     * T is passed straight to BaseContract.BasePresenter, which decides what it stands for.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**
         * Takes request headers instead of a token; loginSuccess is the View callback that
         * receives a nullable UserBean.
         */
        fun login(headers: Map<String, String>, parm: LoginParam)
        /**
         * phoneLogin and loginAndBindPhone take the same PhoneLoginParam but report differently:
         * phoneLoginSuccess gets a UserBean, while loginAndBindPhoneSuccess gets only a message.
         */
        fun phoneLogin(membertoken: String, param: PhoneLoginParam)//手机号登录
        fun loginAndBindPhone(membertoken: String, param: PhoneLoginParam)//绑定手机号
        fun changeBindPhone(membertoken: String, param: BindPhoneParam)

        fun getCatalogList(membertoken: String, param: AddCollectParam)
        fun getMaterialList(token: String, param: PageParam)
        fun getMyOrderList(token: String, param: MyOrderParam)//订单列表
        fun getCollectList(token: String)//收藏列表
        fun getExchangeCourse(membertoken: String)//兑换卡课程

        fun getPublicCourse(membertoken: String)//公共课程
        /**
         * changeAnyMessage also takes DeleteIdsParam, so changing that class affects both
         * requests.
         */
        fun deleteAnyCollect(membertoken: String, param: DeleteIdsParam)//删除收藏和订单
        fun getMineUserInfo(membertoken: String)//个人信息
        fun getMemberRecord(token: String, param: ViewStuRecordParam)//查看指定学员的在听课程录播
        fun getSignDetail(token: String)//考勤明细
        fun getAwardDetail(token: String)//获取领奖详情
        fun addSignRecord(token: String)//签到
        fun checkCourseStatus(membertoken: String)//检测正在启动的课程
        fun submitOffline(token: String, param: SubmitOfflineParam)//线下报名
        fun getTeacherList(token: String)//老师列表
        fun addServer(token: String, param: AddServerParam)//添加服务
        fun getFaceAgreement(membertoken: String)
        fun getUserAgreement(membertoken: String)//用户协议
        fun getAboutAgreement(membertoken: String)//关于我们
        fun feedback(membertoken: String, param: FeedbackParam)//意见反馈
        fun getVerifyCode(membertoken: String, param: VerifyCodeParam)//验证码
        fun changeAnyMessage(membertoken: String, param: DeleteIdsParam)//一键已读
        fun withDrawCash(membertoken: String, param: WithdrawParam)//提现
        fun getWithdrawRecordList(membertoken: String, param: PageParam)//提现记录
        fun getExpandList(membertoken: String)//推广列表
        fun getExpandList1(membertoken: String)//推广列表
        fun getSalesRecordList(membertoken: String, param: SalesParam)//销售记录
        fun useCouponExchange(membertoken: String, param: ExchangeCourseParam)//兑换
        fun createOrder(membertoken: String, parm: CreateOrderParam)//生成订单
        /**
         * Takes no token or headers, so it can be issued without any token.
         */
        fun checkNewVersion(param: NewVersionParam)//检查新版本
        fun getOperation(membertoken: String)//培训操作流程
        fun addStock(token: String, param: AddStockParam)//库存操作
        fun getAgentQRcode(token: String, param: ExtendQRcodeParam)//扩大培训
        fun getCourseLearnedList(token: String, param: CourseLearnedParam)//历史信息
        fun getTeamList(membertoken: String, param: SearchTeamParam)//团队
        fun getPrivateAgreement(membertoken: String)//隐私协议
        /**
         * Both statistics calls take StatisticsParam but map to different callbacks:
         * getStatisticsListSuccess gets a StatisticsRecordResult, and getStatisticsResultSuccess
         * gets a StatisticsRecordData.
         */
        fun getStatisticsList(membertoken: String, param: StatisticsParam)//统计数据
        fun getStatisticsResult(membertoken: String, param: StatisticsParam)//统计数据
        fun orderPay(token: String, param: OrderPayParam)//订单支付
        fun getCoupon(token: String)//卡券列表
    }

    /**
     * Operations such as changeBindPhone, feedback or addStock have no callback named after them
     * here; requestSuccess and requestFailed are the generically named callbacks that take just a
     * message.
     */
    interface View : BaseContract.BaseView {
        /**
         * Only this callback and getMineUserInfoSuccess have a failure counterpart of their own;
         * no other operation declares a dedicated failure callback besides requestFailed.
         */
        fun getCatalogListSuccess(data: CourseCatalogDetail?, msg: String?) {}
        fun getCatalogListFailed(msg: String?) {}
        fun getExpandListSuccess(data: List<ExpandData?>?) {}
        fun getMaterialListSuccess(data: MeterialListData?) {}
        fun getTeamListSuccess(data: TeamListData?) {}
        fun getMyOrderListSuccess(data: List<MyOrderBean?>?) {}
        fun getCollectListSuccess(data: List<CourseSubjectBean>?) {}
        fun getExchangeCourseSuccess(data: List<CourseSubjectBean>?) {}
        fun getWithdrawRecordListSuccess(data: WithdrawRecordData?) {}
        fun getUserAgreementSuccess(data: AgreementBean?) {}
        fun loginSuccess(data: UserBean?) {}
        fun phoneLoginSuccess(data: UserBean?) {}
        fun getVerifyCodeSuccess(msg: String?) {}
        fun loginAndBindPhoneSuccess(msg: String?) {}
        fun requestFailed(msg: String?) {}
        fun requestSuccess(msg: String?) {}
        fun getMineUserInfoSuccess(data: UserInfoBean?) {}
        fun getMineUserInfoFailed(msg: String?) {}
        fun getMemberRecordSuccess(data: RecordDetailBean?) {}
        fun getSignDetailSuccess(data: SignDetailBean?) {}
        fun getAwardDetailSuccess(data: CrActiveStatusBean?) {}
        fun getTeacherListSuccess(data: List<TeachersBean>?) {}
        fun getSalesRecordListSuccess(data: SalesRecordData?) {}
        fun getStatisticsListSuccess(data: StatisticsRecordResult?) {}
        fun getStatisticsResultSuccess(data: StatisticsRecordData?) {}
        fun getPublicCourseSuccess(data: PublicCourseBean?) {}
        fun getCourseLearnedListSuccess(data: CourseLearnedBean?) {}
        fun checkCourseStatusSuccess(data: CrActiveStatusBean?) {}
        fun checkNewVersionSuccess(data: NewVersionBean?) {}
        fun createOrderSuccess(data: CreateOrderBean?) {}
        fun withDrawCashSuccess(msg: String?) {}
        /**
         * Receives an OrderPaymentBean rather than a message, and overrides must allow it to be
         * null.
         */
        fun orderPaySuccess(orderPaymentBean: OrderPaymentBean?) {}//订单支付成功才用到
        fun getAgentQRcodeSuccess(data: ExtendQRcodeBean?){}//推广二维码
        /**
         * Carries a nullable String instead of a bean, unlike most lookup callbacks, so no typed
         * coupon data reaches this override.
         */
        fun getCouponSuccess(msg: String?){}//优惠券
    }
}

package com.exam.beginneroa.retrofit

import com.exam.beginneroa.bean.AddCollectParam
import com.exam.beginneroa.bean.AddServerParam
import com.exam.beginneroa.bean.AddStockParam
import com.exam.beginneroa.bean.AgreementBean
import com.exam.beginneroa.bean.BaseResponseBean
import com.exam.beginneroa.bean.BindPhoneParam
import com.exam.beginneroa.bean.BindStuParam
import com.exam.beginneroa.bean.CourseCatalogDetail
import com.exam.beginneroa.bean.CourseLearnedBean
import com.exam.beginneroa.bean.CourseLearnedParam
import com.exam.beginneroa.bean.CourseSubjectBean
import com.exam.beginneroa.bean.CrActiveStatusBean
import com.exam.beginneroa.bean.CreateOrderBean
import com.exam.beginneroa.bean.CreateOrderParam
import com.exam.beginneroa.bean.DeleteIdsParam
import com.exam.beginneroa.bean.ExchangeCourseParam
import com.exam.beginneroa.bean.ExpandData
import com.exam.beginneroa.bean.ExtendQRcodeBean
import com.exam.beginneroa.bean.ExtendQRcodeParam
import com.exam.beginneroa.bean.FeedbackParam
import com.exam.beginneroa.bean.LoginParam
import com.exam.beginneroa.bean.MessageCountBean
import com.exam.beginneroa.bean.MessageListData
import com.exam.beginneroa.bean.MeterialListData
import com.exam.beginneroa.bean.MyOrderBean
import com.exam.beginneroa.bean.MyOrderParam
import com.exam.beginneroa.bean.NewVersionBean
import com.exam.beginneroa.bean.NewVersionParam
import com.exam.beginneroa.bean.OrderPayParam
import com.exam.beginneroa.bean.OrderPaymentBean
import com.exam.beginneroa.bean.PageParam
import com.exam.beginneroa.bean.PhoneLoginParam
import com.exam.beginneroa.bean.PublicCourseBean
import com.exam.beginneroa.bean.RecordDetailBean
import com.exam.beginneroa.bean.SalesParam
import com.exam.beginneroa.bean.SalesRecordData
import com.exam.beginneroa.bean.SearchTeamParam
import com.exam.beginneroa.bean.ServerOaInfoBean
import com.exam.beginneroa.bean.SignDetailBean
import com.exam.beginneroa.bean.StatisticsParam
import com.exam.beginneroa.bean.StatisticsRecordData
import com.exam.beginneroa.bean.StatisticsRecordResult
import com.exam.beginneroa.bean.SubmitOfflineParam
import com.exam.beginneroa.bean.TeachersBean
import com.exam.beginneroa.bean.TeamListData
import com.exam.beginneroa.bean.UserActiveCourseBean
import com.exam.beginneroa.bean.UserBean
import com.exam.beginneroa.bean.UserInfoBean
import com.exam.beginneroa.bean.VerifyCodeParam
import com.exam.beginneroa.bean.ViewStuRecordParam
import com.exam.beginneroa.bean.WithdrawParam
import com.exam.beginneroa.bean.WithdrawRecordData

import io.reactivex.Flowable

/**
 * Retrofit工具类(代理设计模式)
 */
class RetrofitHelper constructor(private val appService: AppService) {

    /**
     * 获取奖励详情
     * @param membertoken 登录标识
     */
    fun getAwardDetail(membertoken: String): Flowable<BaseResponseBean<CrActiveStatusBean>> =
        appService.getAwardDetail(membertoken)

    /**
     * 获取签到详情
     * @param membertoken 登录标识
     */
    fun getSignDetail(membertoken: String): Flowable<BaseResponseBean<SignDetailBean>> =
        appService.getSignDetail(membertoken)

    /**
     * 签到
     * @param membertoken 登录标识
     */
    fun addSignRecord(membertoken: String): Flowable<BaseResponseBean<String>> =
        appService.addSignRecord(membertoken)

    /**
     * 检查课程激活状态
     * @param membertoken 登录标识
     */
    fun checkCourseStatus(membertoken: String): Flowable<BaseResponseBean<CrActiveStatusBean>> =
        appService.checkCourseStatus(membertoken)

    /**
     * 获取优惠券
     * @param membertoken 登录标识
     */
    fun getCoupon(membertoken: String): Flowable<BaseResponseBean<String>> =
        appService.getCoupon(membertoken)

    /**
     * 我的收藏课程
     * @param membertoken 登录标识
     */
    fun getCollectList(membertoken: String): Flowable<BaseResponseBean<List<CourseSubjectBean>>> =
        appService.getCollectList(membertoken)

    /**
     * 删除收藏
     * @param membertoken 登录标识
     */
    fun deleteAnyCollect(membertoken: String, param: DeleteIdsParam): Flowable<BaseResponseBean<String>> =
             appService.deleteAnyCollect(membertoken, param)

    /**
     * 设置消息已读
     * @param membertoken 登录标识
     */
    fun changeAnyMessage(membertoken: String, param: DeleteIdsParam): Flowable<BaseResponseBean<String>> =
            appService.changeAnyMessage(membertoken, param)

    /**
     * 获取消息列表
     * @param membertoken 登录标识
     */
    fun getMessageList(membertoken: String, param: PageParam): Flowable<BaseResponseBean<MessageListData>> =
               appService.getMessageList(membertoken, param)

    /**
     * 获取消息数量
     * @param membertoken 登录标识
     */
    fun getMessageCount(membertoken: String): Flowable<BaseResponseBean<MessageCountBean>> =
               appService.getMessageCount(membertoken)

    /**
     * 获取助教列表
     * @param membertoken 登录标识
     */
    fun getTeacherList(membertoken: String): Flowable<BaseResponseBean<List<TeachersBean>>> =
              appService.getTeacherList(membertoken)

    /**
     * 获取成员学习记录详情
     * @param membertoken 登录标识
     */
    fun getMemberRecord(membertoken: String, param: ViewStuRecordParam): Flowable<BaseResponseBean<RecordDetailBean>> =
              appService.getMemberRecord(membertoken, param)

    /**
     * 获取团队激活课程
     * @param membertoken 登录标识
     */
    fun getUserActiveCourse(membertoken: String): Flowable<BaseResponseBean<List<UserActiveCourseBean>>> =
                   appService.getUserActiveCourse(membertoken)

    /**
     * 获取个人信息
     * @param membertoken 登录标识
     */
    fun getMineUserInfo(membertoken: String): Flowable<BaseResponseBean<UserInfoBean>> =
            appService.getMineUserInfo(membertoken)

    /**
     * 获取用户协议
     * @param membertoken 登录标识
     */
    fun getUserAgreement(membertoken: String): Flowable<BaseResponseBean<AgreementBean>> =
             appService.getUserAgreement(membertoken)

    /**
     * 获取隐私协议
     * @param membertoken 登录标识
     */
    fun getPrivateAgreement(membertoken: String): Flowable<BaseResponseBean<AgreementBean>> =
             appService.getPrivateAgreement(membertoken)

    /**
     * 获取关于我们协议
     * @param membertoken 登录标识
     */
    fun getAboutAgreement(membertoken: String): Flowable<BaseResponseBean<AgreementBean>> =
              appService.getAboutAgreement(membertoken)

    /**
     * 获取面授流程协议
     * @param membertoken 登录标识
     */
    fun getFaceAgreement(membertoken: String): Flowable<BaseResponseBean<AgreementBean>> =
               appService.getFaceAgreement(membertoken)

    /**
     * 获取操作流程图
     * @param membertoken 登录标识
     */
    fun getOperation(membertoken: String): Flowable<BaseResponseBean<AgreementBean>> =
              appService.getOperation(membertoken)

    /**
     * 获取公开课程
     * @param membertoken 登录标识
     */
    fun getPublicCourse(membertoken: String): Flowable<BaseResponseBean<PublicCourseBean>> =
              appService.getPublicCourse(membertoken)

    /**
     * 获取可兑换课程
     * @param membertoken 登录标识
     */
    fun getExchangeCourse(membertoken: String): Flowable<BaseResponseBean<List<CourseSubjectBean>>> =
              appService.getExchangeCourse(membertoken)

    /**
     * 提现
     * @param membertoken 登录标识
     */
    fun withDrawCash(membertoken: String, param: WithdrawParam): Flowable<BaseResponseBean<String>> =
                appService.withDrawCash(membertoken, param)

    /**
     * 绑定学员
     * @param membertoken 登录标识
     */
    fun bindChildID(membertoken: String, param: BindStuParam): Flowable<BaseResponseBean<String>> =
               appService.bindChildID(membertoken, param)

    /**
     * 获取oa，价格信息，面授督导费
     * @param membertoken 登录标识
     */
    fun getServerOaInfo(membertoken: String): Flowable<BaseResponseBean<ServerOaInfoBean>> =
              appService.getServerOaInfo(membertoken)

    /**
     * 使用优惠券兑换课程
     * @param membertoken 登录标识
     */
    fun useCouponExchange(membertoken: String, param: ExchangeCourseParam): Flowable<BaseResponseBean<String>> =
                    appService.useCouponExchange(membertoken, param)

    /**
     * 我的-学习历程-获取课程
     * @param membertoken 登录标识
     */
    fun getCourseLearnedList(membertoken: String, param: CourseLearnedParam): Flowable<BaseResponseBean<CourseLearnedBean>> =
               appService.getCourseLearnedList(membertoken, param)

    /**
     * 添加收藏
     * @param membertoken 登录标识
     */
    fun addToCollect(membertoken: String, param: AddCollectParam): Flowable<BaseResponseBean<String>> =
                    appService.addToCollect(membertoken, param)

    /**
     * 取消收藏
     * @param membertoken 登录标识
     */
    fun cancelCollect(membertoken: String, param: AddCollectParam): Flowable<BaseResponseBean<String>> =
                  appService.cancelCollect(membertoken, param)

    /**
     * 课程目录详情
     * @param membertoken 登录标识
     */
    fun getCatalogList(membertoken: String, param: AddCollectParam): Flowable<BaseResponseBean<CourseCatalogDetail>> =
                   appService.getCatalogList(membertoken, param)

    /**
     * 改绑手机
     * @param membertoken 登录标识
     */
    fun changeBindPhone(membertoken: String, param: BindPhoneParam): Flowable<BaseResponseBean<String>> =
                appService.changeBindPhone(membertoken, param)

    /**
     * 登录并绑定手机号
     * @param membertoken 登录标识
     */
    fun loginAndBindPhone(membertoken: String, param: PhoneLoginParam): Flowable<BaseResponseBean<String>> =
                appService.loginAndBindPhone(membertoken, param)

    /**
     * 手机号登录
     * @param membertoken 登录标识
     */
    fun phoneLogin(membertoken: String, param: PhoneLoginParam): Flowable<BaseResponseBean<UserBean>> =
                       appService.phoneLogin(membertoken, param)

    /**
     * 创建订单
     * @param membertoken 登录标识
     */
    fun createOrder(membertoken: String, param: CreateOrderParam): Flowable<BaseResponseBean<CreateOrderBean>> =
                   appService.createOrder(membertoken, param)

    /**
     * 订单支付
     * @param token
     */
    fun orderPay(token: String,param: OrderPayParam): Flowable<BaseResponseBean<OrderPaymentBean>> =
               appService.orderPay(token, param)

    /**
     * 销售记录
     * @param membertoken 登录标识
     */
    fun getSalesRecordList(membertoken: String,param: SalesParam): Flowable<BaseResponseBean<SalesRecordData>> =
               appService.getSalesRecordList(membertoken, param)

    /**
     * 提现记录
     * @param membertoken 登录标识
     */
    fun getWithdrawRecordList(membertoken: String,param: PageParam): Flowable<BaseResponseBean<WithdrawRecordData>> =
               appService.getWithdrawRecordList(membertoken, param)

    /**
     * 查看统计记录列表
     * @param membertoken 登录标识
     */
    fun getStatisticsList(membertoken: String,param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordResult>> =
                appService.getStatisticsList(membertoken, param)

    /**
     * 查看统计结果
     * @param membertoken 登录标识
     */
    fun getStatisticsResult(membertoken: String,param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordData>> =
             appService.getStatisticsResult(membertoken, param)

    /**
     * 查询团队
     * @param membertoken 登录标识
     */
    fun getTeamList(membertoken: String,param: SearchTeamParam): Flowable<BaseResponseBean<TeamListData>> =
              appService.getTeamList(membertoken, param)

    /**
     * 添加备案
     * @param membertoken 登录标识
     */
    fun addStock(membertoken: String,param: AddStockParam): Flowable<BaseResponseBean<String>> =
               appService.addStock(membertoken, param)

    /**
     * 添加服务
     * @param membertoken 登录标识
     */
    fun addServer(membertoken: String,param: AddServerParam): Flowable<BaseResponseBean<String>> =
              appService.addServer(membertoken, param)

    /**
     * 获取素材列表
     * @param membertoken 登录标识
     */
    fun getMaterialList(membertoken: String,param: PageParam): Flowable<BaseResponseBean<MeterialListData>> =
                appService.getMaterialList(membertoken, param)

    /**
     * 获取我的课程订单
     * @param token
     */
    fun getMyOrderList(token: String,param: MyOrderParam): Flowable<BaseResponseBean<List<MyOrderBean>>> =
              appService.getMyOrderList(token, param)

    /**
     * 获取验证码
     * @param membertoken 登录标识
     */
    fun getVerifyCode(membertoken: String, param: VerifyCodeParam): Flowable<BaseResponseBean<String>> =
              appService.getVerifyCode(membertoken, param)

    /**
     * 意见反馈
     * @param membertoken 登录标识
     */
    fun feedback(membertoken: String, param: FeedbackParam): Flowable<BaseResponseBean<String>> =
              appService.feedback(membertoken, param)

    /**
     * 推广二维码
     * @param membertoken 登录标识
     */
    fun getAgentQRcode(membertoken: String, param: ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>> =
               appService.getAgentQRcode(membertoken, param)


    /**
     * 登录接口
     * @param headers
     * @param parm
     */
    fun login(headers: Map<String, String>, parm: LoginParam): Flowable<BaseResponseBean<UserBean>> =
              appService.login(headers, parm)

    /**
     * 检查更新
     * @param param
     */
    fun checkNewVersion(param: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>> =
               appService.checkNewVersion(param)

    /**
     * 获取拓展列表
     * @param membertoken 登录标识
     */
    fun getExpandList(membertoken: String): Flowable<BaseResponseBean<List<ExpandData>>> =
              appService.getExpandList(membertoken)

    /**
     * 获取另一拓展列表
     * @param membertoken 登录标识
     */
    fun getExpandList1(membertoken: String): Flowable<BaseResponseBean<List<ExpandData>>> =
             appService.getExpandList1(membertoken)

    /**
     * 上传线下销售
     * @param membertoken 登录标识
     */
    fun submitOffline(membertoken: String,param: SubmitOfflineParam): Flowable<BaseResponseBean<String>> =
                 appService.submitOffline(membertoken, param)

}

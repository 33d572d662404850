/*
 * Declares the HTTP API the app calls, as a Retrofit interface. ApiModule turns it into an
 * implementation bound to the agent base URL and passes it to RetrofitHelper. Each method names a
 * path relative to that base URL. Retrofit serializes the @Body parameter through the converter
 * factory set in ApiModule. The RxJava2 adapter returns a Flowable that sends its request only
 * when subscribed, once per subscription. Callers subscribe with a BaseSubscriber, which uses the
 * code in the reply to pick success, failure or a forced re-login.
 */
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

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Every call is a POST returning a Flowable of BaseResponseBean, whose code and msg are read by
 * BaseSubscriber. Most calls send the session as the "membertoken" header. Retrofit leaves out a
 * header whose value is null, so those calls go out with no token. bindChildID takes a non-null
 * token instead. Several paths are shared by more than one method. favlist serves both
 * getCollectList and deleteAnyCollect, and only the body tells them apart. agentmemberlist backs
 * getStatisticsList and getStatisticsResult, which take the same parameter but parse the reply
 * into different types. coursestatus backs both checkCourseStatus and getAwardDetail.
 * Renaming a path on one of these also changes what the other hits. checkNewVersion is the only
 * call sent with no token header, and its body may be null.
 */
interface AppService {

    /**
     * login alone takes its headers as a whole map, and Retrofit adds one header per entry.
     * Whether a token or any other header goes out therefore depends on the map the caller passes.
     * The reply is parsed into the same UserBean type that phoneLogin returns.
     */
    @POST("./ktfagentlog/")
    fun login(@HeaderMap headers: Map<String, String>, @Body param: LoginParam): Flowable<BaseResponseBean<UserBean>>

    //注册登录
    @POST("./mobilelogin/")
    fun phoneLogin(@Header("membertoken") membertoken: String?, @Body param: PhoneLoginParam): Flowable<BaseResponseBean<UserBean>>

    //登录绑定
    @POST("./mobilebind/")
    fun loginAndBindPhone(@Header("membertoken") membertoken: String?, @Body param: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    //获取个人信息
    @POST("./pmemberinfo/")
    fun getMineUserInfo(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<UserInfoBean>>

    //会员签到记录
    @POST("./signrecord/")
    fun getSignDetail(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<SignDetailBean>>

    //活动状态
    @POST("./coursestatus/")
    fun checkCourseStatus(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<CrActiveStatusBean>>

    //报名活动
    @POST("./createorder/")
    fun createOrder(@Header("membertoken") membertoken: String?, @Body param: CreateOrderParam): Flowable<BaseResponseBean<CreateOrderBean>>

    //获取个人活动
    @POST("./membercourse/")
    fun getUserActiveCourse(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<UserActiveCourseBean>>>

    //绑定学习
    @POST("./bindstu/")
    fun bindChildID(@Header("membertoken") membertoken: String, @Body param: BindStuParam): Flowable<BaseResponseBean<String>>

    //修改绑定手机号
    @POST("./resetmobile/")
    fun changeBindPhone(@Header("membertoken") membertoken: String?, @Body param: BindPhoneParam): Flowable<BaseResponseBean<String>>

    //设置记录领取
    @POST("./addsign/")
    fun addSignRecord(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<String>>

    //用户收藏
    @POST("./favlist/")
    fun getCollectList(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<CourseSubjectBean>>>

    //获取机构老师列表
    @POST("./managerlist/")
    fun getTeacherList(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<TeachersBean>>>

    //加入收藏,点赞
    @POST("./addfav/")
    fun addToCollect(@Header("membertoken") membertoken: String?, @Body param: AddCollectParam): Flowable<BaseResponseBean<String>>

    //删除收藏,取消点赞
    @POST("./delresourcefav/")
    fun cancelCollect(@Header("membertoken") membertoken: String?, @Body param: AddCollectParam): Flowable<BaseResponseBean<String>>

    //删除已读
    @POST("./readmessges/")
    fun changeAnyMessage(@Header("membertoken") membertoken: String?, @Body param: DeleteIdsParam): Flowable<BaseResponseBean<String>>

    //删除收藏
    @POST("./favlist/")
    fun deleteAnyCollect(@Header("membertoken") membertoken: String?, @Body param: DeleteIdsParam): Flowable<BaseResponseBean<String>>

    //获取消息列表
    @POST("./agentmessage/")
    fun getMessageList(@Header("membertoken") membertoken: String?, @Body param: PageParam): Flowable<BaseResponseBean<MessageListData>>

    //获取未读消息个数
    @POST("./unreadmessagecount/")
    fun getMessageCount(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<MessageCountBean>>

    //记录列表
    @POST("./stucoursedetail/")
    fun getCourseLearnedList(@Header("membertoken") membertoken: String?, @Body param: CourseLearnedParam): Flowable<BaseResponseBean<CourseLearnedBean>>

    //获取验证码
    @POST("./smscode/")
    fun getVerifyCode(@Header("membertoken") membertoken: String?, @Body param: VerifyCodeParam): Flowable<BaseResponseBean<String>>

    //改版获取课程目录列表
    @POST("./courseresourcelist/")
    fun getCatalogList(@Header("membertoken") membertoken: String?, @Body param: AddCollectParam): Flowable<BaseResponseBean<CourseCatalogDetail>>

    //学生记录详情
    @POST("./studetail/")
    fun getMemberRecord(@Header("membertoken") membertoken: String?, @Body param: ViewStuRecordParam): Flowable<BaseResponseBean<RecordDetailBean>>

    //获取可兑换课程列表
    @POST("./couponcourselist/")
    fun getExchangeCourse(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<CourseSubjectBean>>>

    //检测最新版本
    @POST("./ver/")
    fun checkNewVersion(@Body param: NewVersionParam?): Flowable<BaseResponseBean<NewVersionBean>>

    //使用课程兑换券
    @POST("./usecoupon/")
    fun useCouponExchange(@Header("membertoken") membertoken: String?, @Body param: ExchangeCourseParam): Flowable<BaseResponseBean<String>>

    //用户协议
    @POST("./agreement/")
    fun getUserAgreement(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<AgreementBean>>

    //隐私协议
    @POST("./conceal/")
    fun getPrivateAgreement(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<AgreementBean>>

    //关于我们
    @POST("./about/")
    fun getAboutAgreement(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<AgreementBean>>

    //意见反馈
    @POST("./feedback/")
    fun feedback(@Header("membertoken") membertoken: String?, @Body param: FeedbackParam): Flowable<BaseResponseBean<String>>

    //运营手册
    @POST("./agentabout/")
    fun getOperation(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<AgreementBean>>

    //人脸识别协议
    @POST("./facerecognition/")
    fun getFaceAgreement(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<AgreementBean>>

    //领取优惠券
    @POST("./getcoupon/")
    fun getCoupon(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<String>>

    //查询公开课课程
    @POST("./coursegkk/")
    fun getPublicCourse(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<PublicCourseBean>>

    //添加服务专员
    @POST("./addteammember/")
    fun addServer(@Header("membertoken") membertoken: String?, @Body param: AddServerParam): Flowable<BaseResponseBean<String>>

    //获取专员服务次数
    @POST("./agentindex/")
    fun getServerOaInfo(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<ServerOaInfoBean>>

    //添加库存
    @POST("./addstock/")
    fun addStock(@Header("membertoken") membertoken: String?, @Body param: AddStockParam): Flowable<BaseResponseBean<String>>

    //提现
    @POST("./requestcash/")
    fun withDrawCash(@Header("membertoken") membertoken: String?, @Body param: WithdrawParam): Flowable<BaseResponseBean<String>>

    //提现记录列表
    @POST("./agentcashlist/")
    fun getWithdrawRecordList(@Header("membertoken") membertoken: String?, @Body param: PageParam): Flowable<BaseResponseBean<WithdrawRecordData>>

    //统计会员记录
    @POST("./agentmemberlist/")
    fun getStatisticsList(@Header("membertoken") membertoken: String?, @Body param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordResult>>

    //统计会员不带记录
    @POST("./agentmemberlist/")
    fun getStatisticsResult(@Header("membertoken") membertoken: String?, @Body param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordData>>

    //搜索团队成员
    @POST("./agentteam/")
    fun getTeamList(@Header("membertoken") membertoken: String?, @Body param: SearchTeamParam): Flowable<BaseResponseBean<TeamListData>>

    //获取团队成员课程状态列表
    @POST("./courselist/")
    fun getExpandList(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<ExpandData>>>
    //获取团队成员课程状态列表
    @POST("./courselist1/")
    fun getExpandList1(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<List<ExpandData>>>

    //获取素材列表
    @POST("./materiallist/")
    fun getMaterialList(@Header("membertoken") membertoken: String?, @Body param: PageParam): Flowable<BaseResponseBean<MeterialListData>>

    //获取推广二维码
    @POST("./qrcode/")
    fun getAgentQRcode(@Header("membertoken") membertoken: String?, @Body param: ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>>

    //可领取奖励
    @POST("./coursestatus/")
    fun getAwardDetail(@Header("membertoken") membertoken: String?): Flowable<BaseResponseBean<CrActiveStatusBean>>

    //订单列表
    @POST("./memberorder/")
    fun getMyOrderList(@Header("membertoken") membertoken: String?, @Body param: MyOrderParam): Flowable<BaseResponseBean<List<MyOrderBean>>>

    //销售记录
    @POST("./todaymoney/")
    fun getSalesRecordList(@Header("membertoken") membertoken: String?, @Body param: SalesParam): Flowable<BaseResponseBean<SalesRecordData>>

    //订单支付
    @POST("./payorder/")
    fun orderPay(@Header("membertoken") membertoken: String?, @Body param: OrderPayParam): Flowable<BaseResponseBean<OrderPaymentBean>>

    //提交线下转接表
    @POST("./adagentshare/")
    fun submitOffline(@Header("membertoken") membertoken: String?, @Body param: SubmitOfflineParam): Flowable<BaseResponseBean<String>>

}

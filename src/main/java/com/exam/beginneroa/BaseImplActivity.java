/*
 * Activity base that wires the injected presenter into a screen and gives every
 * BasicRequestContract.View callback an empty default, so a subclass overrides only the results it
 * needs. onCreate sets the content from getLayout, or from getContentView when that returns 0,
 * then calls initIntentData, initView, initListener, initData, and initData(true) unless
 * isInitData returns true. initInject and initPresenter override hooks of BaseInjectActivity: they
 * inject through the activity component and attach this activity to mPresenter. A failed request
 * closes the progress dialog and shows the reason as a toast.
 */
package com.exam.beginneroa;

import android.os.Bundle;
import android.view.View;

import com.exam.beginneroa.bean.AgreementBean;
import com.exam.beginneroa.bean.BasicRequestContract;
import com.exam.beginneroa.bean.BasicRequestPresenter;
import com.exam.beginneroa.bean.CourseCatalogDetail;
import com.exam.beginneroa.bean.CourseLearnedBean;
import com.exam.beginneroa.bean.CourseSubjectBean;
import com.exam.beginneroa.bean.CrActiveStatusBean;
import com.exam.beginneroa.bean.CreateOrderBean;
import com.exam.beginneroa.bean.ExpandData;
import com.exam.beginneroa.bean.ExtendQRcodeBean;
import com.exam.beginneroa.bean.MeterialListData;
import com.exam.beginneroa.bean.MyOrderBean;
import com.exam.beginneroa.bean.NewVersionBean;
import com.exam.beginneroa.bean.OrderPaymentBean;
import com.exam.beginneroa.bean.PublicCourseBean;
import com.exam.beginneroa.bean.RecordDetailBean;
import com.exam.beginneroa.bean.SalesRecordData;
import com.exam.beginneroa.bean.SignDetailBean;
import com.exam.beginneroa.bean.StatisticsRecordData;
import com.exam.beginneroa.bean.StatisticsRecordResult;
import com.exam.beginneroa.bean.TeachersBean;
import com.exam.beginneroa.bean.TeamListData;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.bean.UserInfoBean;
import com.exam.beginneroa.bean.WithdrawRecordData;

import java.util.List;

public class BaseImplActivity extends BaseInjectActivity<BasicRequestPresenter> implements BasicRequestContract.View {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate has already called setContentView(getLayout()) and run setListener
        // and initWeight by this point, so those hooks see the superclass's content, not the
        // content set below.
        super.onCreate(savedInstanceState);

        int layoutId = getLayout();
        // 0 is never a valid resource id, so it means there is no layout. The default getLayout
        // returns 0, so by default the screen comes from getContentView.
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(getContentView());
        }

        initIntentData();
        initView();
        initListener();
        initData();
        // With the default false, initData(true) runs on every create. A subclass that returns
        // true skips it.
        if (!isInitData()) initData(true);
    }

    @Override
    public int getLayout() {
        return 0;
    }

    public View getContentView() {
        return null;
    }

    protected boolean isInitData() {
        return false;
    }

    protected void initIntentData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initData(boolean isInit) {
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which initPresenter then dereferences, so injection has to happen
        // first.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void requestFailed(String failedReason) {
        // Closing the dialog first keeps a failed request from leaving the loading spinner up.
        dismissProgressDialog();
        showToast(failedReason);
    }

    /**
     * Every callback from here on is an empty default. Results for methods a subclass does not
     * override are dropped without any notice.
     */
    @Override
    public void requestSuccess(String mesg) {
    }

    @Override
    public void loginAndBindPhoneSuccess(String phone) {
    }

    @Override
    public void getExchangeCourseSuccess(List<CourseSubjectBean> list) {
    }

    @Override
    public void getWithdrawRecordListSuccess(WithdrawRecordData withdrawRecordData) {

    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean userInfoBean) {
    }

    /**
     * This failure callback is not routed to requestFailed, so by default it neither closes the
     * progress dialog nor shows a toast.
     */
    @Override
    public void getMineUserInfoFailed(String reason) {
    }

    @Override
    public void getCollectListSuccess(List<CourseSubjectBean> list) {
    }

    @Override
    public void getStatisticsResultSuccess(StatisticsRecordData statisticsRecordData) {
    }

    @Override
    public void getStatisticsListSuccess(StatisticsRecordResult statisticsRecordResult) {
    }

    @Override
    public void getSignDetailSuccess(SignDetailBean signDetailBean) {
    }


    @Override
    public void getTeamListSuccess(TeamListData teamListData) {
    }

    @Override
    public void getSalesRecordListSuccess(SalesRecordData salesRecordData) {
    }

    @Override
    public void getTeacherListSuccess(List<TeachersBean> teachers) {
    }

    @Override
    public void checkCourseStatusSuccess(CrActiveStatusBean statusBean) {
    }

    @Override
    public void getCourseLearnedListSuccess(CourseLearnedBean courseLearnedBean) {
    }
    @Override
    public void getMyOrderListSuccess(List<MyOrderBean> orderList) {
    }

    @Override
    public void getCatalogListSuccess(CourseCatalogDetail data, String coursePhotoUrl) {
    }

    /**
     * Like getMineUserInfoFailed, this leaves any progress dialog open unless a subclass overrides
     * it.
     */
    @Override
    public void getCatalogListFailed(String reason) {
    }

    @Override
    public void getMaterialListSuccess(MeterialListData meterialListData) {
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean newVersionBean) {
    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean recordDetailBean) {
    }
    @Override
    public void withDrawCashSuccess(String result) {
    }

    @Override
    public void loginSuccess(UserBean userBean) {
    }

    @Override
    public void phoneLoginSuccess(UserBean userBean) {
    }

    @Override
    public void createOrderSuccess(CreateOrderBean createOrderBean) {
    }

    @Override
    public void orderPaySuccess(OrderPaymentBean orderPaymentBean) {
    }

    @Override
    public void getVerifyCodeSuccess(String code) {
    }

    @Override
    public void getCouponSuccess(String content) {
    }

    @Override
    public void getPublicCourseSuccess(PublicCourseBean publicCourseBean) {
    }

    @Override
    public void getExpandListSuccess(List<ExpandData> expandDataList) {
    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean extendQRcodeBean) {
    }

    @Override
    public void getUserAgreementSuccess(AgreementBean agreementBean) {
    }

    /**
     * Receives the same CrActiveStatusBean type as checkCourseStatusSuccess, so a subclass that
     * overrides both tells the results apart only by which method is called.
     */
    @Override
    public void getAwardDetailSuccess(CrActiveStatusBean result) {

    }
}

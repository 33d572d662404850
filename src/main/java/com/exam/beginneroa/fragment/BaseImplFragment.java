package com.exam.beginneroa.fragment;

import android.widget.Toast;

import com.exam.beginneroa.BaseInjectFragment;
import com.exam.beginneroa.bean.CrActiveStatusBean;
import com.exam.beginneroa.bean.FragmentRequestContract;
import com.exam.beginneroa.bean.FragmentRequestPresenter;
import com.exam.beginneroa.bean.MessageCountBean;
import com.exam.beginneroa.bean.MessageListData;
import com.exam.beginneroa.bean.RecordDetailBean;
import com.exam.beginneroa.bean.ServerOaInfoBean;
import com.exam.beginneroa.bean.UserActiveCourseBean;
import com.exam.beginneroa.bean.UserInfoBean;

import java.util.List;

/**
 * Base of the main screen's fragments: injects a FragmentRequestPresenter and answers every
 * FragmentRequestContract.View callback; subclasses override the ones they use.
 */
public class BaseImplFragment extends BaseInjectFragment<FragmentRequestPresenter> implements FragmentRequestContract.View {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void requestFailed(String msg) {
        dismissProgressDialog();
        if (getActivity() != null && msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestSuccess(String msg) {
    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean data) {
    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> data) {
    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean data) {
    }

    @Override
    public void checkCourseStatusSuccess(CrActiveStatusBean data) {
    }

    @Override
    public void getServerOaInfoSuccess(ServerOaInfoBean data) {
    }

    @Override
    public void getMessageListSuccess(MessageListData data) {
    }

    @Override
    public void getMessageCountSuccess(MessageCountBean data) {
    }

    @Override
    public void showErrorMsg(int code, String msg) {
    }
}

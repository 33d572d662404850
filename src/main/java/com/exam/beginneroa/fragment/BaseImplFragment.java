package com.exam.beginneroa.fragment;

import android.widget.Toast;

import com.exam.beginneroa.BaseInjectFragment;
import com.exam.beginneroa.bean.FragmentRequestContract;
import com.exam.beginneroa.bean.FragmentRequestPresenter;

/**
 * Base of the main screen's fragments: injects a FragmentRequestPresenter. The other
 * FragmentRequestContract.View callbacks keep the contract's empty defaults; subclasses override
 * the ones they use.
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
}

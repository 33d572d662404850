/*
 * Gives subclasses one fixed setup order. onCreateView inflates the layout the subclass names.
 * onViewCreated then passes that view to initView, calls initListener, and calls initData only
 * when the subclass opts in. Every hook is empty by default, so a subclass overrides only what it
 * needs. The two progress-dialog methods forward to the hosting activity.
 */
package com.exam.beginneroa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: inflates getLayoutId(), then runs initView, initListener and, when isInitData()
 * is true, initData once the view exists. The progress dialog is the hosting activity's.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        // Views are bound first so listeners can reference them, and data loading runs last, only
        // when isInitData is overridden to return true.
        if (isInitData()) initData();
    }

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initData(boolean isInit) {
    }

    protected boolean isInitData() {
        return false;
    }

    public void showProgressDialog() {
        // getActivity() is null once the fragment is detached; instanceof is then false, so the
        // call does nothing instead of throwing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}

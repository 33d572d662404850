/*
 * Shows the user's withdrawal records page by page with pull-to-refresh, load-more and an
 * empty-state view. The page field drives every request: refresh sets it to 1, load-more raises it
 * before the request, and a failed load-more lowers it back. getWithdrawRecordListSuccess replaces
 * the list on page 1 and appends on later pages, then ends the refresh or load-more gesture that
 * is running.
 */
package com.exam.beginneroa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.WithdrawRecordItemAdapter;
import com.exam.beginneroa.bean.PageParam;
import com.exam.beginneroa.bean.WithdrawRecordBean;
import com.exam.beginneroa.bean.WithdrawRecordData;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseImplActivity {

    private SmartRefreshLayout refreshLayout_withdraw_record;
    private RecyclerView rv_withdraw_record;
    private List<WithdrawRecordBean> withdrawRecordList = new ArrayList<>();
    private WithdrawRecordItemAdapter withdrawRecordItemAdapter;
    /**
     * Page sent in the next PageParam request; it starts at 1.
     */
    private int page = 1;
    private TextView tv_withdraw_empty;
    private int record_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData(boolean isLoad) {

        // With no token no request is sent; isLoad chooses whether the progress dialog is shown,
        // and is false for pull-to-refresh.
        if (isTokenExist()) {
            if (isLoad) showProgressDialog();
            mPresenter.getWithdrawRecordList(Tools.getInstance().getUserToken(), new PageParam(page));
        }
    }

    @Override
    public void getWithdrawRecordListSuccess(WithdrawRecordData dataList) {
        super.getWithdrawRecordListSuccess(dataList);
        dismissProgressDialog();
        if (dataList != null && dataList.getData() != null) {
            // A page-1 response replaces the held records and later pages append. Example: pages 1
            // and 2 with 10 records each hold 20, and a refresh then replaces them with page 1
            // alone.
            if (page == 1 && withdrawRecordList.size() > 0) {
                withdrawRecordList.clear();
            }
            withdrawRecordList.addAll(dataList.getData());
            withdrawRecordItemAdapter.notifyDataSetChanged();
            // If a refresh is running this ends it; otherwise the response is treated as a
            // load-more, including a first load that was not started by pull-to-refresh.
            if (refreshLayout_withdraw_record.isRefreshing()) {
                refreshLayout_withdraw_record.finishRefresh();
            } else {//加载更多
                // An empty page marks the footer as having no more data; a non-empty page just
                // ends the load.
                if (dataList.getData() != null && dataList.getData().size() > 0) {
                    refreshLayout_withdraw_record.finishLoadMore();

                } else {//最后一页
                    refreshLayout_withdraw_record.finishLoadMoreWithNoMoreData();
                }
            }
            // The empty view shows only when no records are held at all, so an empty later page
            // keeps the rows already loaded.
            if (withdrawRecordList.size() == 0) {
                refreshLayout_withdraw_record.setVisibility(View.GONE);
                tv_withdraw_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_withdraw_record.setVisibility(View.VISIBLE);
                tv_withdraw_empty.setVisibility(View.GONE);
            }
        } else if (refreshLayout_withdraw_record.isRefreshing()) {
            refreshLayout_withdraw_record.finishRefresh();
        } else {

            refreshLayout_withdraw_record.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_withdraw_record.isLoading()) {
            page--;
            refreshLayout_withdraw_record.finishLoadMore(false);
        }
    }

    @Override
    protected void initView() {
        refreshLayout_withdraw_record = findViewById(R.id.refreshLayout_withdraw_record);
        rv_withdraw_record = findViewById(R.id.rv_withdraw_record);
        tv_withdraw_empty = findViewById(R.id.tv_withdraw_empty);
        // The adapter shares withdrawRecordList, so changes to the list show after
        // notifyDataSetChanged.
        withdrawRecordItemAdapter = new WithdrawRecordItemAdapter(this, withdrawRecordList);
        rv_withdraw_record.setAdapter(withdrawRecordItemAdapter);
        //刷新动画
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_withdraw_record.setRefreshHeader(mClassicsHeader);
        //启用下拉刷新
        refreshLayout_withdraw_record.setEnableRefresh(true);
        //内容不满一屏时不可上拉加载
        refreshLayout_withdraw_record.setEnableLoadMoreWhenContentNotFull(false);
        //加载动画
        refreshLayout_withdraw_record.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        refreshLayout_withdraw_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without the progress dialog, since the header
                // shows progress.
                page = 1;
                initData(false);
            }
        });
        //上拉加载更多
        refreshLayout_withdraw_record.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request; requestFailed reduces it again if the load
                // fails.
                page++;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_record;
    }
}

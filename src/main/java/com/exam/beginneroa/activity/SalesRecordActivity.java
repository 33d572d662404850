/*
 * Shows one page-by-page list of sales records, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. initIntentData reads record_type and initView uses it to pick the title, so
 * initIntentData must run first. Each refresh or load-more sets page and calls initData, which
 * sends the user token, page and record_type through the presenter. getSalesRecordListSuccess
 * replaces the list on page 1 and appends on later pages, closes whichever indicator is running,
 * and swaps the list for the empty text when no rows remain. requestFailed undoes the page step of
 * a failed load-more.
 */
package com.exam.beginneroa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.SalesRecordItemAdapter;
import com.exam.beginneroa.bean.SalesParam;
import com.exam.beginneroa.bean.SalesRecordBean;
import com.exam.beginneroa.bean.SalesRecordData;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SalesRecordActivity extends BaseImplActivity {

    private TextView tv_sales_record_title;
    private SmartRefreshLayout refreshLayout_sales_record;
    private RecyclerView rv_sales_record;
    private TextView tv_sales_record_empty;
    private SalesRecordItemAdapter salesRecordItemAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<SalesRecordBean> saleRecordList = new ArrayList<>();
    /**
     * One-based page index; page 1 means the response replaces the list instead of extending it.
     */
    private int page = 1;
    private int record_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // With no "record_type" extra the value is 0, which initView shows as the first title.
        record_type = getIntent().getIntExtra("record_type", 0);
    }

    @Override
    protected void initData(boolean dialogShow) {
        // When isTokenExist is false, no request is sent and no progress dialog is shown.
        if (isTokenExist()) {
            if (dialogShow) {
                showProgressDialog();
            }
            // A fresh SalesParam is built on each call, so it always carries the page value as it
            // stands at that moment.
            mPresenter.getSalesRecordList(Tools.getInstance().getUserToken(),new SalesParam(page,record_type));
        }
    }

    @Override
    public void getSalesRecordListSuccess(SalesRecordData result) {
        super.getSalesRecordListSuccess(result);
        dismissProgressDialog();
        // A null result or null row list skips the list update and only closes the running
        // indicator.
        if (result != null&&result.getData()!=null) {
            // Refresh sets page to 1, so its response clears the old rows before adding the new
            // ones.
            if (page == 1) {
                if (saleRecordList.size() > 0) {
                    saleRecordList.clear();
                }
            }
            saleRecordList.addAll(result.getData());
            salesRecordItemAdapter.notifyDataSetChanged();
            // A refresh is closed plainly; a load-more that returns zero rows ends paging. For
            // example, if page 3 comes back empty, finishLoadMoreWithNoMoreData stops further
            // load-more.
            if (refreshLayout_sales_record.isRefreshing()) {
                refreshLayout_sales_record.finishRefresh();
            } else {
                if (result.getData() != null && result.getData().size() > 0) {
                    refreshLayout_sales_record.finishLoadMore();
                } else {
                    refreshLayout_sales_record.finishLoadMoreWithNoMoreData();
                }
            }
            // After a refresh that returns zero rows, the refresh layout is hidden and the empty
            // text is shown in its place.
            if (saleRecordList.size() == 0) {
                refreshLayout_sales_record.setVisibility(View.GONE);
                tv_sales_record_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_sales_record.setVisibility(View.VISIBLE);
                tv_sales_record_empty.setVisibility(View.GONE);
            }
        }else if (refreshLayout_sales_record.isRefreshing()) {
            refreshLayout_sales_record.finishRefresh();
        }else {
            refreshLayout_sales_record.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_sales_record.isLoading()) {
            page = page - 1;
            refreshLayout_sales_record.finishLoadMore(false);
        }
    }

    @Override
    protected void initView() {
        tv_sales_record_title = findViewById(R.id.tv_sales_record_title);
        refreshLayout_sales_record = findViewById(R.id.refreshLayout_sales_record);
        rv_sales_record = findViewById(R.id.rv_sales_record);
        tv_sales_record_empty = findViewById(R.id.tv_sales_record_empty);
        // record_type 0 gets the first title; any other value gets the second.
        if (record_type == 0) {
            tv_sales_record_title.setText("今日销售");
        } else {
            tv_sales_record_title.setText("直营总计");
        }
        salesRecordItemAdapter = new SalesRecordItemAdapter(this, saleRecordList, null);
        rv_sales_record.setAdapter(salesRecordItemAdapter);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));//title color
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));//background color
        refreshLayout_sales_record.setRefreshHeader(header);
        refreshLayout_sales_record.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_sales_record.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_sales_record.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout_sales_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without the dialog, because the header already shows
                // progress.
                page = 1;
                initData(false);
            }
        });

        refreshLayout_sales_record.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request; requestFailed steps it back if the load-more
                // fails.
                page = page + 1;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sales_record;
    }
}

/*
 * Shows the student statistics list, with the total count in a header, pull-to-refresh, load-more
 * and a filter button. initData sends the user token and the current page through the presenter.
 * getStatisticsListSuccess writes the count, then replaces the rows on page 1 or appends them on
 * later pages, and closes the running refresh or load-more. requestFailed undoes the page step of
 * a failed load-more. Tapping a row opens that student's record when the row has a student member
 * id.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.StatisticsRecordItemAdapter;
import com.exam.beginneroa.bean.StatisticsParam;
import com.exam.beginneroa.bean.StatisticsRecordBean;
import com.exam.beginneroa.bean.StatisticsRecordData;
import com.exam.beginneroa.bean.StatisticsRecordResult;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StatisticsStudentActivity extends BaseImplActivity {

    /**
     * Shows result.getCount() from each successful response.
     */
    private TextView tv_statistics_student_count;
    private SmartRefreshLayout refreshLayout_statistics;
    private RecyclerView rv_statistics_record;
    private StatisticsRecordItemAdapter statisticsItemAdapter;
    private TextView tv_statistics_filter;
    private TextView tv_statistics_empty;

    /**
     * Holds StatisticsRecordBean rows; the adapter shares this same list.
     */
    private List<StatisticsRecordBean> statisticsRecordList = new ArrayList<>();
    /**
     * One-based page index shared by refresh, load-more and requestFailed.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(boolean dialogShow) {
        if (isTokenExist()) {
            if (dialogShow) {
                showProgressDialog();
            }
            // The three leading StatisticsParam values are always empty strings here; only page
            // changes between calls.
            mPresenter.getStatisticsList(Tools.getInstance().getUserToken(), new StatisticsParam("", "", "", page));
        }
    }

    @Override
    public void getStatisticsListSuccess(StatisticsRecordResult result) {
        super.getStatisticsListSuccess(result);
        dismissProgressDialog();
        if (result != null) {
            // The count is written whenever the result is non-null, even if its list part is
            // missing. Appending "" turns the count into text for setText.
            tv_statistics_student_count.setText(result.getCount() + "");
            StatisticsRecordData data = result.getList();
            if (data != null && data.getData() != null) {
                // Page 1 comes from refresh, so the old rows are cleared before the new ones are
                // added.
                if (page == 1) {
                    if (statisticsRecordList.size() > 0) {
                        statisticsRecordList.clear();
                    }
                }
                statisticsRecordList.addAll(data.getData());
                statisticsItemAdapter.notifyDataSetChanged();
                // A load-more that returns zero rows ends paging. For example, an empty page 4
                // calls finishLoadMoreWithNoMoreData.
                if (refreshLayout_statistics.isRefreshing()) {
                    refreshLayout_statistics.finishRefresh();
                } else {
                    if (data.getData() != null && data.getData().size() > 0) {
                        refreshLayout_statistics.finishLoadMore();
                    } else {
                        refreshLayout_statistics.finishLoadMoreWithNoMoreData();
                    }
                }
                // When no rows remain, the refresh layout is hidden and the empty text is shown
                // instead.
                if (statisticsRecordList.size() == 0) {
                    refreshLayout_statistics.setVisibility(View.GONE);
                    tv_statistics_empty.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout_statistics.setVisibility(View.VISIBLE);
                    tv_statistics_empty.setVisibility(View.GONE);
                }
            } else if (refreshLayout_statistics.isRefreshing()) {
                refreshLayout_statistics.finishRefresh();
            } else {
                // Missing data ends paging; a null result stops only a running refresh.
                refreshLayout_statistics.finishLoadMoreWithNoMoreData();
            }
        } else if (refreshLayout_statistics.isRefreshing()) {
            refreshLayout_statistics.finishRefresh();
        }
    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_statistics.isLoading()) {
            page = page - 1;
            refreshLayout_statistics.finishLoadMore(false);
        }
    }

    @Override
    protected void initView() {
        tv_statistics_student_count = findViewById(R.id.tv_statistics_student_count);
        refreshLayout_statistics = findViewById(R.id.refreshLayout_statistics);
        rv_statistics_record = findViewById(R.id.rv_statistics_record);
        tv_statistics_filter = findViewById(R.id.tv_statistics_filter);
        tv_statistics_empty = findViewById(R.id.tv_statistics_empty);

        // onItemClickCallback is a field initializer, so it is already set when initView passes it
        // here along with the shared list.
        statisticsItemAdapter = new StatisticsRecordItemAdapter(this, statisticsRecordList, onItemClickCallback);
        rv_statistics_record.setAdapter(statisticsItemAdapter);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));//title color
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));//background color
        refreshLayout_statistics.setRefreshHeader(header);
        refreshLayout_statistics.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_statistics.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_statistics.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout_statistics.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without the dialog, since the header already shows
                // progress.
                page = 1;
                initData(false);
            }
        });

        refreshLayout_statistics.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is incremented before the request; requestFailed steps it back on failure.
                page = page + 1;
                initData(true);
            }
        });

        tv_statistics_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen without extras and does not wait for a result.
                Intent intent=new Intent(StatisticsStudentActivity.this,FilterStatisticsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_statistics_student;
    }

    /**
     * The position is used directly as an index into statisticsRecordList, which relies on adapter
     * positions matching that list.
     */
    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            super.onItemClick(position);
            // TextUtils.isEmpty covers both null and "", so rows without a student member id do
            // nothing when tapped.
            if (!TextUtils.isEmpty(statisticsRecordList.get(position).getStu_member_id())) {
                EngineStartAct act=new EngineStartAct();
                act.startToViewStuRecord(StatisticsStudentActivity.this,statisticsRecordList.get(position).getStu_member_id());
            }
        }
    };
}

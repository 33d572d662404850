/*
 * Shows paged statistics records matching a student number and date range passed in the launching
 * intent, with pull-to-refresh and load-more. Each request sends the filter plus the current page:
 * refresh resets page to 1, and load-more increments it before the call. getStatisticsListSuccess
 * replaces the list on page 1 and appends otherwise. It then closes whichever gesture is running
 * and swaps between the list and an empty view. Tapping a record opens that student's record when
 * it has a member id.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

public class FilterResultActivity extends BaseImplActivity {
	private SmartRefreshLayout refreshLayout_filter;
	private RecyclerView rv_filter;
	private List<StatisticsRecordBean> statisticsRecordList = new ArrayList<>();
	private StatisticsRecordItemAdapter statisticsItemAdapter;
	/**
	 * One-based page number, changed by the refresh and load-more listeners and stepped back by
	 * requestFailed.
	 */
	private int page = 1;
	private String stuNo, startTimeStr, endTimeStr;
	private TextView tv_filter_result_empty;

	@Override
	public int getLayout() {
		return R.layout.activity_filter_result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initIntentData() {
		Intent intent = getIntent();
		// Any of these extras may be null or empty; the launching screen sends either a student
		// number or both dates.
		stuNo = intent.getStringExtra("stuNo");
		startTimeStr = intent.getStringExtra("startTimeStr");
		endTimeStr = intent.getStringExtra("endTimeStr");
	}

	@Override
	protected void initData(boolean showDialog) {
		// Nothing is requested without a token; refresh passes false, so no dialog covers the pull
		// header.
		if (isTokenExist()) {
			if(showDialog){
				showProgressDialog();
			}
			mPresenter.getStatisticsList(Tools.getInstance().getUserToken(), new StatisticsParam(startTimeStr, endTimeStr, stuNo, page));
		}
	}

	@Override
	public void getStatisticsListSuccess(StatisticsRecordResult statisticsListData) {
		super.getStatisticsListSuccess(statisticsListData);
		dismissProgressDialog();
		if (statisticsListData != null) {
			StatisticsRecordData data = statisticsListData.getList();
			if (data != null && data.getData() != null) {
				// Only page 1 clears old rows, so later pages append; e.g. 10 rows from page 1
				// plus 10 from page 2 show 20.
				if (page == 1) {
					if (statisticsRecordList.size() > 0) {
						statisticsRecordList.clear();
					}
				}
				statisticsRecordList.addAll(data.getData());

				statisticsItemAdapter.notifyDataSetChanged();
				// A running refresh is finished; otherwise the response ends a load-more, and an
				// empty page marks no more data so the footer stops loading.
				if (refreshLayout_filter.isRefreshing()) {
					refreshLayout_filter.finishRefresh();
				} else {
					if (data.getData() != null && data.getData().size() > 0) {
						refreshLayout_filter.finishLoadMore();
					} else {
						refreshLayout_filter.finishLoadMoreWithNoMoreData();
					}
				}

				// The list and the empty text are swapped by total row count, not by the size of
				// this page.
				if(statisticsRecordList.size()==0){
					refreshLayout_filter.setVisibility(View.GONE);
					tv_filter_result_empty.setVisibility(View.VISIBLE);
				}else{
					refreshLayout_filter.setVisibility(View.VISIBLE);
					tv_filter_result_empty.setVisibility(View.GONE);
				}

			}else if (refreshLayout_filter.isRefreshing()) {
				refreshLayout_filter.finishRefresh();
			}else{
				refreshLayout_filter.finishLoadMoreWithNoMoreData();
			}
		} else if (refreshLayout_filter.isRefreshing()) {
			refreshLayout_filter.finishRefresh();
		}
	}

	@Override
	public void requestFailed(String failedReason) {
		super.requestFailed(failedReason);
		// A failed load-more steps the page back, so the next load-more asks for the same page.
		if (refreshLayout_filter.isLoading()) {
			page--;
			refreshLayout_filter.finishLoadMore(false);
		}
	}

	OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
		@Override
		public void onItemClick(int position) {
			super.onItemClick(position);
			// Records without a member id do nothing when tapped.
			if (!TextUtils.isEmpty(statisticsRecordList.get(position).getStu_member_id())) {
				EngineStartAct starter = new EngineStartAct();
				starter.startToViewStuRecord(FilterResultActivity.this, statisticsRecordList.get(position).getStu_member_id());
			}
		}
	};

	@Override
	protected void initView() {
		refreshLayout_filter = findViewById(R.id.refreshLayout_filter);
		rv_filter = findViewById(R.id.rv_filter);
		tv_filter_result_empty = findViewById(R.id.tv_filter_result_empty);
		statisticsItemAdapter = new StatisticsRecordItemAdapter(this, statisticsRecordList, onItemClickCallback);
		rv_filter.setAdapter(statisticsItemAdapter);
		ClassicsHeader header = new ClassicsHeader(this);
		// Colors of the pull-to-refresh header come from app color resources.
		header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
		header.setPrimaryColor(getResources().getColor(R.color.refresh_header));
		refreshLayout_filter.setRefreshHeader(header);
		refreshLayout_filter.setEnableRefresh(true);//是否启用下拉刷新功能
		refreshLayout_filter.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不加载更多
		ClassicsFooter footer = new ClassicsFooter(this);
		refreshLayout_filter.setRefreshFooter(footer);
		refreshLayout_filter.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Going back to page 1 makes getStatisticsListSuccess clear the old rows.
				page = 1;
				initData(false);
			}
		});
		refreshLayout_filter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is incremented before the request is sent; requestFailed rolls it back if
				// the request fails.
				page++;
				initData(true);
			}
		});
	}
}

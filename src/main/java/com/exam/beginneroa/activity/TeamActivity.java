/*
 * Lists team entries a page at a time, filtered by a student number typed in the search box, with
 * pull-to-refresh, load-more and an empty-state view. The page field is shared by every path.
 * Refresh, search, resume and a successful stock addition reset it to 1, load-more raises it, and
 * a failed load-more lowers it again. This lets getTeamListSuccess tell a fresh first page, which
 * replaces the rows, from a later one, which is appended. Tapping a row opens a bottom popup that
 * sends an addStock request for that row's agent id, and the add icon opens AddAnyServerActivity.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.TeamItemAdapter;
import com.exam.beginneroa.bean.AddStockParam;
import com.exam.beginneroa.bean.SearchTeamParam;
import com.exam.beginneroa.bean.TeamBean;
import com.exam.beginneroa.bean.TeamListData;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseImplActivity {

    private ConstraintLayout cst_team;
    private EditText edit_team_search;
    private ImageView img_add_any_server;
    private SmartRefreshLayout refreshLayout_team;
    private RecyclerView rv_team;
    /**
     * Shared with TeamItemAdapter, so rows change in place and show after notifyDataSetChanged;
     * row positions from the adapter index into this list.
     */
    private List<TeamBean> teamList = new ArrayList<>();
    private TeamItemAdapter teamItemAdapter;
    private int page = 1;
    private TextView tv_team_empty;
    /**
     * Current search filter sent with every page request; it is empty until a search is made and
     * is kept for later refreshes and load-mores.
     */
    private String stuNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from AddAnyServerActivity refreshes the list from
        // page 1.
        page = 1;
        initData(true);
    }

    @Override
    protected void initData(boolean isLoad) {
        // With no token no request is made and no progress dialog is shown.
        if (isTokenExist()) {
            // isLoad is false for pull-to-refresh, where the refresh header already shows
            // progress.
            if (isLoad) showProgressDialog();
            mPresenter.getTeamList(Tools.getInstance().getUserToken(), new SearchTeamParam(page, stuNo));
        }

    }

    @Override
    public void getTeamListSuccess(TeamListData teamListData) {
        super.getTeamListSuccess(teamListData);
        dismissProgressDialog();
        if (teamListData != null && teamListData.getData() != null) {
            // Only a page-1 response replaces the rows; any later page is appended. Example: page
            // 1 returns 10 rows and page 2 returns 10 more, giving 20; a refresh then sets page to
            // 1 and the next response replaces all 20.
            if (page == 1 && teamList.size() > 0) {
                teamList.clear();
            }
            teamList.addAll(teamListData.getData());
            teamItemAdapter.notifyDataSetChanged();
            // When no refresh is running the response is handled as a load-more, including the
            // first load started from onResume.
            if (refreshLayout_team.isRefreshing()) {
                refreshLayout_team.finishRefresh();
            } else {//加载更多
                // A load-more that returns no rows marks the footer as having no more data; a
                // non-empty page just ends the load.
                if (teamListData.getData() != null && teamListData.getData().size() > 0) {
                    refreshLayout_team.finishLoadMore();

                } else {//最后一页
                    refreshLayout_team.finishLoadMoreWithNoMoreData();
                }
            }
            // The empty view replaces the list only when no rows are held at all, e.g. page 1
            // returning zero rows.
            if (teamList.size() == 0) {
                refreshLayout_team.setVisibility(View.GONE);
                tv_team_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_team.setVisibility(View.VISIBLE);
                tv_team_empty.setVisibility(View.GONE);
            }
        } else if (refreshLayout_team.isRefreshing()) {
            refreshLayout_team.finishRefresh();
        } else {

            refreshLayout_team.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    public void requestSuccess(String sucInfo) {
        super.requestSuccess(sucInfo);
        dismissProgressDialog();
        // After a successful addStock the list is reloaded from page 1, so new stock counts show
        // without a manual refresh.
        page = 1;
        initData(true);
    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_team.isLoading()) {
            page--;
            refreshLayout_team.finishLoadMore(false);
        }
    }

    public void showAddStockPopup(String agentid) {
        // The screen behind is dimmed to half opacity while the popup shows; the dismiss listener
        // sets it back to 1.
        backgroundAlpha(0.5f);
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popop_add_stock, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img_team_popup_close = popupView.findViewById(R.id.img_team_popup_close);
        TextView tv_popup_team_title = popupView.findViewById(R.id.tv_popup_team_title);
        EditText edit_team_popup_count = popupView.findViewById(R.id.edit_team_popup_count);
        TextView tv_team_popup_confirm = popupView.findViewById(R.id.tv_team_popup_confirm);
        tv_popup_team_title.setText(Html.fromHtml("请填写你要添加的库存数量<font color=\"#E81D1D\">（不少于20套）</font>"));
        // Focusable lets the count field take keyboard input, and with outside touch enabled a tap
        // outside closes the popup, which also runs the dismiss listener.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(cst_team, Gravity.BOTTOM, 0, 0);

        tv_team_popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = edit_team_popup_count.getText().toString().trim();
                // An empty count shows a toast and leaves the popup open; any other text is sent
                // as entered.
                if (TextUtils.isEmpty(count)) {
                    showToast("请填写数量", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // The result arrives in requestSuccess, which reloads page 1; the popup closes
                // right after the request is sent.
                mPresenter.addStock(Tools.getInstance().getUserToken(), new AddStockParam(agentid,count));
                popupWindow.dismiss();
            }
        });
        img_team_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 监听窗口的关闭，当窗口关闭时，恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int postition) {
            //增加库存
            showAddStockPopup(teamList.get(postition).getAgentid());

        }
    };

    @Override
    protected void initListener() {
        img_add_any_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeamActivity.this, AddAnyServerActivity.class);
                // onResume reloads page 1 when this screen comes back into view.
                startActivity(intent);
            }
        });
        edit_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)) {
                    // A new search starts again at page 1, which replaces the rows shown.
                    stuNo = edit_team_search.getText().toString().trim();
                    page = 1;
                    initData(true);
                }
                // Returns true for every action, so all editor actions are consumed here, not only
                // search and done.
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        cst_team = findViewById(R.id.cst_team);
        edit_team_search = findViewById(R.id.edit_team_search);
        img_add_any_server = findViewById(R.id.img_add_any_server);
        refreshLayout_team = findViewById(R.id.refreshLayout_team);
        rv_team = findViewById(R.id.rv_team);
        tv_team_empty = findViewById(R.id.tv_team_empty);
        teamItemAdapter = new TeamItemAdapter(this, teamList, onItemClickCallback);
        rv_team.setAdapter(teamItemAdapter);
        //刷新动画
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_team.setRefreshHeader(mClassicsHeader);
        //启用下拉刷新
        refreshLayout_team.setEnableRefresh(true);
        //内容不满一屏时不可上拉加载
        refreshLayout_team.setEnableLoadMoreWhenContentNotFull(false);
        //加载动画
        refreshLayout_team.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        refreshLayout_team.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 without the progress dialog.
                page = 1;
                initData(false);
            }
        });
        //上拉加载更多
        refreshLayout_team.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request; requestFailed rolls it back on failure.
                page++;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_team;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}

/*
 * Shows the user's message list as a paged, pull-to-refresh RecyclerView. The page field tracks
 * which page to request: refresh, resume and becoming visible reset it to 1, load-more increments
 * it, and a failed load-more steps it back. initData sends that page with the user token to the
 * presenter. Its success callback getMessageListSuccess replaces the list on page 1 or appends to
 * it otherwise, closes the header or footer animation, and swaps in the empty-message view when
 * the list ends up empty.
 */
package com.exam.beginneroa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.MessageItemAdapter;
import com.exam.beginneroa.bean.MessageItemBean;
import com.exam.beginneroa.bean.MessageListData;
import com.exam.beginneroa.bean.PageParam;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseImplFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MessageItemAdapter messageItemAdapter;
    /**
     * Shared with the adapter by reference: it is cleared and refilled in place, then
     * notifyDataSetChanged redraws it, so it must not be reassigned.
     */
    private List<MessageItemBean> subjectList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout_msg;
    private RecyclerView rv_message;
    private TextView tv_message_empty;
    /**
     * 1-based page number sent with each request; callers change it before calling initData, not
     * after the response arrives.
     */
    private int page = 1;
    private String mParam1;
    private String mParam2;
    /**
     * False while hidden through onHiddenChanged; onResume reloads only when this is true.
     */
    private boolean isFragShow = true;

    public MessageFragment() {
    }

    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on resume only while visible, so a fragment hidden in a show/hide setup does not
        // fetch in the background. The reload starts again at page 1.
        if (isFragShow) {
            page = 1;
            initData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment", "onHiddenChanged");
        // Show/hide does not trigger onResume, so becoming visible again reloads here, from page 1.
        isFragShow = !hidden;
        if (isFragShow) {
            page = 1;
            initData(true);
        }

    }

    @Override
    public void getMessageListSuccess(MessageListData messageListData) {
        super.getMessageListSuccess(messageListData);
        dismissProgressDialog();
        dismissProgressDialog();
        if (messageListData != null && messageListData.getData() != null) {
            // Page 1 means a fresh load, so old rows are dropped; for page 3, for example, the new
            // rows are appended after those of pages 1 and 2.
            if (page == 1 && subjectList.size() > 0) {
                subjectList.clear();
            }
            subjectList.addAll(messageListData.getData());
            messageItemAdapter.notifyDataSetChanged();
            // A running refresh is closed with finishRefresh. Otherwise the footer is closed, the
            // first load on resume included: finishLoadMore when rows came back,
            // finishLoadMoreWithNoMoreData when the page was empty, which stops further load-more.
            if (refreshLayout_msg.isRefreshing()) {
                refreshLayout_msg.finishRefresh();
            } else {
                if (messageListData.getData() != null && messageListData.getData().size() > 0) {
                    refreshLayout_msg.finishLoadMore();
                } else {
                    refreshLayout_msg.finishLoadMoreWithNoMoreData();
                }
            }
            // 是否为空
            if (subjectList.size() == 0) {
                // Hiding the refresh layout also removes pull-to-refresh until a later load from
                // resume or re-showing brings rows back.
                refreshLayout_msg.setVisibility(View.GONE);
                tv_message_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_msg.setVisibility(View.VISIBLE);
                tv_message_empty.setVisibility(View.GONE);
            }
        } else if (refreshLayout_msg.isRefreshing()) {
            refreshLayout_msg.finishRefresh();
        } else {
            refreshLayout_msg.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void requestFailed(String msg) {
        super.requestFailed(msg);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_msg.isLoading()) {
            page -= 1;
            // Passing false reports the load-more to SmartRefreshLayout as unsuccessful.
            refreshLayout_msg.finishLoadMore(false);
        }
    }

    @Override
    protected void initView(View view) {
        refreshLayout_msg = view.findViewById(R.id.refreshLayout_msg);
        rv_message = view.findViewById(R.id.rv_message);
        tv_message_empty = view.findViewById(R.id.tv_message_empty);
        // The adapter keeps the subjectList reference, which is why updates mutate that list
        // rather than replacing it.
        messageItemAdapter = new MessageItemAdapter(getActivity(), subjectList);
        rv_message.setAdapter(messageItemAdapter);

        // 刷新头部
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_msg.setRefreshHeader(classicsHeader);
        refreshLayout_msg.setEnableRefresh(true);
        // While the content is shorter than the screen, load-more is not offered, so a short first
        // page cannot trigger a page-2 request by itself.
        refreshLayout_msg.setEnableLoadMoreWhenContentNotFull(false);
        // 加载更多尾部
        refreshLayout_msg.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData(false) skips the progress dialog; the refresh header is the indicator
                // for this load.
                page = 1;
                initData(false);
            }
        });

        refreshLayout_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request goes out; requestFailed rolls it back if
                // the load fails.
                page += 1;
                initData(true);
            }
        });

    }

    @Override
    protected void initData(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }
        // The page is read at call time, so every caller sets it first.
        mPresenter.getMessageList(Tools.getInstance().getUserToken(), new PageParam(page));
    }

    @Override
    protected boolean isInitData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }
}

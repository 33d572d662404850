/*
 * Shows one course's header, taken from the CourseSubjectBean in the intent, above a paged list of
 * learned items for one member. initIntentData must run before initView and initData, since both
 * read courseSubjectBean without a null check. initData sends the course id, page and member_id
 * through the presenter. getCourseLearnedListSuccess replaces the rows on page 1 or appends them
 * otherwise, closes the running refresh or load-more, and shows the empty text when no rows
 * remain. requestFailed undoes the page step of a failed load-more.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.MainLearnItemAdapter;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.bean.CourseLearnedBean;
import com.exam.beginneroa.bean.CourseLearnedDetailBean;
import com.exam.beginneroa.bean.CourseLearnedParam;
import com.exam.beginneroa.bean.CourseSubjectBean;
import com.exam.beginneroa.utils.GlideUtils;
import com.exam.beginneroa.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudentLearnDetailActivity extends BaseImplActivity {

    private ImageView img_main_subject_bg;
    private TextView tv_main_subect_name;
    private TextView tv_main_subject_type;
    private TextView tv_main_subject_count;
    private TextView tv_go_course_detail;
    private SmartRefreshLayout refreshLayout_course;
    private RecyclerView rv_main_learn;
    private MainLearnItemAdapter mainLearnItemAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<CourseLearnedDetailBean> courseLearnedList = new ArrayList<>();
    /**
     * Read from the "courseBean" extra; it is dereferenced in initView and initData, so the
     * starting intent must supply it.
     */
    private CourseSubjectBean courseSubjectBean;
    private TextView tv_empty_learn;
    /**
     * Passed unchanged into each CourseLearnedParam; getStringExtra gives null when the extra is
     * absent.
     */
    private String member_id;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        courseSubjectBean = (CourseSubjectBean) intent.getSerializableExtra("courseBean");
        member_id=intent.getStringExtra("member_id");
    }

    /**
     * Sends the request on every call, with no isTokenExist guard; the dialog is shown only when
     * dialogShow is true.
     */
    @Override
    protected void initData(boolean dialogShow) {
        if(dialogShow){
            showProgressDialog();
        }
        mPresenter.getCourseLearnedList(Tools.getInstance().getUserToken(),new CourseLearnedParam(courseSubjectBean.getCourse_id(),page,member_id));
    }

    @Override
    public void getCourseLearnedListSuccess(CourseLearnedBean result) {
        super.getCourseLearnedListSuccess(result);
        dismissProgressDialog();
        // A null result or null row list skips the list update and only closes the running
        // indicator.
        if (result != null && result.getData() != null) {
            // Page 1 comes from refresh, so the previous rows are cleared before the new ones are
            // added.
            if (page == 1) {
                if (courseLearnedList.size() > 0) {
                    courseLearnedList.clear();
                }
            }
            courseLearnedList.addAll(result.getData());
            mainLearnItemAdapter.notifyDataSetChanged();
            // A load-more that returns zero rows ends paging. For example, an empty page 2 calls
            // finishLoadMoreWithNoMoreData and no more pages are asked for.
            if (refreshLayout_course.isRefreshing()) {
                refreshLayout_course.finishRefresh();
            } else {
                if (result.getData() != null && result.getData().size() > 0) {
                    refreshLayout_course.finishLoadMore();
                } else {
                    refreshLayout_course.finishLoadMoreWithNoMoreData();
                }
            }
            // When no rows remain, the refresh layout is hidden and the empty text is shown in its
            // place.
            if (courseLearnedList.size() == 0) {
                refreshLayout_course.setVisibility(View.GONE);
                tv_empty_learn.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_course.setVisibility(View.VISIBLE);
                tv_empty_learn.setVisibility(View.GONE);
            }
        }else if (refreshLayout_course.isRefreshing()) {
            refreshLayout_course.finishRefresh();
        }else {
            refreshLayout_course.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (refreshLayout_course.isLoading()) {
            page = page - 1;
            refreshLayout_course.finishLoadMore(false);
        }
    }

    @Override
    protected void initView() {
        img_main_subject_bg = findViewById(R.id.img_main_subject_bg);
        tv_main_subect_name = findViewById(R.id.tv_main_subect_name);
        tv_main_subject_type = findViewById(R.id.tv_main_subject_type);
        tv_main_subject_count = findViewById(R.id.tv_main_subject_count);
        tv_go_course_detail = findViewById(R.id.tv_go_course_detail);
        tv_empty_learn = findViewById(R.id.tv_empty_learn);

        // Loads the course picture, with icon_subject_default passed as the default image.
        GlideUtils.roundLoad(context, courseSubjectBean.getPic_url(), R.drawable.icon_subject_default, img_main_subject_bg);
        tv_main_subect_name.setText(courseSubjectBean.getCoursename());
        tv_main_subject_type.setText(courseSubjectBean.getBrief_title());
        // Status 0, 1 and 2 map to three labels; any other value leaves the text as the layout set
        // it.
        if (courseSubjectBean.getCourse_status() == 0) {
            tv_main_subject_count.setText("未学习");
        } else if (courseSubjectBean.getCourse_status() == 1) {
            tv_main_subject_count.setText("已学习");
        } else if (courseSubjectBean.getCourse_status() == 2) {
            tv_main_subject_count.setText("正在学习");
        }
        // The course-detail link is always hidden on this screen.
        tv_go_course_detail.setVisibility(View.GONE);
        refreshLayout_course = findViewById(R.id.refreshLayout_course);
        rv_main_learn = findViewById(R.id.rv_main_learn);
        // An empty OnItemSubClick subclass is passed, so item clicks get only that class's own
        // default behaviour.
        mainLearnItemAdapter = new MainLearnItemAdapter(this, courseLearnedList, new OnItemSubClick() {
        });
        rv_main_learn.setAdapter(mainLearnItemAdapter);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));//title color
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));//background color
        refreshLayout_course.setRefreshHeader(header);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_course.setEnableRefresh(true);
        refreshLayout_course.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_course.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout_course.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without the dialog, because the header shows
                // progress.
                page = 1;
                initData(false);
            }
        });

        refreshLayout_course.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is reverted in requestFailed when the request fails, so the next load-more
                // asks for that page again.
                page = page + 1;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_student_learn_detail;
    }
}

/*
 * Shows one member's learning record. initIntentData reads the member_id extra, and initData asks
 * the presenter for that member's record. getMemberRecordSuccess then fills three summary texts, a
 * daily trend line chart and the subject list. timeList and subjectList are refilled in place, so
 * the chart code and the adapter, which holds subjectList from initView, both read the latest
 * server data. Tapping a subject opens StudentLearnDetailActivity for that subject and the same
 * member.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.MainSubjectItemAdapter;
import com.exam.beginneroa.bean.CourseSubjectBean;
import com.exam.beginneroa.bean.LearnRecordBean;
import com.exam.beginneroa.bean.RecordDetailBean;
import com.exam.beginneroa.bean.ViewStuRecordParam;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.view.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LearnRecordActivity extends BaseImplActivity {

    private MainSubjectItemAdapter mainSubjectItemAdapter;

    /**
     * Member whose record is shown; it comes from the launching intent and is passed on unchanged
     * to the detail screen.
     */
    private String member_id;

    /**
     * Backing list of the subject adapter; it must be cleared and refilled, not replaced, or the
     * adapter keeps showing the old list.
     */
    private List<CourseSubjectBean> subjectList = new ArrayList<>();
    private List<LearnRecordBean> timeList = new ArrayList<>();
    private TextView tv_record_learn_hours, tv_record_learn_days, tv_record_total_hours;
    private RecyclerView rv_learn_subject;

    private LineChart line_chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        member_id = getIntent().getStringExtra("member_id");
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // The progress dialog shown here is dismissed in getMemberRecordSuccess.
        mPresenter.getMemberRecord(Tools.getInstance().getUserToken(),new ViewStuRecordParam(member_id));
    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean recordDetailBean) {
        super.getMemberRecordSuccess(recordDetailBean);
        dismissProgressDialog();
        // A null bean leaves every view unchanged. Otherwise today's watch time is divided by 60
        // and shown as minutes, and the day count is shown as is. The total is converted to hours
        // with one decimal, e.g. 5400 becomes 1.5小时.
        if (recordDetailBean != null){
            //时长
            tv_record_learn_hours.setText((recordDetailBean.getToday_watch_time() / 60 )+ "分钟");
            tv_record_learn_days.setText(recordDetailBean.getSum_watch_day() +"天");
            float floatTime = (recordDetailBean.getTotal_watch_time() * 1.0f) / 3600 ;
            tv_record_total_hours.setText(String.format("%.1f",floatTime) +"小时" );
            //趋势
            if (recordDetailBean.getDaylist() != null && recordDetailBean.getDaylist().size() > 0){
                // Only a non-empty day list replaces the chart data; an empty or null list keeps
                // whatever chart was drawn before.
                timeList.clear();
                timeList.addAll(recordDetailBean.getDaylist());
                initLineChart(); //绘图表
            }
            //科目
            if (recordDetailBean.getList() != null && recordDetailBean.getList().size() > 0){
                // Likewise only a non-empty subject list replaces the adapter contents.
                subjectList.clear();
                subjectList.addAll(recordDetailBean.getList());
                mainSubjectItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds x labels and y values from timeList and hands them to LineChartManager. The last
     * entry is taken as today and each earlier one as one more day back. With 7 entries, index 0
     * is labelled with the date 6 days ago as month.day, and index 6 as 今日.
     */
    private void initLineChart() {
        //折线图
        List<String> daStr = new ArrayList<>();
        LineChartManager mChartManager = new LineChartManager(line_chart);
        timeList.size();
        for (int i = 0; i < timeList.size(); i++) {
            int number = timeList.size() - i - 1;
            if (number > 0) {
                Calendar c = new GregorianCalendar();
                c.setTime(new Date());
                c.add(Calendar.DATE, -number);
                // Calendar months are zero based, hence the +1.
                int month = c.get(Calendar.MONTH) + 1;
                if (month == 13) {
                    month = 1;
                }
                daStr.add(month + "." + c.get(Calendar.DAY_OF_MONTH));

            } else {
                daStr.add("今日");
            }
        }
        for (int i=0; i< daStr.size();i++) {
            Log.e("=========：", "" +daStr.get(i) );
        }
        List<List<Integer>> listAll = new ArrayList<>();
        //计算y
        int y_max = 0;
        int min =0;
        for (int j = 0; j < 4; j++) {
            List<Integer> listLine = new ArrayList<>();
            for (int h = 0; h < timeList.size(); h++) {
                int ycoords = 0;
                // Seconds are rounded up to whole minutes: 61 becomes 2, 120 stays 2 and 0 stays
                // 0.
                ycoords = timeList.get(h).getSum_watch_times();
                if (ycoords%60>0){
                    ycoords= ycoords/60+1;
                }else {
                    ycoords= ycoords/60;
                }
                if (y_max<ycoords){
                    y_max=ycoords;
                }
                if (min>ycoords){
                    min=ycoords;
                }
                listLine.add(ycoords);
            }
            listAll.add(listLine);
        }

        // The axis top is raised to the next multiple of 4, e.g. 9 becomes 12. An all-zero series
        // still gets a top of 4, so the axis keeps a range.
        if (y_max!=0){
            int loss = y_max%4;
            if (loss>0){
                y_max=y_max+4-loss;
            }
        }else {
            y_max=4;
        }
        List<String> names = new ArrayList<>(); //图例
        Drawable draw = getResources().getDrawable(R.drawable.drawable_57);
        // Only the first series of listAll is drawn, with the green_57 colour and the drawable_57
        // drawable and an empty label.
        mChartManager.showLineChart(daStr, listAll.get(0), "", getResources().getColor(R.color.green_57),draw);
        mChartManager.setDescription("");
        mChartManager.setYAxis(y_max,0,5);
        line_chart.notifyDataSetChanged();

    }

    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent studentLearmDetailIntent = new Intent(LearnRecordActivity.this, StudentLearnDetailActivity.class);
            // The subject is passed as a Serializable extra, so CourseSubjectBean must implement
            // Serializable.
            studentLearmDetailIntent.putExtra("courseBean", subjectList.get(position));
            studentLearmDetailIntent.putExtra("member_id", member_id);
            startActivity(studentLearmDetailIntent);
        }
    };

    @Override
    protected void initView() {
        tv_record_learn_hours = findViewById(R.id.tv_record_learn_hours);
        tv_record_learn_days = findViewById(R.id.tv_record_learn_days);
        tv_record_total_hours = findViewById(R.id.tv_record_total_hours);
        rv_learn_subject = findViewById(R.id.rv_learn_subject);
        // The chart view has the id line_chart11, and dragging is enabled on it.
        line_chart=findViewById(R.id.line_chart11);
        line_chart.setDragEnabled(true);
        line_chart.getDescription().setEnabled(true);
        // The adapter keeps references to subjectList and this click callback, which is why the
        // list is later refilled in place.
        mainSubjectItemAdapter = new MainSubjectItemAdapter(this, subjectList,onItemClickCallback);
        rv_learn_subject.setAdapter(mainSubjectItemAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_learn_record;
    }
}

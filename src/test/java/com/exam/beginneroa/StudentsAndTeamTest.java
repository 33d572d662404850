/*
 * Exercises the student statistics, filter, learning-record, lesson-progress and team screens,
 * each reached from a dashboard opened by logging in with a mobile number and launching the splash
 * screen. Lists are read by waiting for the adapter to reach an exact item count, then scrolling
 * to a position and idling the main looper so the row is laid out. Team scenarios log in with a
 * second number and keep TeamActivity under an ActivityController so it can be stopped and resumed
 * around a child screen. Stock figures are read from agent 103 in server.db under its lock.
 */
package com.exam.beginneroa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.activity.*;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

public class StudentsAndTeamTest extends AppTest {

    /** agentmemberlist/ count and rows, newest first; 查看记录 opens the record with member_id. */
    @Test
    public void statisticsAndRecordLink() {
        StatisticsStudentActivity stats = statistics();
        // Waits for exactly five students before reading row 0, the newest.
        View first = row(list(stats, R.id.rv_statistics_record, 5), 0);
        assertEquals("5", text(stats, R.id.tv_statistics_student_count));
        assertEquals("刘佳怡", text(first, R.id.tv_statistics_name));
        assertEquals("学号:KT2024002", text(first, R.id.tv_statistics_child_no));
        // record() opens the record from row 1, so the intent must carry that student's member_id.
        assertEquals("201", record(stats).getIntent().getStringExtra("member_id"));
    }

    /** Neither filter refused; by 学号 or by calendar dates FilterResultActivity lists only the matches; a refresh with no data ends, load more stays. */
    @Test
    public void filterByNumberOrDates() {
        click(statistics(), R.id.tv_statistics_filter);
        FilterStatisticsActivity filter = open(FilterStatisticsActivity.class);
        // Confirming with neither a number nor dates must show the prompt and start no activity.
        click(filter, R.id.tv_filter_confirm);
        assertEquals("请选择时间或者输入您要查找的学号", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        EditText stuNo = filter.findViewById(R.id.edit_filter_student_no);
        stuNo.setText("KT2024001");
        click(filter, R.id.tv_filter_confirm);
        // Exactly two rows match the number. Each must show it, and the first links to member
        // 201's record.
        RecyclerView rows = list(open(FilterResultActivity.class), R.id.rv_filter, 2);
        for (int i = 0; i < 2; i++) assertEquals("学号:KT2024001", text(row(rows, i), R.id.tv_statistics_child_no));
        tap(row(rows, 0), R.id.tv_statistics_view_record);
        assertEquals("201", open(LearnRecordActivity.class).getIntent().getStringExtra("member_id"));

        // Clearing the number leaves only the date range as the filter.
        stuNo.setText("");
        LocalDate from = LocalDate.now().minusDays(3);
        pickDate(filter, R.id.tv_filter_start_time, from);
        pickDate(filter, R.id.tv_filter_end_time, LocalDate.now());
        // The shown date uses year-month-day without zero padding, so single-digit months and days
        // appear as one digit.
        String start = from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth();
        assertEquals(start, text(filter, R.id.tv_filter_start_time));
        click(filter, R.id.tv_filter_confirm);
        FilterResultActivity result = open(FilterResultActivity.class);
        RecyclerView byDate = list(result, R.id.rv_filter, 3);
        assertEquals("周子涵", text(row(byDate, 2), R.id.tv_statistics_name));
        // After the empty refresh, a load more must keep the three date matches.
        refreshWithNoData(result, R.id.refreshLayout_filter, "agentmemberlist/");
        loadMore(result, R.id.refreshLayout_filter);
        assertEquals(3, byDate.getAdapter().getItemCount());
    }

    /** studetail/ minutes, days, hours, the daily-minutes chart and the courses; a course opens its lessons. */
    @Test
    public void learningRecord() {
        LearnRecordActivity record = record(statistics());
        RecyclerView courses = list(record, R.id.rv_learn_subject, 2);
        // studetail/ gives today's minutes, the number of days studied and the total hours.
        assertEquals("9分钟", text(record, R.id.tv_record_learn_hours));
        assertEquals("5天", text(record, R.id.tv_record_learn_days));
        assertEquals("1.2小时", text(record, R.id.tv_record_total_hours));

        LineChart chart = record.findViewById(R.id.line_chart11);
        var line = chart.getData().getDataSetByIndex(0);
        float[] minutes = new float[line.getEntryCount()];
        for (int i = 0; i < minutes.length; i++) minutes[i] = line.getEntryForIndex(i).getY();
        // Seven daily minute values, oldest first, with today last.
        assertArrayEquals(new float[]{0, 20, 0, 20, 0, 10, 9}, minutes, 0f);
        String[] labels = ((IndexAxisValueFormatter) chart.getXAxis().getValueFormatter()).getValues();
        // The first label is month.day six days ago, without zero padding. The seventh label
        // replaces today's date with 今日.
        LocalDate first = LocalDate.now().minusDays(6);
        assertEquals(first.getMonthValue() + "." + first.getDayOfMonth(), labels[0]);
        assertEquals("今日", labels[6]);
        // The left axis tops out at 20, the largest daily value, with five labels. The right axis
        // is turned off.
        assertEquals(20f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(5, chart.getAxisLeft().getLabelCount());
        assertFalse(chart.getAxisRight().isEnabled());

        View math = row(courses, 0);
        assertEquals("小学数学思维训练", text(math, R.id.tv_main_subect_name));
        assertEquals("正在学习第3课 乘法口诀", text(math, R.id.tv_main_subject_count));
        tap(math, R.id.tv_go_course_detail);
        Activity detail = open(StudentLearnDetailActivity.class);
        assertEquals("小学数学思维训练", text(detail, R.id.tv_main_subect_name));
    }

    /** stucoursedetail/ paged lessons with 已学习x% and progress bars; tapping a lesson does not crash. */
    @Test
    public void lessonProgress() {
        tap(row(list(record(statistics()), R.id.rv_learn_subject, 2), 0), R.id.tv_go_course_detail);
        StudentLearnDetailActivity detail = open(StudentLearnDetailActivity.class);
        // The first page of stucoursedetail/ holds ten lessons.
        RecyclerView lessons = list(detail, R.id.rv_main_learn, 10);
        View part = row(lessons, 2);
        assertEquals("已学习100%", text(row(lessons, 0), R.id.tv_catalog_learn_status));
        assertEquals("已学习95%", text(part, R.id.tv_catalog_learn_status));
        // The progress bar takes the same percentage as the status text.
        assertEquals(95, ((ProgressBar) part.findViewById(R.id.pb_catalog_learn)).getProgress());
        assertEquals("已学习0%", text(row(lessons, 3), R.id.tv_catalog_learn_status));
        // The tap has no assertion: it only has to run without throwing.
        part.performClick();

        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout_course)).autoLoadMore();
        // Each poll advances the paused main looper by 100 ms so that posts scheduled with a delay
        // can run before the count is checked again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return lessons.getAdapter().getItemCount() == 11;
        });
        // The second page must be requested for course 301 with page 2.
        assertTrue(requested("stucoursedetail/ {\"course_id\":\"301\",\"page\":2"));
    }

    /** agentteam/ list, search by 学号 from the IME action, add stock by popup (empty count refused); both reload page 1. */
    @Test
    public void teamSearchAndStock() {
        TeamActivity team = team().get();
        // A load more first moves the list past page 1, so the search that follows has to reload
        // page 1 to leave exactly one match.
        loadMore(team, R.id.refreshLayout_team);
        EditText search = team.findViewById(R.id.edit_team_search);
        search.setText("KT1003");
        // Calling onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = list(team, R.id.rv_team, 1);
        refreshWithNoData(team, R.id.refreshLayout_team, "agentteam/");
        loadMore(team, R.id.refreshLayout_team);
        View wang = row(rows, 0);
        assertEquals("学号: KT1003", text(wang, R.id.tv_team_stu_no));
        // The shown stock must equal the figure stored for agent 103.
        int stock = stock();
        assertEquals("" + stock, text(wang, R.id.tv_team_now_stock));

        tap(wang, R.id.tv_team_add_stock);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View confirm = popup.getContentView().findViewById(R.id.tv_team_popup_confirm);
        // An empty count is refused with a toast, and no addstock/ request is sent.
        confirm.performClick();
        assertEquals("请填写数量", toast());
        assertFalse(requested("addstock/"));
        ((EditText) popup.getContentView().findViewById(R.id.edit_team_popup_count)).setText("20");
        confirm.performClick();
        assertFalse(popup.isShowing());
        // After adding 20, both the row and server.db must rise by 20. For example, 30 becomes 50.
        waitFor(() -> text(row(rows, 0), R.id.tv_team_now_stock).equals("" + (stock + 20)));
        assertEquals(stock + 20, stock());
    }

    /** Each empty field refused on screen; addteammember/, toast and close; the team list, back at page 1, then shows the member. */
    @Test
    public void addServiceProvider() {
        ActivityController<TeamActivity> team = team();
        // Records the item count before the load more, so the later check proves the list was
        // reset to page 1 plus the one new member.
        int before = ((RecyclerView) team.get().findViewById(R.id.rv_team)).getAdapter().getItemCount();
        loadMore(team.get(), R.id.refreshLayout_team);
        click(team.get(), R.id.img_add_any_server);
        AddAnyServerActivity add = open(AddAnyServerActivity.class);
        // Pausing and stopping the team screen while the add screen is on top lets
        // restart().resume() later drive the same lifecycle as returning to it.
        team.pause().stop();
        // Each confirm reports the first empty field, which the loop then fills. The order is
        // name, phone, then number, and it must match the screen's checks.
        String[][] steps = {{"请输入服务商姓名", "孙新人"}, {"请输入服务商电话", "13700000009"}, {"请输入服务商学号", "KT1009"}};
        int[] ids = {R.id.edit_add_server_name, R.id.edit_add_server_phone, R.id.edit_add_server_num};
        for (int i = 0; i < 3; i++) {
            click(add, R.id.tv_add_server_confirm);
            assertEquals(steps[i][0], toast());
            ((EditText) add.findViewById(ids[i])).setText(steps[i][1]);
        }
        // Nothing may be sent until all three fields are filled.
        assertFalse(requested("addteammember/"));
        click(add, R.id.tv_add_server_confirm);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        team.restart().resume();
        // The new member is expected as the last row, at index before, in a list of before + 1.
        View added = row(list(team.get(), R.id.rv_team, before + 1), before);
        assertEquals("孙新人", text(added, R.id.tv_team_name));
        assertEquals("学号: KT1009", text(added, R.id.tv_team_stu_no));
    }

    private static StatisticsStudentActivity statistics() {
        click(dashboard("13800000003"), R.id.tv_server_statistics);
        return open(StatisticsStudentActivity.class);
    }

    /** 查看记录 on student 201's row. */
    private static LearnRecordActivity record(StatisticsStudentActivity stats) {
        tap(row(list(stats, R.id.rv_statistics_record, 5), 1), R.id.tv_statistics_view_record);
        return open(LearnRecordActivity.class);
    }

    /** TeamActivity, under its controller so it can be resumed. */
    private static ActivityController<TeamActivity> team() {
        MainActivity main = dashboard("13800000002");
        // Only this account is expected to see the team entry on the dashboard.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_server_team).getVisibility());
        click(main, R.id.tv_server_team);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The started intent is built into a controller here, instead of passed to open, so the
        // test keeps control of the activity's lifecycle.
        ActivityController<TeamActivity> team = Robolectric.buildActivity(TeamActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView rows = team.get().findViewById(R.id.rv_team);
        // Returns only once the first page of team members has loaded.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return team;
    }

    private static MainActivity dashboard(String mobile) {
        loginAs(mobile);
        launch(SplashActivity.class);
        return open(MainActivity.class);
    }

    private static int stock() {
        // agent is read under the server.db lock because the server updates stock from its own
        // threads.
        synchronized (server.db) { return agent("103").get("stockcount").getAsInt(); }
    }

    /** Picks a day in the calendar popup as a tap on it reports it (months from 0). */
    private static void pickDate(Activity activity, int field, LocalDate day) {
        click(activity, field);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        CalendarView calendar = popup.getContentView().findViewById(R.id.cal_filter);
        // Reads the listener the screen registered through the CalendarView's internal delegate
        // fields and calls it directly, as a tap on a day would.
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        tap.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Picking a day must close the calendar popup.
        assertFalse(popup.isShowing());
    }

    private static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView rv = activity.findViewById(id);
        // Only an exact count ends the wait, so a list holding more rows than expected keeps
        // waiting.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling makes the layout manager lay out the position. The null check
        // fails at once if the row still was not laid out.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Object parent, int id) {
        // Accepts either an Activity or a View as the parent and looks up the TextView by id in
        // it.
        View v = parent instanceof Activity a ? a.findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}

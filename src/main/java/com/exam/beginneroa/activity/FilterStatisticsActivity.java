/*
 * Collects search filters, a student number and optional start and end dates picked from a
 * calendar popup, and opens FilterResultActivity with them as intent extras. The date strings are
 * set only by the popup's date listener, which fills startTimeStr or endTimeStr depending on which
 * label opened it. Confirm needs either a student number or both dates.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.utils.Logger;

public class FilterStatisticsActivity extends BaseImplActivity {

	private ConstraintLayout cst_filter;
	/**
	 * Null until a date is picked; stored as year-month-day without zero padding.
	 */
	private String startTimeStr, endTimeStr;
	private EditText edit_filter_student_no;
	private TextView tv_filter_start_time,tv_filter_end_time;
	private TextView tv_filter_confirm;

	@Override
	public int getLayout() {
		return R.layout.activity_filter_statistics;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initListener() {
		tv_filter_start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCalendarPopup(true);
			}
		});
		tv_filter_end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCalendarPopup( false);
			}
		});
		tv_filter_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A student number alone is enough; without one both dates must be set, else a
				// toast shows and nothing starts. The dates are passed along even when a number is
				// given, and may be null.
				String stuNo=edit_filter_student_no.getText().toString().trim();
				if(TextUtils.isEmpty(stuNo)){
					if(TextUtils.isEmpty(startTimeStr)||TextUtils.isEmpty(endTimeStr)){
						showToast("请选择时间或者输入您要查找的学号",Gravity.CENTER);
						return;
					}
				}
				Intent intent=new Intent(FilterStatisticsActivity.this,FilterResultActivity.class);
				intent.putExtra("stuNo",stuNo);
				intent.putExtra("startTimeStr",startTimeStr);
				intent.putExtra("endTimeStr",endTimeStr);
				startActivity(intent);
			}
		});
	}

	public void showCalendarPopup(boolean isStartTime ) {
		// Dims the window while the popup is open; the dismiss listener restores full opacity.
		backgroundAlpha(0.5f);
		View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup_calendar, null);
		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		CalendarView cal_filter=popupView.findViewById(R.id.cal_filter);
		cal_filter.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				Logger.e("data","year:"+year+"|month:"+month+"|dayOfMonth:"+dayOfMonth);
				if(isStartTime){
					// CalendarView months start at 0, hence the +1: month 2 and day 5 give a
					// string ending in "-3-5".
					startTimeStr=year+"-"+(month+1)+"-"+dayOfMonth;
					tv_filter_start_time.setText(startTimeStr);
				}else{
					endTimeStr=year+"-"+(month+1)+"-"+dayOfMonth;
					tv_filter_end_time.setText(endTimeStr);
				}
				// Closing after a single pick also runs the dismiss listener, which restores the
				// background.
				popupWindow.dismiss();
			}
		});

		//设置PopupWindow可触摸
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
			/*设置获得焦点,这样其他地方的焦点会失去,焦点只会在popupWindow上,主要影响的是其他EditText的焦点,
			当popupWindow消失的时候,需要给那个想要获得焦点的EditText重新获得焦点*/
		popupWindow.setFocusable(true);
		//允许弹出窗口超出屏幕边界
		popupWindow.setClippingEnabled(false);
		// Anchors the popup to the bottom of the root layout, across the full width.
		popupWindow.showAtLocation(cst_filter, Gravity.BOTTOM, 0, 0);

		// Set after showing, but it still runs on any later dismissal, including a touch outside
		// the popup.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	@Override
	protected void initView() {
		cst_filter = findViewById(R.id.cst_filter);
		edit_filter_student_no=findViewById(R.id.edit_filter_student_no);
		tv_filter_start_time=findViewById(R.id.tv_filter_start_time);
		tv_filter_end_time=findViewById(R.id.tv_filter_end_time);
		tv_filter_confirm=findViewById(R.id.tv_filter_confirm);

	}
}

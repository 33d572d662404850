/*
 * Binds a list of StatisticsRecordBean records to rows inflated from inflate_statistics_item. Each
 * row shows the avatar, formatted pay time, nickname, course name, student number and type name. A
 * view-record link appears only for records that carry a student member id. Tapping that link
 * hands the row's position to the OnItemClickCallback, and the caller uses it to pick the record
 * from its own list.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.StatisticsRecordBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;
import com.exam.beginneroa.utils.Utility;

import java.util.List;

public class StatisticsRecordItemAdapter extends RecyclerView.Adapter<StatisticsRecordItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, not a copy. Changes the caller makes to it show up
     * only after the caller notifies the adapter.
     */
    private List<StatisticsRecordBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public StatisticsRecordItemAdapter(Context context, List<StatisticsRecordBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the layout's root params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_statistics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StatisticsRecordBean statisticsRecordBean = mEduList.get(position);

        // Loads the avatar through GlideUtils as a circle, with icon_user_default_header passed in
        // alongside the URL.
        GlideUtils.circleLoad(context, statisticsRecordBean.getAvatar(), R.drawable.icon_user_default_header, holder.img_sales_record_header);
        // The raw pay_time string goes through Utility.String2Date, and only the converted text is
        // displayed.
        holder.tv_statistics_time.setText(Utility.String2Date(statisticsRecordBean.getPay_time()));
        holder.tv_statistics_name.setText(statisticsRecordBean.getNickname());
        holder.tv_statistics_subject.setText(statisticsRecordBean.getCoursename());
        // Adds the 学号: (student number) label in front of the value, so stu_no 1024 shows as
        // 学号:1024.
        holder.tv_statistics_child_no.setText("学号:" + statisticsRecordBean.getStu_no());
        // The empty-string concatenation forces a String argument, so setText never takes the
        // value as a resource id. A null type name shows as the text null rather than throwing.
        holder.tv_statistics_title.setText("" + statisticsRecordBean.getTypename());

        //当有获取到学员id时，则展示查看学情
        if (TextUtils.isEmpty(statisticsRecordBean.getStu_member_id())) {
            holder.tv_statistics_view_record.setVisibility(View.GONE);
        } else {
            holder.tv_statistics_view_record.setVisibility(View.VISIBLE);
        }

        // A fresh listener is attached on every bind and replaces the one from the row's previous
        // record. It reports the position captured at bind time.
        holder.tv_statistics_view_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so the count always follows the caller's list.
        return this.mEduList.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so each bind reuses these
     * references instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_sales_record_header;
        public final TextView tv_statistics_time;
        public final TextView tv_statistics_subject;
        public final TextView tv_statistics_name;
        public final TextView tv_statistics_child_no;
        public final TextView tv_statistics_title;
        public final TextView tv_statistics_view_record;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_sales_record_header = view.findViewById(R.id.img_sales_record_header);
            tv_statistics_time = view.findViewById(R.id.tv_statistics_time);
            tv_statistics_subject = view.findViewById(R.id.tv_statistics_subject);
            tv_statistics_name = view.findViewById(R.id.tv_statistics_name);
            tv_statistics_child_no = view.findViewById(R.id.tv_statistics_child_no);
            tv_statistics_title = view.findViewById(R.id.tv_statistics_title);
            tv_statistics_view_record = view.findViewById(R.id.tv_statistics_view_record);
        }

        @Override
        public String toString() {
            // Appends an empty quoted label to the default holder description.
            return super.toString() + " ''";
        }
    }
}

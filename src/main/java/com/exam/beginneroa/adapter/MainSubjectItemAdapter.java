/*
 * Shows the user's courses as cards. Each card has a rounded cover image with the default subject
 * icon as placeholder, a brief title, the course name, a study-status line, and a button that
 * hands the row position to the click callback. The status line is chosen from the course status
 * code on each bind.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.CourseSubjectBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;

import java.util.List;

public class MainSubjectItemAdapter extends RecyclerView.Adapter<MainSubjectItemAdapter.ViewHolder> {

    private Context context;
    private List<CourseSubjectBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public MainSubjectItemAdapter(Context context, List<CourseSubjectBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_main_subject_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseSubjectBean bean = mEduList.get(position);
        GlideUtils.roundLoad(context,bean.getPic_url(),
                R.drawable.icon_subject_default,holder.img_main_subject_bg);

        holder.tv_main_subject_type.setText(bean.getBrief_title());
        holder.tv_main_subect_name.setText(bean.getCoursename());
        // Status 0 shows the not-started text. Status 1 shows the in-progress text followed by the
        // current lesson title. Every other value falls to the finished text, so 2 and -1 both
        // show it.
        if (bean.getCourse_status() == 0){
            holder.tv_main_subject_count.setText("未学习");
        }else if (bean.getCourse_status() == 1){
            holder.tv_main_subject_count.setText("正在学习"+bean.getCourse_resource_title());
        }else {
            holder.tv_main_subject_count.setText("已学习");
        }

        // Only the detail button gets a listener here; this adapter sets none on the rest of the
        // card.
        holder.tv_go_course_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the callback must be non-null.
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Finds every child view once per inflated card, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_main_subject_bg;
        public final TextView tv_main_subect_name;
        public final TextView tv_main_subject_type;
        public final TextView tv_main_subject_count;
        public final TextView tv_go_course_detail;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_main_subject_bg = view.findViewById(R.id.img_main_subject_bg);
            tv_main_subect_name = view.findViewById(R.id.tv_main_subect_name);
            tv_main_subject_type = view.findViewById(R.id.tv_main_subject_type);
            tv_main_subject_count = view.findViewById(R.id.tv_main_subject_count);
            tv_go_course_detail = view.findViewById(R.id.tv_go_course_detail);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

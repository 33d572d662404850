/*
 * Shows the lessons a user has watched, one row per CourseLearnedDetailBean, with the lesson
 * title, a percent-watched label and a progress bar. Bind derives the percentage from watched time
 * and total watch time and writes it into both the label and the bar. It then wires the whole row
 * to the click callback, passing the row's position.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.CourseLearnedDetailBean;
import com.exam.beginneroa.listener.OnItemClickCallback;

import java.util.List;

public class MainLearnItemAdapter extends RecyclerView.Adapter<MainLearnItemAdapter.ViewHolder> {

    private Context context;
    private List<CourseLearnedDetailBean> mEduList;
    private boolean isShow;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Scratch value written and read within one bind; it carries nothing from one row to the next.
     */
    private int progress;

    public MainLearnItemAdapter(Context context, List<CourseLearnedDetailBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_main_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseLearnedDetailBean bean = mEduList.get(position);

        holder.tv_catalog_name.setText(bean.getCourse_resource_title());
        // Zero watched time gives 0% directly, without reading the total.
        if (bean.getWatched_time() == 0){
            progress = 0;
        }else {
            // Multiplying by 100f first makes the division floating-point, and the cast then
            // truncates. For example, 45 of 120 seconds gives 4500 / 120 = 37.5, which becomes 37.
            progress = (int)(100f * bean.getWatched_time() / bean.getWatch_time());
        }

        // Fixed prefix, then the number and a percent sign, e.g. 37%.
        holder.tv_catalog_learn_status.setText("已学习"+ progress +"%");

        // The bar gets the same truncated value as the label.
        holder.pb_catalog_learn.setProgress(progress);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the adapter must be built with a non-null
                // callback.
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_catalog_number;
        public final TextView tv_catalog_name;
        public final TextView tv_catalog_learn_status;
        public final ProgressBar pb_catalog_learn;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tv_catalog_number = view.findViewById(R.id.tv_catalog_number);
            tv_catalog_name = view.findViewById(R.id.tv_catalog_name);
            tv_catalog_learn_status = view.findViewById(R.id.tv_catalog_learn_status);
            pb_catalog_learn = view.findViewById(R.id.pb_catalog_learn);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

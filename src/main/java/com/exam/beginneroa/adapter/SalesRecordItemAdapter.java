/*
 * Lists sales records. Each row shows the buyer's avatar, cropped to a circle with the default
 * user icon as placeholder, plus the payment time converted by Utility.String2Date, the nickname,
 * the student number, the course name and a commission line. The commission line depends on
 * percentmoney. Rows get no click listener in this adapter.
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
import com.exam.beginneroa.bean.SalesRecordBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;
import com.exam.beginneroa.utils.Utility;

import java.util.List;

public class SalesRecordItemAdapter extends RecyclerView.Adapter<SalesRecordItemAdapter.ViewHolder> {

    private Context context;
    private List<SalesRecordBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public SalesRecordItemAdapter(Context context, List<SalesRecordBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_sales_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SalesRecordBean bean = mEduList.get(position);
        // circleLoad crops the avatar round, unlike the rounded-rectangle loads the other lists
        // use.
        GlideUtils.circleLoad(context,bean.getAvatar(),
                R.drawable.icon_user_default_header,holder.img_sales_record_header);
        holder.tv_sales_record_time.setText(Utility.String2Date(bean.getPay_time()));
        holder.tv_sales_record_name.setText(bean.getNickname());
        // Student number follows a fixed label and colon.
        holder.tv_sales_record_no.setText("学号:"+bean.getStu_no());
        holder.tv_sales_record_title.setText(bean.getCourse_name());

        // A commission of exactly zero shows the offline-activation text. Any other amount,
        // negative included, shows the commission label, a plus sign and the amount as Java string
        // concatenation prints its type.
        if (bean.getPercentmoney() == 0){
            holder.tv_sales_record_additional.setText("线下开通");
        }else {
            holder.tv_sales_record_additional.setText("提成+"+bean.getPercentmoney());
        }

    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Child views are found once per inflated row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_sales_record_header;
        public final TextView tv_sales_record_time;
        public final TextView tv_sales_record_additional;
        public final TextView tv_sales_record_name;
        public final TextView tv_sales_record_no;
        public final TextView tv_sales_record_title;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_sales_record_header = view.findViewById(R.id.img_sales_record_header);
            tv_sales_record_time = view.findViewById(R.id.tv_sales_record_time);
            tv_sales_record_additional = view.findViewById(R.id.tv_sales_record_additional);
            tv_sales_record_name = view.findViewById(R.id.tv_sales_record_name);
            tv_sales_record_no =  view.findViewById(R.id.tv_sales_record_no);
            tv_sales_record_title =  view.findViewById(R.id.tv_sales_record_title);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

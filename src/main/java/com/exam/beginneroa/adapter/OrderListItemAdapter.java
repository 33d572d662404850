/*
 * Lists the user's orders. Each row shows a rounded course picture, order number, course name,
 * subtitle, price, creation time and a coloured payment status. A tap anywhere on the row hands
 * its position to the click callback. Bind reads one MyOrderBean per position and maps its pay
 * status code to the label text and colour.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.MyOrderBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;
import com.exam.beginneroa.utils.Utility;

import java.util.List;

public class OrderListItemAdapter extends RecyclerView.Adapter<OrderListItemAdapter.ViewHolder> {

    private Context context;
    private List<MyOrderBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public OrderListItemAdapter(Context context, List<MyOrderBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MyOrderBean bean = mEduList.get(position);
        GlideUtils.roundLoad(context,bean.getCourse_pic(),
                R.drawable.icon_subject_default,holder.img_order_course_bg);

        holder.tv_order_id.setText("订单编号："+ bean.getOrderid());//订单编号
        holder.tv_order_course_name.setText(bean.getCourse_name());//课程标题
        holder.tv_order_sub_title.setText(bean.getCourse_brief());//课程副标题
        holder.tv_order_course_price.setText(bean.getMoney());//课程价格
        // The raw add time goes through Utility.String2AllDate before the fixed creation-time
        // prefix is added.
        holder.tv_order_pay_time.setText("创建时间："+ Utility.String2AllDate(bean.getAdd_time()));//创建时间
        //支付状态 pay_status 支付状态 0未支付 1已支付 2完成
        if (bean.getPay_status() == 0){
            holder.tv_order_status.setText("待支付");
            // The unpaid colour differs from the one that paid and complete share.
            holder.tv_order_status.setTextColor(Color.parseColor("#EB010B"));
        }else if (bean.getPay_status() == 1){
            holder.tv_order_status.setText("已支付");
            holder.tv_order_status.setTextColor(Color.parseColor("#2ACFB7"));
        }else if (bean.getPay_status() == 2){
            holder.tv_order_status.setText("已完成");
            holder.tv_order_status.setTextColor(Color.parseColor("#2ACFB7"));
        }

        // The listener is on the whole row view, not on a single child.
        holder.mView.setOnClickListener(new View.OnClickListener() {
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
     * Resolves all the row's child views once at inflation, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_order_course_bg;
        public final TextView tv_order_id;
        public final TextView tv_order_status;
        public final TextView tv_order_course_name;
        public final TextView tv_order_sub_title;
        public final TextView tv_order_course_price;
        public final TextView tv_order_pay_now;
        public final TextView tv_order_pay_time;
        public final View view6;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_order_course_bg = view.findViewById(R.id.img_order_course_bg);
            tv_order_id = view.findViewById(R.id.tv_order_id);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_course_name = view.findViewById(R.id.tv_order_course_name);
            tv_order_sub_title = view.findViewById(R.id.tv_order_sub_title);
            tv_order_course_price = view.findViewById(R.id.tv_order_course_price);
            tv_order_pay_now = view.findViewById(R.id.tv_order_pay_now);
            tv_order_pay_time = view.findViewById(R.id.tv_order_pay_time);
            view6 = view.findViewById(R.id.view6);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

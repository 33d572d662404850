/*
 * Lists WithdrawRecordBean entries in rows of inflate_withdraw_record_item, showing avatar,
 * nickname, amount and a status label. No click callback is taken, so rows are display-only. The
 * adapter reads the caller's list directly for both count and binding.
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
import com.exam.beginneroa.bean.WithdrawRecordBean;
import com.exam.beginneroa.utils.GlideUtils;

import java.util.List;

public class WithdrawRecordItemAdapter extends RecyclerView.Adapter<WithdrawRecordItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller's list is the only data source.
     */
    private List<WithdrawRecordBean> mEduList;

    public WithdrawRecordItemAdapter(Context context, List<WithdrawRecordBean> mEduList) {
        this.context = context;
        this.mEduList = mEduList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_withdraw_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawRecordBean withdrawRecordBean = mEduList.get(position);

        // Rounded avatar load through GlideUtils, with the default header drawable passed in.
        GlideUtils.roundLoad(context, withdrawRecordBean.getAvatar(), R.drawable.icon_user_default_header, holder.img_withdraw_header);
        holder.tv_withdraw_name.setText(withdrawRecordBean.getNickname());
        // The amount is displayed exactly as the bean returns it, with no formatting here.
        holder.tv_withdraw_record_money.setText(withdrawRecordBean.getMoney());
        // Status 0 shows 提现失败 (withdrawal failed). Every other value, such as 1 or 2, shows 提现成功
        // (withdrawal succeeded).
        holder.tv_withdraw_status.setText(withdrawRecordBean.getStatus() == 0 ? "提现失败" : "提现成功");
    }

    @Override
    public int getItemCount() {
        // Item count tracks the caller's list size on each call.
        return mEduList.size();
    }

    /**
     * Caches the row's views when the row is inflated, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_withdraw_header;
        public final TextView tv_withdraw_name;
        public final TextView tv_withdraw_time;
        public final TextView tv_withdraw_record_money;
        public final TextView tv_withdraw_status;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_withdraw_header = view.findViewById(R.id.img_withdraw_header);
            tv_withdraw_name = view.findViewById(R.id.tv_withdraw_name);
            tv_withdraw_time = view.findViewById(R.id.tv_withdraw_time);
            tv_withdraw_record_money = view.findViewById(R.id.tv_withdraw_record_money);
            tv_withdraw_status = view.findViewById(R.id.tv_withdraw_status);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

/*
 * Lists messages, each row showing the message content and its add time converted through
 * Utility.String2AllDate. setShow stores a flag and asks RecyclerView to rebind every row.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.MessageItemBean;
import com.exam.beginneroa.utils.Utility;

import java.util.List;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {

    private Context context;
    private List<MessageItemBean> mEduList;
    private boolean isShow;

    public MessageItemAdapter(Context context, List<MessageItemBean> mEduList) {
        this.context = context;
        this.mEduList = mEduList;
    }

    public void setShow(boolean show) {
        this.isShow = show;
        // Rebinds all rows; like other adapter notifications it belongs on the main thread.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MessageItemBean bean = mEduList.get(position);
        // Conversion of the raw add time is left to Utility; the value is passed through
        // unchanged.
        holder.tv_msg_time.setText(Utility.String2AllDate(bean.getAdd_time()));
        holder.tv_msg_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Both text views are found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_msg_content;
        public final TextView tv_msg_time;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_msg_content = view.findViewById(R.id.tv_msg_content);
            tv_msg_time = view.findViewById(R.id.tv_msg_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

/*
 * Shows TeamBean members in rows of inflate_team_item, with a rounded avatar, real name, student
 * number, current stock count and sales count. The stock number is coloured by a threshold, so low
 * stock looks different from ample stock. The add-stock button passes the row's position to an
 * optional OnItemClickCallback, and with a null callback taps are ignored.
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
import com.exam.beginneroa.bean.TeamBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;
import com.google.android.exoplayer2.util.ColorParser;

import java.util.List;

public class TeamItemAdapter extends RecyclerView.Adapter<TeamItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the caller. getItemCount and onBindViewHolder both read it live.
     */
    private List<TeamBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public TeamItemAdapter(Context context, List<TeamBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_team_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TeamBean teamBean = mEduList.get(position);

        // Uses the rounded rather than the circular GlideUtils loader, with the same default
        // header drawable.
        GlideUtils.roundLoad(context, teamBean.getAvatar(), R.drawable.icon_user_default_header, holder.img_team_header);
        holder.tv_team_name.setText(teamBean.getRealname());
        // Unlike the statistics rows, the label here has a space after the colon, for example 学号:
        // 1024.
        holder.tv_team_stu_no.setText("学号: " + teamBean.getStu_no());
        // The counts are numeric, and passing an int straight to setText would be read as a string
        // resource id. Concatenating with "" turns them into display text first.
        holder.tv_team_now_stock.setText("" + teamBean.getStockcount());
        holder.tv_team_sales.setText("" + teamBean.getSellcount());

        // A stock of 5 or less gets "#D30202" and anything higher gets "#00C695", so 5 takes the
        // first colour and 6 the second. Both branches set a colour because recycled rows keep
        // their last one.
        if (teamBean.getStockcount() <= 5) {
            holder.tv_team_now_stock.setTextColor(ColorParser.parseCssColor("#D30202"));
        } else {
            holder.tv_team_now_stock.setTextColor(ColorParser.parseCssColor("#00C695"));
        }

        holder.tv_team_add_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null, in which case a tap does nothing instead of throwing.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list on each call.
        return this.mEduList.size();
    }

    /**
     * Caches the row's child views once per inflated row for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_team_header;
        public final TextView tv_team_name;
        public final TextView tv_team_stu_no;
        public final TextView tv_team_now_stock;
        public final TextView tv_team_sales;
        public final TextView tv_team_add_stock;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_team_header = view.findViewById(R.id.img_team_header);
            tv_team_name = view.findViewById(R.id.tv_team_name);
            tv_team_stu_no = view.findViewById(R.id.tv_team_stu_no);
            tv_team_now_stock = view.findViewById(R.id.tv_team_now_stock);
            tv_team_sales = view.findViewById(R.id.tv_team_sales);
            tv_team_add_stock = view.findViewById(R.id.tv_team_add_stock);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}

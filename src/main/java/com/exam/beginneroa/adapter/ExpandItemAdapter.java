/*
 * Shows a flat list of ExpandData rows in a RecyclerView. Each row has a rounded header image
 * loaded through GlideUtils with the default subject icon as placeholder, a name, a brief and a
 * share button. The constructor stores the context, the list and the callback. onCreateViewHolder
 * inflates one row layout, onBindViewHolder fills it from the list entry at the same position, and
 * getItemCount reports the list size. The list is kept by reference, so whoever changes it must
 * notify the adapter for the rows to follow.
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
import com.exam.beginneroa.bean.ExpandData;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;

import java.util.List;

public class ExpandItemAdapter extends RecyclerView.Adapter<ExpandItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and every count; it must be non-null, since getItemCount calls size on
     * it.
     */
    private List<ExpandData> mEduList;
    /**
     * May be null; the share button checks it before calling.
     */
    private OnItemClickCallback onItemClickCallback;

    public ExpandItemAdapter(Context context, List<ExpandData> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_expand_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView passes a position below getItemCount, so it indexes inside the list.
        ExpandData data = mEduList.get(position);
        GlideUtils.roundLoad(context,data.getTag_pic_url(),
                R.drawable.icon_subject_default,holder.img_expand_header);
        holder.tv_expand_name.setText(data.getName1());
        holder.tv_expand_title.setText(data.getCourse_brief());

        // A new listener is set on each bind and replaces the one a recycled holder kept from its
        // earlier row, so the captured position is the one this bind used.
        holder.tv_expand_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null){
                    // The list is flat, so the row position goes as both the group and the row
                    // index, with no payload; a null callback makes the share button do nothing.
                    onItemClickCallback.onItemClick(position,position,null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_expand_header;
        public final TextView tv_expand_name;
        public final TextView tv_expand_title;
        public final TextView tv_expand_share;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_expand_header = view.findViewById(R.id.img_expand_header);
            tv_expand_name = view.findViewById(R.id.tv_expand_name);
            tv_expand_title = view.findViewById(R.id.tv_expand_title);
            tv_expand_share = view.findViewById(R.id.tv_expand_share);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

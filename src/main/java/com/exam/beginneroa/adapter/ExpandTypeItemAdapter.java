/*
 * Lists ExpandData entries as section headers. onCreateViewHolder inflates a section layout,
 * onBindViewHolder writes the entry's name into its title, and getItemCount returns the list size.
 * The holder resolves both the title view and a nested RecyclerView when each section is inflated.
 */
package com.exam.beginneroa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.ExpandData;
import com.exam.beginneroa.listener.OnItemClickCallback;

import java.util.List;

public class ExpandTypeItemAdapter extends RecyclerView.Adapter<ExpandTypeItemAdapter.ViewHolder> {

    private Context context;
    private List<ExpandData> mEduList;
    private OnItemClickCallback onItemClickCallback;
    private ExpandItemAdapter expandItemAdapter;

    /**
     * Starts at 0 until setLineType is called.
     */
    private int lineType = 0;

    public ExpandTypeItemAdapter(Context context, List<ExpandData> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Only stores the value; it does not notify the adapter, so rows already bound are not redrawn
     * by this call.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_expand_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ExpandData data = mEduList.get(position);

        // Only the title is set per row; nothing else in the section layout is written on bind.
        holder.tv_expand_type_title.setText(data.getName1());
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Both child views are found once at inflation, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_expand_type_title;
        public final RecyclerView rv_expand_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_expand_type_title = view.findViewById(R.id.tv_expand_type_title);
            rv_expand_item = view.findViewById(R.id.rv_expand_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

/*
 * Shows MeterialBean items as cards, each with a rounded picture loaded through GlideUtils, the
 * item's text, a newest badge, a video marker and a share button. Bind toggles the badge from the
 * isnew flag and the video marker from the picture address's file extension. On share it passes
 * the picture currently in the view, plus the row position, to the callback.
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
import com.exam.beginneroa.bean.MeterialBean;
import com.exam.beginneroa.listener.OnItemClickCallback;
import com.exam.beginneroa.utils.GlideUtils;

import java.util.List;

public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.ViewHolder> {

    private Context context;
    private List<MeterialBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public MaterialItemAdapter(Context context, List<MeterialBean> mEduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.inflate_material_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        MeterialBean bean = mEduList.get(position);

        GlideUtils.roundLoad(context,bean.getImg(),
                R.drawable.icon_subject_default,viewHolder.img_material);

        // Zero hides the badge; every other value shows it.
        if (bean.getIsnew() == 0){
            viewHolder.img_material_newest.setVisibility(View.GONE);
        }else {
            viewHolder.img_material_newest.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_material_content.setText(bean.getContent());

        // The match is case-sensitive and looks only at the end of the address. A path ending in
        // .png hides the video marker, while one ending in .PNG or .mp4 shows it. getImg must be
        // non-null here.
        if (bean.getImg().endsWith(".jpg") || bean.getImg().endsWith(".png")||
                bean.getImg().endsWith(".jpeg") ){
            viewHolder.img_material_is_video.setVisibility(View.GONE);
        }else {
            viewHolder.img_material_is_video.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null){
                    // getDrawable is read at tap time, so it passes whatever the image view holds
                    // at that moment, which may be the placeholder.
                    onItemClickCallback.onItemClick(viewHolder.img_material.getDrawable(),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    /**
     * Child views are resolved once at inflation and reused by every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_material_newest;
        public final ImageView img_material;

        public final TextView tv_material_content;
        public final TextView tv_material_share;

        public final ImageView img_material_is_video;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_material_newest = view.findViewById(R.id.img_material_newest);
            img_material = view.findViewById(R.id.img_material);
            tv_material_content = view.findViewById(R.id.tv_material_content);
            tv_material_share = view.findViewById(R.id.tv_material_share);
            img_material_is_video = view.findViewById(R.id.img_material_is_video);
       }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}

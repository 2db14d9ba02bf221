/*
 * Shows review photos from a list of URLs, and puts a delete icon on each when editMode is 1. A
 * tap on a delete icon calls the OnDeleteListener given through setListener, passing the row view,
 * the bound position and the icon's tag as an Integer. setPhotoUrls swaps in the caller's list and
 * redraws all rows.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;

import java.util.List;

public class EvaluationPhotosAdapter extends RecyclerView.Adapter<EvaluationPhotosAdapter.ViewHolder> {

    private List<String> photoUrls;
    private Context context;
    /**
     * Any value other than 1 hides the delete icon, not only 0.
     */
    private int editMode;//编辑模式；0，不可编辑，不显示删除按钮；1，可编辑，显示删除按钮；
    private OnDeleteListener listener;

    public EvaluationPhotosAdapter(Context context, List<String> photoUrls,int editMode) {
        this.context = context;
        this.photoUrls = photoUrls;
        this.editMode=editMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.eva_photo_items,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        // Shows evaluate_placeholder while loading and on failure. DiskCacheStrategy.ALL caches
        // both the source and the resized image.
        Glide.with(context).load(photoUrls.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.evaluate_placeholder)
                .placeholder(R.drawable.evaluate_placeholder).crossFade().into(holder.iv_eva_photo);

        if(editMode==1){
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {//删除评价图片
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. The icon's tag is cast to Integer,
                    // so a tag of another type throws ClassCastException. setListener must have
                    // been called before any delete tap, because the listener is called without a
                    // null check.
                    listener.onDelete(holder.itemView, position, (Integer) v.getTag());
                }
            });
        }else {
            // GONE also removes the icon's space from the row layout.
            holder.iv_del.setVisibility(View.GONE);
        }

    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_eva_photo)
        ImageView iv_eva_photo;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row view, the adapter position and the delete icon's tag.
     */
    public interface OnDeleteListener {
        void onDelete(View view, int position,Integer type);
    }
}

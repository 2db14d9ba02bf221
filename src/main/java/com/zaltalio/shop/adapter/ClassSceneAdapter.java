/*
 * Shows scenes from a list of maps as image cards in a RecyclerView. Tapping a card starts
 * SecondaryClassificationActivity with the scene "id" as goodsId, type "3" and the sceneName as
 * title. After that it notifies an optional ItemClickListener with the tapped view and the
 * position captured at bind time.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassSceneAdapter extends RecyclerView.Adapter {

    private List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Optional. While it is null, a tap only starts the activity.
     */
    private ItemClickListener clickListener = null;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSceneViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSceneViewHolder(parent, viewType);
    }

    public ClassSceneAdapter(List<HashMap<String, Object>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ViewHolder createSceneViewHolder(final ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_class_scene, parent, false);
        return new ViewHolder(convertView);
    }

    public void bindSceneViewHolder(ViewHolder holder, final int position) {
        // The scene's "id" is passed on as goodsId, and type "3" marks it as a scene, where
        // ClassSecondAdapter sends type "0" to the same activity.
        final String sceneId = MapUtils.getString(items.get(position), "id");
        String scenePicture = MapUtils.getString(items.get(position), "scenePicture");
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk. If loading
        // fails, empty_scene is shown.
        com.bumptech.glide.Glide.with(context).load(scenePicture).error(R.drawable.empty_scene)
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.ivScenePic);

        holder.tvSceneName.setText(MapUtils.getString(items.get(position), "sceneName"));
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                intent.putExtra("goodsId", sceneId);
                intent.putExtra("type", "3");
                // Unlike sceneId, which is fixed at bind time, the title is read when the card is
                // tapped. It comes from whatever list items holds then, at the position captured
                // at bind time.
                intent.putExtra("title", MapUtils.getString(items.get(position), "sceneName"));
                context.startActivity(intent);
                // The listener runs after startActivity and gets the position captured at bind
                // time, not a fresh adapter position.
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_scene_pic)
        ImageView ivScenePic;
        @BindView(R.id.tv_scene_name)
        TextView tvSceneName;
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for card taps. position is the index the row was bound with.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. Passing null removes it.
     */
    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

}

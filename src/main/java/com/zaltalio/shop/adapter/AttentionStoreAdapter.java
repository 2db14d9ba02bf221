/*
 * Shows the user's followed stores in a RecyclerView, built from a list of maps, and lets the user
 * unfollow them. Each row loads the store logo and shows the name and scName. A tap on a row opens
 * ShopDetailActivity with the storeId. The user can unfollow with the attention icon or by
 * confirming a long-press dialog. Both paths send ApiClient.joinFavorites with this adapter as the
 * callback and remove the matching entries from the shared items list at once. When the list
 * becomes empty they report "store" to the EmptyListener. The server reply only decides whether
 * onSuccess shows a toast.
 */
package com.zaltalio.shop.adapter;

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

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.AttentionActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionStoreAdapter extends RecyclerView.Adapter implements ResponseCallback3 {
    /**
     * The constructor and setItems store the caller's list object itself, so unfollow removals
     * change that same list the caller holds.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Serves as the Context for inflating rows, for Glide and for starting ShopDetailActivity.
     */
    private AttentionActivity activity;
    /**
     * Package-private and set through setEmptyListener. Both unfollow paths call it.
     */
    EmptyListener emptyListener;

    public interface EmptyListener {
        void onEmpty(String emptyView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GoodsViewHolder, whatever the
        // viewType.
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    public AttentionStoreAdapter(AttentionActivity activity, List<HashMap<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Later unfollows remove entries from this new list, not from the one passed to the
     * constructor.
     */
    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public GoodsViewHolder createGoodsViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // and leaves attaching to the RecyclerView.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.attention_store_item, parent, false);
        return new GoodsViewHolder(convertView);
    }

    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
        String storeLogo = MapUtils.getString(items.get(position), "storeLogo");
        // If the logo is empty or fails to load, empty_store is shown. centerCrop fills the image
        // view.
        com.bumptech.glide.Glide.with(activity).load(storeLogo).error(R.mipmap.empty_store).crossFade().centerCrop().into(holder.iv_goods_pic);
        holder.tv_store_name.setText(MapUtils.getString(items.get(position), "storeName"));
        holder.tv_store_type.setText(MapUtils.getString(items.get(position), "scName"));
        // The click listeners capture storeId as a final value and find rows to remove by
        // comparing storeId, not by position. A position that changed after binding therefore does
        // not pick the wrong store.
        final String storeId = MapUtils.getString(items.get(position), "storeId");
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollow the store on the server, then remove it from the list
                ApiClient.joinFavorites(UserSession.getInstance().getToken(), storeId, "store",
                        AttentionStoreAdapter.this);
                // The removal does not wait for the server reply. Entries whose storeId matches
                // are dropped right away, and the whole list is redrawn.
                for (int i = 0; i < items.size(); i++) {
                    if (storeId.equals(MapUtils.getString(items.get(i), "storeId"))) {
                        items.remove(i);
                        AttentionStoreAdapter.this.notifyDataSetChanged();
                    }
                }
                // The listener is told only when this removal left the list empty. It passes
                // "store" as the emptyView value, and a null listener is skipped.
                if (items.size() == 0) {
                    if (emptyListener != null) {
                        emptyListener.onEmpty("store");
                    }
                }
            }
        });
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("storeId", storeId);
                activity.startActivity(intent);
            }
        });

        holder.rl_item_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press opens a message dialog. One click listener serves both dialog buttons
                // and tells them apart by view id.
                DialogManager.getInstance().showMessageDialog(activity, "删除该店铺", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_cancle_on_dialog:
                                        DialogManager.getInstance().dismissMessageDialog();
                                        break;
                                    case R.id.btn_confirm_on_dialog:
                                        // Confirm repeats the same steps as the attention icon,
                                        // then closes the dialog.
                                        ApiClient.joinFavorites(UserSession.getInstance().getToken(), storeId, "store",
                                                AttentionStoreAdapter.this);
                                        for (int i = 0; i < items.size(); i++) {
                                            if (storeId.equals(MapUtils.getString(items.get(i), "storeId"))) {
                                                items.remove(i);
                                                AttentionStoreAdapter.this.notifyDataSetChanged();
                                            }
                                        }
                                        if (items.size() == 0) {
                                            if (emptyListener != null) {
                                                emptyListener.onEmpty("store");
                                            }
                                        }
                                        DialogManager.getInstance().dismissMessageDialog();
                                        break;
                                }
                            }
                        });
                // Returning true consumes the long press, so the row's normal click does not also
                // open the shop.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        // Only the joinFavorites tag with code "200" shows a toast. Other tags and codes are
        // ignored, and the method returns true either way.
        if ("commodity/joinFavorites".equals(tag)) {
            if ("200".equals(response.getCode())) {
                ToastHelper.getInstance().show(activity, "取消关注");
            }
        }
        return true;
    }

    @Override
    public boolean onRawResponse(String response, String tag) {
        return false;
    }

    @Override
    public boolean onError(String response, String tag) {
        return false;
    }

    /**
     * ButterKnife.bind fills these package-visible fields through
     * AttentionStoreAdapter$GoodsViewHolder_ViewBinding when the holder is constructed.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView iv_goods_pic;
        @BindView(R.id.iv_attention)
        ImageView iv_attention;
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_store_type)
        TextView tv_store_type;
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the empty notice.
     */
    public void setEmptyListener(EmptyListener listener) {
        this.emptyListener = listener;
    }
}

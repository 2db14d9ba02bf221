/*
 * Lists ReceiverAddress entries in a RecyclerView with item_shoplist rows: a fixed logo, the phone
 * number in the name field and the province in the description field. The RecyclerView hooks
 * delegate to createShopListViewHolder and bindShopListViewHolder, and the holder looks up the
 * three views once per row.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ReceiverAddress;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter {

    private Context context;
    private boolean hasHeader;
    private List<ReceiverAddress> shopList;

    public ShopListAdapter(Context context, boolean hasHeader, List<ReceiverAddress> shopList) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.shopList = shopList;
    }


    public interface ItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    private ItemClickListener clickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }


    public ShopListViewHolder createShopListViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_shoplist, null);
        ShopListViewHolder svh = new ShopListViewHolder(view);
        return svh;
    }

    public void bindShopListViewHolder(ShopListViewHolder holder, int position) {

        // A null entry leaves the row unchanged; position must be a valid index into shopList.
        ReceiverAddress shopInfo = shopList.get(position);
        if(shopInfo != null){
            // A non-null city only decides whether the fixed logo drawable is set; the city text
            // itself is not shown.
            if(shopInfo.getCity() != null){
                holder.logoImage.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.huodong));
            }
            // Empty phone or province values leave the matching text view as it was.
            if(!TextUtils.isEmpty(shopInfo.getPhone())){
                holder.nameText.setText(shopInfo.getPhone());
            }
            if(!TextUtils.isEmpty(shopInfo.getProvince())){
                holder.descText.setText(shopInfo.getProvince());
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return shopList != null ? shopList.size() : 0;
    }

    class ShopListViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoImage;
        private TextView nameText;
        private TextView descText;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding touches only cached references.
            logoImage = (ImageView)itemView.findViewById(R.id.shop_logo);
            nameText = (TextView)itemView.findViewById(R.id.shop_name_tv);
            descText = (TextView)itemView.findViewById(R.id.shop_desc_tv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ShopListViewHolder instances.
        bindShopListViewHolder((ShopListViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopListViewHolder(parent, viewType);
    }
}

/*
 * Fills RecyclerView rows built from item_goods_layout with goods from a list given at
 * construction. The RecyclerView hooks delegate to createGoodsViewHolder and bindGoodsViewHolder,
 * and the view holder looks up the image, description and price views once per row.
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
import com.zaltalio.shop.model.GoodsModel;
import com.zaltalio.shop.util.PriceUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter{

    private Context context;
    private boolean hasDiscount;
    private List<GoodsModel> goodsList;

    public GoodsAdapter(Context context,boolean hasDiscount,List<GoodsModel> goodsList) {
        this.context = context;
        this.hasDiscount = hasDiscount;
        this.goodsList = goodsList;
    }


    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_goods_layout, null);
        GoodsViewHolder gvh = new GoodsViewHolder(view);

        return gvh;
    }

    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {

        // A null entry leaves the row unchanged; position must be a valid index into goodsList.
        GoodsModel goodsModel = goodsList.get(position);
        if(goodsModel != null){
            if(goodsModel.getGoods_img() != null){
                // Any non-null image value shows the same fixed drawable; the model's own image is
                // not loaded here.
                holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.huodong));
            }
            // An empty or null description leaves the text view as it was.
            if(!TextUtils.isEmpty(goodsModel.getGoods_described())){
                holder.descText.setText(goodsModel.getGoods_described());
            }
            try{
                // Keeps only the text before the first dot of the formatted price, so "12.50"
                // shows as "12"; with no dot, indexOf gives -1, substring throws, and the catch
                // leaves the price text as it was.
                String priceTemp = PriceUtils.fenToYuanString(goodsModel.getGoods_price());
                holder.priceText.setText(priceTemp.substring(0,priceTemp.indexOf(".")));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return goodsList != null ? goodsList.size() : 0;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView descText;
        private TextView priceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.goods_img);
            descText = (TextView)itemView.findViewById(R.id.goods_desc);
            priceText = (TextView)itemView.findViewById(R.id.goods_price);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates GoodsViewHolder instances.
        bindGoodsViewHolder((GoodsViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent,viewType);
    }
}

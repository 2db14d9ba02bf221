/*
 * Shows goods rows from a list of string-keyed maps in a RecyclerView and reports a tapped row as
 * a ProductInfo. The adapter itself is the click listener of every row view: binding stores a
 * ProductInfo built from that row's map as the view's tag, and onClick reads the tag back and
 * passes it to the OnShopClickListener set through setOnShopClickListener.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ProductInfo;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopActivityAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<ProductInfo> goodsItems = new ArrayList<ProductInfo>();
    private List<HashMap<String,Object>> dataList = new ArrayList<HashMap<String, Object>>();
    private OnShopClickListener clickListener = null;

    public ShopActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws every row; a null list would make getItemCount
     * throw.
     */
    public void setData(List<HashMap<String,Object>> list){
        dataList = list;
        notifyDataSetChanged();
    }


    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_shop_act , null);
        // One listener serves all rows; the view's tag tells onClick which item was tapped.
        view.setOnClickListener(this);
        ShopViewHolder svh = new ShopViewHolder(view);
        return svh;
    }

    public void bindShopViewHolder(ShopViewHolder holder, int position) {

        // Each value comes from the row's map by key through MapUtils.
        String url=MapUtils.getString(dataList.get(position),"goodsImage");
        String points=MapUtils.getString(dataList.get(position),"points");
        String money=MapUtils.getString(dataList.get(position),"money");
        com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.shopImage);
        holder.shopNameText.setText(MapUtils.getString(dataList.get(position),"goodsName"));
        // For points "50" and money "12" the price reads "50积分+¥12".
        holder.shopPriceText.setText(points+"积分+¥"+money);

        // Every pass builds from the row at position, so the tag ends up holding that row's item;
        // listeners must read goodsCommonid from unit, goodsImage from coverUrl and goodsName from
        // color.
        for (int x=0;x<dataList.size();x++){
            ProductInfo info=new ProductInfo();

            info.setUnit(MapUtils.getString(dataList.get(position),"goodsCommonid"));//id
            info.setCoverUrl(MapUtils.getString(dataList.get(position),"goodsImage"));//url
            info.setColor(MapUtils.getString(dataList.get(position),"goodsName"));//名称
            holder.itemView.setTag(info);
        }
    }

    @Override
    public int getItemCount() {
        // The list starts empty, so the adapter shows no rows until setData is called.
        return dataList.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {

        private ImageView shopImage;
        private TextView shopNameText;
        private TextView shopPriceText;

        public ShopViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView)itemView.findViewById(R.id.iv_home_recom_shop);
            shopNameText = (TextView)itemView.findViewById(R.id.tv_recomm_shop_name);
            shopPriceText = (TextView)itemView.findViewById(R.id.tv_recomm_shop_price);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindShopViewHolder((ShopViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    public interface OnShopClickListener{
        void onItemClick(View view,ProductInfo productInfo);
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (null != clickListener) {
            // 注意这里使用getTag方法获取数据
            clickListener.onItemClick(v, (ProductInfo) v.getTag());
        }
    }


    public void setOnShopClickListener(OnShopClickListener listener){
        this.clickListener = listener;
    }

}

/*
 * Wraps the new-product list in a single section row whose nested RecyclerView shows the products
 * through a HomeNewProdAdapter. getItemCount fixes the outer count at one. Each time the row is
 * bound, onBindViewHolder passes the whole items list, not one element, to a freshly built inner
 * adapter.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNewProdModelAdapter extends RecyclerView.Adapter<HomeNewProdModelAdapter.ViewHolder> {

    private List<HashMap<String, Object>> items = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    private Context context;

    public HomeNewProdModelAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_new_prod_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeNewProdModelAdapter.ViewHolder holder, final int position) {

        List<HashMap<String, Object>> hashMaps = items;
        // A new inner adapter and layout manager are built on every bind, so after setItems
        // triggers a rebind the nested list shows the replacement list. The inner adapter shares
        // this list reference rather than copying it.
        HomeNewProdAdapter homeNewProdAdapter = new HomeNewProdAdapter(context, hashMaps);
        // FullyGridLayoutManager is given 2 as its second argument, while HomeNewProdAdapter shows
        // at most four of the items.
        FullyGridLayoutManager myLinearLayoutManager = new FullyGridLayoutManager(context, 2);
        holder.rcy_new_prod.setLayoutManager(myLinearLayoutManager);
        holder.rcy_new_prod.setAdapter(homeNewProdAdapter);
        holder.rcy_new_prod.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());

    }

    @Override
    public int getItemCount() {

        // The count ignores items, so the section row is produced even for an empty list, holding
        // an empty nested list.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rcy_new_prod)
        RecyclerView rcy_new_prod;
        @BindView(R.id.tv_new_prod_title)
        TextView tv_new_prod_title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}

/*
 * Wraps the recommendation items in one section row whose nested RecyclerView scrolls them
 * sideways through a HomePopRecmAdapter. The outer count is fixed at one. Each bind hands the
 * whole items list to a newly made inner adapter and layout manager, so setItems, through its
 * notify call, rebuilds the strip from the new list.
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
import com.zaltalio.shop.myview.MyFullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePopRemModelAdapter extends RecyclerView.Adapter<HomePopRemModelAdapter.ViewHolder> {

    private List<HashMap<String, Object>> items = new ArrayList<>();
    private HomePopRemModelAdapter.ItemClickListener itemClickListener = null;
    private Context context;

    public HomePopRemModelAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HomePopRemModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_pop_recm_model, parent, false);
        return new HomePopRemModelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePopRemModelAdapter.ViewHolder holder, final int position) {

        List<HashMap<String, Object>> hashMaps = items;
        HomePopRecmAdapter homePopRecmAdapter = new HomePopRecmAdapter(context, hashMaps);
        // A fresh layout manager is needed per bind because the nested RecyclerView receives it
        // anew each time.
        MyFullyLinearLayoutManager myLinearLayoutManageLayoutManager = new MyFullyLinearLayoutManager(context);
        // Auto-measure lets the layout manager size the nested list from its children, so the
        // strip takes the cards' height.
        myLinearLayoutManageLayoutManager.setAutoMeasureEnabled(true);
        // 0 equals LinearLayoutManager.HORIZONTAL, so cards run left to right. With each card a
        // third of the screen wide, about three show at once.
        myLinearLayoutManageLayoutManager.setOrientation(0);
        holder.rcy_pop_recm.setLayoutManager(myLinearLayoutManageLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself on such changes.
        holder.rcy_pop_recm.setHasFixedSize(true);
        // Keeps the inner list from passing its scroll events to a scrolling parent.
        holder.rcy_pop_recm.setNestedScrollingEnabled(false);
        holder.rcy_pop_recm.setAdapter(homePopRecmAdapter);
        holder.rcy_pop_recm.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());

    }

    @Override
    public int getItemCount() {

        // One row regardless of items, so the section appears even for an empty list.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rcy_pop_recm)
        RecyclerView rcy_pop_recm;
        @BindView(R.id.tv_pop_recm_title)
        TextView tv_pop_recm_title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(HomePopRemModelAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}

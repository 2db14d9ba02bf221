/*
 * Lists earnings grouped by date. Each entry of items shows its "date" value and, in a nested
 * RecyclerView, its "list" rows through EarningsSecondAdapter. The adapter keeps the caller's list
 * by reference, and setItems swaps it and redraws every row.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.MapUtils;

import java.util.HashMap;
import java.util.List;

public class AllEarningsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
	private Context context;
	private List<HashMap<String,Object>> items;
	
	public AllEarningsDetailsAdapter(Context context,List<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
    public int getItemCount() { 
        return items.size();
    } 

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new EarningsDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earnings_content,parent, false));
	}

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	EarningsDetailsViewHolder earningsHolder = (EarningsDetailsViewHolder) holder;
    	earningsHolder.tv_earnings_detailss.setText(MapUtils.getString(items.get(position), "date"));
    	// The "list" value is cast without a check, so it must be a List of HashMap rows or null;
    	// a value of another type throws ClassCastException here.
    	List<HashMap<String,Object>> list = (List<HashMap<String, Object>>) MapUtils.getValue(items.get(position), "list");
    	if(list!=null&&list.size()>0){
            // A new nested adapter and layout manager are set on every bind, because a recycled
            // holder may still show another date's entries.
            EarningsSecondAdapter commissionAdapter = new EarningsSecondAdapter(context, list); 
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            earningsHolder.recycler_earnings_content.setLayoutManager(layoutManager);  
            earningsHolder.recycler_earnings_content.setAdapter(commissionAdapter); 
            earningsHolder.recycler_earnings_content.setItemAnimator(new DefaultItemAnimator());
    	} else {
            // With no entries, the nested adapter is cleared so that a reused holder does not keep
            // showing the rows of the item it bound before.
            earningsHolder.recycler_earnings_content.setAdapter(null);
    	}
   }
	
	
 	class EarningsDetailsViewHolder extends RecyclerView.ViewHolder{
          
 		@BindView(R.id.recycler_earnings_content)
		RecyclerView recycler_earnings_content;
		@BindView(R.id.separater_view)
		View separater_view;
		@BindView(R.id.tv_earnings_detailss)
		TextView tv_earnings_detailss;
		
 		public EarningsDetailsViewHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);   
 		} 
  	}
 	
 	/**
 	 * The new list is held by reference; it is not copied, so later changes by the caller show up
 	 * on the next redraw.
 	 */
 	public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}

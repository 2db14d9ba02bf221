/*
 * Shows past search strings one per row and reports a tapped string to an optional
 * OnHistoryClickListener. The adapter keeps the given list by reference: setHistory swaps it, and
 * clearHistory empties it in place. Both redraw every row.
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

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {

    private List<String> history = new ArrayList<>();
    private Context context;
    private OnHistoryClickListener clickListener = null;

    public SearchHistoryAdapter(Context context, List<String> history) {
        this.history = history;
        this.context = context;
    }

    /**
     * Stores the reference without copying it, so later clearHistory calls empty this same list.
     */
    public void setHistory(List<String> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    /**
     * Empties the list passed to the constructor or setHistory, so the caller's list becomes empty
     * too.
     */
    public void clearHistory() {
        history.clear();
        notifyDataSetChanged();
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryHolder(LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SearchHistoryHolder holder, final int position) {
        holder.tvHistory.setText(history.get(position));
        // The click reads the string at the bound position when tapped, and nothing is reported
        // while no listener is set.
        holder.tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHistoryClick(v, history.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    /**
     * Passing null stops click reports, because each click checks the field first.
     */
    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(View view, String history);
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_history)
        TextView tvHistory;

        public SearchHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows home-screen menu entries, each an icon and a label built from a map of strings, and
 * reports taps to an OnItemClickListener. Binding reads five keys from the row's map. It loads
 * pictureUrl into the icon, shows linkDesignation as the label, and attaches a click handler that
 * passes the other values on. The listener is optional, and taps do nothing while none is set.
 * Because the handler reads the field at click time, setListener may be called before or after
 * rows are bound.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> menuItems = new ArrayList<>();
    private OnItemClickListener listener = null;

    public HomeMenuAdapter(Context context, List<HashMap<String, Object>> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    public void setMenuItems(List<HashMap<String, Object>> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the holder's layout position rather than the position argument. The two agree
        // during a normal bind, and this index picks the map for every value below.
        int layoutPosition = holder.getLayoutPosition();

        final String associationType = MapUtils.getString(menuItems.get(layoutPosition),
                "associationType");
        final String id = MapUtils.getString(menuItems.get(layoutPosition), "id");
        final String pictureLink = MapUtils.getString(menuItems.get(layoutPosition), "pictureLink");
        // pictureUrl only feeds the icon, so it is not final and is not passed to the listener.
        String pictureUrl = MapUtils.getString(menuItems.get(layoutPosition), "pictureUrl");
        final String linkDesignation = MapUtils.getString(menuItems.get(layoutPosition), "linkDesignation");


        // fitCenter scales the whole picture to fit inside the icon view, and the source data is
        // cached on disk.
        Glide.with(context).load(pictureUrl).crossFade().fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder
                .iv_home_menu);

        holder.tv_menu_name.setText(linkDesignation);

        // The final locals are captured by this listener, so a tap reports the entry the row
        // showed when it was last bound.
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked at click time, so a listener set later still receives taps on rows bound
                // earlier.
                if (listener != null) {
                    listener.onItemClick(v, associationType, id, pictureLink, linkDesignation);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.iv_home_menu)
        ImageView iv_home_menu;
        @BindView(R.id.tv_menu_name)
        TextView tv_menu_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped container view and the entry's associationType, id, pictureLink and
     * linkDesignation strings, exactly as they were read from its map.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String associationType, String id, String pictureLink, String
                linkDesignation);
    }
}

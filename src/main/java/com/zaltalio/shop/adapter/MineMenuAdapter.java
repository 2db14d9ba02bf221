/*
 * Builds a fixed six-entry menu whose entries are chosen purely by row position, not by any data
 * list. Each row is sized to a quarter of the screen width and given an icon, a label and a tag.
 * It is also wired to report clicks to the optional OnItemClickListener. The TYPE_ constants serve
 * both as positions in the switch and as tag values on the row container.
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

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.AppConfig;

public class MineMenuAdapter extends RecyclerView.Adapter<MineMenuAdapter.ViewHolder> {

    public static final int TYPE_PERSONAL_INFO = 0; // 个人信息
    public static final int TYPE_ATTENTION = 1; // 关注
    public static final int TYPE_ADDRESS = 2; // 地址管理
    /**
     * The six constants run from 0 to 5 and getItemCount returns 6, so every position matches
     * exactly one case.
     */
    public static final int TYPE_CERTIFICATE = 3;
    public static final int TYPE_POINT = 4;
    public static final int TYPE_INVITATION = 5;
    private Context context;

    /**
     * Stays null until setOnItemClickListener is called; clicks before then are ignored.
     */
    private OnItemClickListener listener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MineMenuAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;
        @BindView(R.id.iv_menu_pic)
        ImageView iv_menu_pic;
        @BindView(R.id.tv_menu_name)
        TextView tv_menu_name;
        @BindView(R.id.v_bottom_line)
        View v_bottom_line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is captured as a final local, so the click listener below reports the
        // position the row had when it was bound.
        final int menuType = holder.getLayoutPosition();
        ViewGroup.LayoutParams params = holder.rl_content.getLayoutParams();
        // With AppConfig.screenWidth at 1080, each row is 270 tall; integer division drops any
        // remainder, so 1081 also gives 270.
        params.height = AppConfig.screenWidth / 4;
        holder.rl_content.setLayoutParams(params);

        // The divider is made visible first because a recycled row may come from one of the last
        // two positions, which hide it.
        holder.v_bottom_line.setVisibility(View.VISIBLE);
        // the tag of the last two entries differs from their position
        switch (menuType) {
            case TYPE_PERSONAL_INFO:
                holder.rl_content.setTag(TYPE_PERSONAL_INFO);
                holder.iv_menu_pic.setImageResource(R.drawable.mine_personal_info);
                holder.tv_menu_name.setText(R.string.personal_info);
                break;
            case TYPE_ATTENTION:
                holder.rl_content.setTag(TYPE_ATTENTION);
                holder.iv_menu_pic.setImageResource(R.drawable.mine_attention);
                holder.tv_menu_name.setText(R.string.attention);
                break;
            case TYPE_ADDRESS:
                holder.rl_content.setTag(TYPE_ADDRESS);
                holder.iv_menu_pic.setImageResource(R.drawable.mine_address_manage);
                holder.tv_menu_name.setText(R.string.mine_address_manage);
                break;
            case TYPE_CERTIFICATE:
                holder.rl_content.setTag(TYPE_CERTIFICATE);
                holder.iv_menu_pic.setImageResource(R.mipmap.mine_integral_icon);
                holder.tv_menu_name.setText(R.string.mine_certificate_manage);
                break;
            case TYPE_POINT:
                // Position 4 shows the invitation entry and is tagged TYPE_INVITATION, while
                // position 5 shows the points entry and is tagged TYPE_POINT.
                holder.rl_content.setTag(TYPE_INVITATION);
                holder.iv_menu_pic.setImageResource(R.mipmap.me_invitation);
                holder.tv_menu_name.setText(R.string.mine_invitation_code);
                holder.v_bottom_line.setVisibility(View.GONE);
                break;
            case TYPE_INVITATION:
                holder.rl_content.setTag(TYPE_POINT);
                holder.iv_menu_pic.setImageResource(R.drawable.mine_coupon);
                holder.tv_menu_name.setText(R.string.mine_point);
                holder.v_bottom_line.setVisibility(View.GONE);
                break;
        }

        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener gets the row position, not the tag set above, so for positions
                    // 4 and 5 the number passed differs from the tag.
                    listener.onItemClick(view, menuType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

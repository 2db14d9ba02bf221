/*
 * Feeds a RecyclerView with one header row followed by one row per map in items. Position 0 gets
 * the header layout, which shows point totals read from integralInfo and wires its buttons to open
 * rule, invitation and point-detail screens, show a dialog or show a toast. Every later position p
 * shows items.get(p - 1): held points, a formatted creation time and the accounted points.
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree on this split, so the header must
 * stay at index 0 for the position - 1 offset to hold.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ConsumePointDetailActivity;
import com.zaltalio.shop.activity.EarningsRuleActivity;
import com.zaltalio.shop.activity.InvitationAwardDetailsActivity;
import com.zaltalio.shop.activity.PointRuleActivity;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Used both to inflate rows and to start activities from click handlers; on Android,
     * startActivity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK fails, so this
     * needs to be an Activity.
     */
    private Context context;
    /**
     * Row data for positions 1 onward. The constructor's list replaces this initial empty list,
     * and getItemCount calls size() on it, so it must not be null.
     */
    private List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Keyed values for the header; read again each time the header row is bound.
     */
    private Map<String, String> integralInfo;

    private static final int TYPE_HEADER = 0;//说明是带有Header的
    private static final int TYPE_ITEM = 1;//说明是不带有header和footer的

    public NewIntegralAdapter(Context context, List<Map<String, Object>> items, Map<String, String> integralInfo) {
        this.context = context;
        this.items = items;
        this.integralInfo = integralInfo;
    }

    /**
     * Swaps in the new header map; notifyDataSetChanged rebinds every visible row, so the header
     * text is read again from the new map.
     */
    public void updateData(List<Map<String, Object>> items, Map<String, String> integralInfo) {
        this.integralInfo = integralInfo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_HEADER falls through to the row layout.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.my_integral_details, parent, false));
        } else {
            return new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_details, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header branch. Each setOnClickListener replaces whatever listener a recycled holder
        // carried, so binding the header again does not stack handlers. The four point views get
        // MapUtils.getString values: pointReward for three of them and entertainmentPoints for
        // one.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.getInstance().showDialog();
                }
            });

            ((HeaderViewHolder) holder).tv_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,PointRuleActivity.class);
                    context.startActivity(intent);
                }
            });

            ((HeaderViewHolder) holder).tv_my_invitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,InvitationAwardDetailsActivity.class);
                    context.startActivity(intent);
                }
            });

            ((HeaderViewHolder) holder).tv_earnings_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,EarningsRuleActivity.class);
                    context.startActivity(intent);
                }
            });

            ((HeaderViewHolder) holder).rl_invitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,InvitationAwardDetailsActivity.class);
                    context.startActivity(intent);
                }
            });

            ((HeaderViewHolder) holder).rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.getInstance().showDialog();
                }
            });

            ((HeaderViewHolder) holder).tv_contribute_point.setText(MapUtils.getString(integralInfo, "pointReward"));
            ((HeaderViewHolder) holder).tv_recharge_point.setText(MapUtils.getString(integralInfo, "pointReward"));
            ((HeaderViewHolder) holder).tv_award_point.setText(MapUtils.getString(integralInfo, "entertainmentPoints"));
            ((HeaderViewHolder) holder).tv_could_expense_point.setText(MapUtils.getString(integralInfo, "pointReward"));

            ((HeaderViewHolder) holder).tv_point_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This button only shows a fixed toast message; it opens no screen.
                    ToastHelper.getInstance().show(context,"“系统升级中，敬请期待”");
                }
            });

            ((HeaderViewHolder) holder).tv_detail_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context,ConsumePointDetailActivity.class));
                }
            });
        } else if (holder instanceof IntegralViewHolder) {
            // The header takes position 0, so rows are shifted by one: position 1 reads
            // items.get(0), and position 3 reads items.get(2).
            String surplus = MapUtils.getString(items.get(position-1), "handheldPoints");
            // createTime and accountedPoints are cast to String, so a value of another type throws
            // ClassCastException. handheldPoints goes through MapUtils.getString instead.
            String createTime = (String) MapUtils.getValue(items.get(position-1), "createTime");
            String money = (String) MapUtils.getValue(items.get(position-1), "accountedPoints");

            ((IntegralViewHolder) holder).tv_item_surplus.setText(surplus);
            // With an empty createTime the date view is cleared.
            if (!StringUtils.isEmpty(createTime)) {
                ((IntegralViewHolder) holder).tv_item_date.setText(DateUtil.formatMinuteFromMillis(createTime));
            } else {
                ((IntegralViewHolder) holder).tv_item_date.setText("");
            }
            ((IntegralViewHolder) holder).tv_item_money.setText(money);
        }
    }

    /**
     * 判断是否为Header类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; with three items, positions 1 to 3 are TYPE_ITEM.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty items list still gives a count of 1 and shows
        // only the header.
        return items.size()+1;
    }

    /**
     * Inner (non-static) class, so each holder also keeps a reference to its adapter. The fields
     * stay package-visible because the generated binding class assigns them directly.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_top)
        RelativeLayout rl_top;
        @BindView(R.id.tv_rule)
        TextView tv_rule;
        @BindView(R.id.tv_contribute_point)
        TextView tv_contribute_point;
        @BindView(R.id.tv_could_expense_point)
        TextView tv_could_expense_point;
        @BindView(R.id.tv_point_back)
        TextView tv_point_back;
        @BindView(R.id.tv_recharge_point)
        TextView tv_recharge_point;
        @BindView(R.id.tv_award_point)
        TextView tv_award_point;
        @BindView(R.id.tv_out_money)
        TextView tv_out_money;
        @BindView(R.id.tv_my_invitation)
        TextView tv_my_invitation;
        @BindView(R.id.tv_earnings_rule)
        TextView tv_earnings_rule;
        @BindView(R.id.tv_total_invitation)
        TextView tv_total_invitation;
        @BindView(R.id.tv_balance_invidation)
        TextView tv_balance_invidation;
        @BindView(R.id.rl_invitation)
        RelativeLayout rl_invitation;
        @BindView(R.id.tv_detail_all)
        TextView tv_detail_all;

        HeaderViewHolder(View view) {
            super(view);
            // ButterKnife.bind creates the matching _ViewBinding class, which fills every
            // @BindView field or throws if a view is missing.
            ButterKnife.bind(this, view);
        }
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_surplus)
        TextView tv_item_surplus;
        @BindView(R.id.tv_item_date)
        TextView tv_item_date;
        @BindView(R.id.tv_item_money)
        TextView tv_item_money;
        @BindView(R.id.rl_empty)
        LinearLayout rl_empty;

        IntegralViewHolder(View view) {
            super(view);
            // Same binding step as the header holder; all four fields are set once this
            // constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists weekly flash-sale activities, each with a picture, a name, a time range and a status icon.
 * bindItem formats the start, end and now times and cancels any countdown the recycled holder
 * still carries. Then it acts on activeState: state 1 starts a pre-sale countdown that, when it
 * ends, enables the row tap and starts a second countdown for the sale length. State 2 enables the
 * tap at once, and any other state clears it. Taps go to the OnRobItemClickListener given to
 * setListener. Every started task is appended to robTimers, which getRobTimers hands back as the
 * same list.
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
import com.zaltalio.shop.R;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.util.CountdownManager;
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeWeekRobAdapter extends RecyclerView.Adapter {


    private List<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;
    /**
     * Grows by one each time a countdown task is started; nothing in this adapter removes entries.
     */
    private List<CountdownManager.CountdownTask> robTimers = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy.
     */
    public List<CountdownManager.CountdownTask> getRobTimers() {
        return robTimers;
    }

    public HomeWeekRobAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the tapped view together with the row's "id" and "activeName" values.
     */
    public interface OnRobItemClickListener {
        void onRobClick(View view, String id, String name);
    }

    /**
     * Null until setListener is called; click handlers check it at tap time, so it can be set
     * after rows are bound.
     */
    private OnRobItemClickListener listener = null;

    public void setListener(OnRobItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_week_rob,
                parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final String id = MapUtils.getString(items.get(position), "id");
        //"活动描述"
        MapUtils.getString(items.get(position), "activeDescribe");
        //活动开始时间
        final String activeStartTime = MapUtils.getString(items.get(position), "activeStartTime");
        //活动现在时间
        final String activeNowTime = MapUtils.getString(items.get(position), "activeNowTime");
        //活动结束时间
        final String activeEndTime = MapUtils.getString(items.get(position), "activeEndTime");
        //活动名称
        final String activeName = MapUtils.getString(items.get(position), "activeName");
        //活动状态
        final String activeState = MapUtils.getString(items.get(position), "activeState");
        //活动图片
        final String activePicture = MapUtils.getString(items.get(position), "activePicture");


        // These formatted strings feed both the time label and the getTimeDifference calls below.
        String startTime = DateUtil.formatSecondFromMillis(activeStartTime);
        String endTime = DateUtil.formatSecondFromMillis(activeEndTime);
        String nowTime = DateUtil.formatSecondFromMillis(activeNowTime);
        holder.tvRobTime.setText(startTime + "-" + endTime);

        // Stops the countdown left by this holder's previous bind, whatever the new state is.
        CountdownManager.CountdownTask lastTask = (CountdownManager.CountdownTask) holder.tvRobName.getTag();
        // Only the pre-sale task (timer2) is stored in this tag; the sale-length task started in
        // onFinish2 is not.
        if (lastTask != null) {
            lastTask.cancel();
            holder.tvRobName.setTag(null);
        }

        // activeState must be a numeric string, or Integer.valueOf throws. States other than 1 and
        // 2 clear the click handler and status icon.
        switch (Integer.valueOf(activeState)) {
            /**
             * 预抢购
             */
            case 1:
                // Only the clickable flag is turned off here. A listener from an earlier bind
                // stays attached, and setOnClickListener in onFinish2 makes the row clickable
                // again.
                holder.rl_item_content.setClickable(false);
                holder.ivRobStatus.setImageResource(R.drawable.pre_rob);
                // timeSpan2 spans now to start (time left before the sale), and timeSpan3 spans
                // start to end (sale length).
                final DateUtil.TimeSpan timeSpan2 = DateUtil.getTimeDifference(nowTime,startTime);
                final DateUtil.TimeSpan timeSpan3 = DateUtil.getTimeDifference(startTime,endTime);
                //设置预抢时倒计时
                if (timeSpan2 != null && timeSpan3 != null) {
                    // Converts the span to seconds: 1 day, 2 h, 3 min and 4 s give 86400 + 7200 +
                    // 180 + 4 = 93784.
                    long gapTime = (timeSpan2.getDays() * 60L * 60L * 24L) + (timeSpan2.getHours() * 60L * 60L) + (60L * timeSpan2.getMinutes()) + timeSpan2.getSeconds();
                    Logger.e("gapTime==="+position,gapTime+"");
                    //设置标记
                    final CountdownManager.CountdownTask timer2 = CountdownManager.getInstance().registerCountdown(gapTime, position, new CountdownManager.TimerCallback() {
                        @Override
                        public void onTick2(long time) {

                        }

                        @Override
                        public void onFinish2(final CountdownManager.CountdownTask timer) {
                            holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onRobClick(v, id, activeName);
                                    }
                                }
                            });
                            // The same seconds conversion, this time for the start-to-end span.
                            long gapTime = (timeSpan3.getDays() * 60L * 60L * 24L) + (timeSpan3.getHours() * 60L * 60L) + (timeSpan3.getMinutes() * 60L) + timeSpan3.getSeconds();
                            holder.ivRobStatus.setImageResource(R.drawable.begin_rob);

                            // Cancels whatever task getTimers holds for this position before
                            // another one is registered under the same position.
                            CountdownManager.CountdownTask task = CountdownManager.getInstance().getTimers().get(position);
                            if(task != null) {
                                task.cancel();
                            }

                            //正式抢购倒计时
                            final CountdownManager.CountdownTask timer3 = CountdownManager.getInstance().registerCountdown(gapTime, position, new CountdownManager.TimerCallback() {
                                @Override
                                public void onTick2(long time) {

                                }

                                @Override
                                public void onFinish2(CountdownManager.CountdownTask timer) {
                                }
                            });
                            timer3.start();
                            robTimers.add(timer3);
                        }
                    });

                    // Started, recorded in robTimers, and tagged on the holder so the holder's
                    // next bind cancels it.
                    timer2.start();
                    robTimers.add(timer2);
                    holder.tvRobName.setTag(timer2);
                }
                break;

            /**
             * 正式抢购
             * */
            case 2:

                // Active sale: the icon and the tap handler are set immediately, with no
                // countdown.
                holder.ivRobStatus.setImageResource(R.drawable.begin_rob);
                holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRobClick(v, id, activeName);
                        }
                    }
                });
                break;

            default:
                // Any other state removes the tap handler and the status icon.
                holder.rl_item_content.setOnClickListener(null);
                holder.ivRobStatus.setImageDrawable(null);
                break;
        }

        // The name and picture are set after the switch, so they are set for every state.
        holder.tvRobName.setText(activeName);
        Glide.with(context).load(activePicture)
                .error(R.drawable.empty_home_rob)
                .crossFade().centerCrop().into(holder.ivWeekRob);
    }


    /**
     * Row holder; its views come from the generated ViewHolder_ViewBinding when ButterKnife.bind
     * runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_week_rob)
        ImageView ivWeekRob;
        @BindView(R.id.tv_rob_name)
        TextView tvRobName;
        @BindView(R.id.tv_rob_time)
        TextView tvRobTime;
        @BindView(R.id.iv_rob_status)
        ImageView ivRobStatus;
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}

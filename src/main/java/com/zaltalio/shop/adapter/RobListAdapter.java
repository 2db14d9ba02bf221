/*
 * Shows a list of timed sale activities, each row a map read by key, with its name, picture,
 * status icons and a live countdown driven by CountdownManager tasks. State 2 counts down to the
 * end time and makes the item clickable. State 1 counts down to the start time, and when that
 * finishes it switches the row to the state 2 look and chains a countdown to the end. Each holder
 * keeps its current task in the countdown TextView's tag so a rebind can cancel it, and every
 * running task is also tracked in countdownTimers, which getTimers exposes. Clicks are passed to
 * the optional OnRobItemClickListener.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.zaltalio.shop.util.CountdownManager;
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RobListAdapter extends RecyclerView.Adapter<RobListAdapter.ViewHolder> {

    private List<HashMap<String, Object>> rows = new ArrayList<>();
    /**
     * Every countdown started by this adapter is appended here, and removed when it finishes or
     * is cancelled on a rebind.
     */
    private List<CountdownManager.CountdownTask> countdownTimers = new ArrayList<>();
    private Context context;

    private OnRobItemClickListener clickListener = null;

    public RobListAdapter(Context context, List<HashMap<String, Object>> rows) {
        this.context = context;
        this.rows = rows;
    }

    /**
     * Returns the tracking list itself, so changes a caller makes to it, such as clearing it,
     * change what the adapter tracks.
     */
    public List<CountdownManager.CountdownTask> getTimers() {
        return countdownTimers;
    }

    /**
     * Replaces the list reference and redraws every row. Running tasks are not touched here; only
     * a later state 1 or 2 bind of a holder cancels the task in its tag.
     */
    public void setRows(List<HashMap<String, Object>> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_rob, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are read at the holder's layout position rather than the position argument, and the
        // same value keys the countdown registrations and is captured by the callbacks below.
        int position1 = holder.getLayoutPosition();
        String id                   = MapUtils.getString(rows.get(position1),"id");
        String activeName           = MapUtils.getString(rows.get(position1),"activeName");
        String activeState          = MapUtils.getString(rows.get(position1),"activeState");
        String activeStartTime      = MapUtils.getString(rows.get(position1),"activeStartTime");
        String activeEndTime        = MapUtils.getString(rows.get(position1),"activeEndTime");
        String activeNowTime        = MapUtils.getString(rows.get(position1),"activeNowTime");
        String activePicture        = MapUtils.getString(rows.get(position1),"activePicture");
        // The error drawable is shown when the picture load fails.
        com.bumptech.glide.Glide.with(context).load(activePicture).error(R.drawable.empty_roblist_pic).crossFade().centerCrop().into(holder.ivDayRob);
        holder.tv_rob_act_name.setText(activeName);

        // Integer.valueOf throws NumberFormatException if activeState is null or not a number.
        // Only states 1 and 2 are handled; any other state changes nothing after the name and
        // picture.
        int state = Integer.valueOf(activeState);
        String startTime = DateUtil.formatSecondFromMillis(activeStartTime);
        String nowTime   = DateUtil.formatSecondFromMillis(activeNowTime);
        String endTime   = DateUtil.formatSecondFromMillis(activeEndTime);
        switch (state) {
            case 2:// 进行中
                // The listener field is read at click time, so setting it after binding still
                // takes effect, and a null listener makes the click do nothing.
                holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onRobItemClick(v, id, activeName);
                        }
                    }
                });
                holder.iv_rob_status.setImageResource(R.drawable.begin_rob_big);
                holder.ivRobIcon.setImageResource(R.drawable.residue_rob_time);
                holder.tvCountdownTime.setTextColor(Color.parseColor("#FB542D"));

                // Remaining time runs from the server's now time to the end time. A null span
                // means no countdown can be shown, so the holder's old task is cancelled and the
                // text emptied.
                DateUtil.TimeSpan timeSpanAll = DateUtil.getTimeDifference(nowTime, endTime);
                if (timeSpanAll == null) {
                    clearCountdown(holder);
                    break;
                }
                long daysAll = timeSpanAll.getDays();
                long hoursAll = timeSpanAll.getHours();
                long minutesAll = timeSpanAll.getMinutes();
                long secondsAll = timeSpanAll.getSeconds();
                // Flattens the span into seconds: 1 day, 2 h, 3 min and 4 s give 86400 + 7200 +
                // 180 + 4 = 93784.
                long totalTime = daysAll * 24 * 60 * 60 + hoursAll * 60 * 60 + minutesAll * 60 + secondsAll;

                // Shows the full span at once, before the first tick rewrites the text through
                // DateUtil.formatDuration.
                holder.tvCountdownTime.setText("抢购倒计时：" + daysAll + "天" + hoursAll + "小时" + minutesAll + "分" + secondsAll + "秒");

                // The tag holds the task from this holder's previous bind, which may belong to
                // another row after recycling. Without cancelling it, two tasks would write into
                // the same TextView.
                CountdownManager.CountdownTask timer = (CountdownManager.CountdownTask) holder.tvCountdownTime.getTag();
                if(timer!=null){
                    timer.cancel();
                    countdownTimers.remove(timer);
                }

                // Registered under this row's position. Its callbacks write only to this holder's
                // views, and finishing drops the task from countdownTimers.
                timer= CountdownManager.getInstance().registerCountdown(totalTime, position1, new CountdownManager.TimerCallback() {
                    @Override
                    public void onTick2(long time) {
                        holder.tvCountdownTime.setText("抢购倒计时："+DateUtil.formatDuration(time));
                    }

                    @Override
                    public void onFinish2(CountdownManager.CountdownTask task) {
                        holder.tvCountdownTime.setText("抢购倒计时：0秒");
                        countdownTimers.remove(task);

                    }
                });
                // The order is start, track, then tag. The tag lets the next bind of this holder
                // find and cancel this task.
                timer.start();
                countdownTimers.add(timer);
                holder.tvCountdownTime.setTag(timer);
                break;

            case 1: // 未开始
                // The item stays unclickable until the start countdown finishes, when onFinish2
                // sets a listener, which also makes the view clickable again.
                holder.rl_item_content.setClickable(false);
                // 设置未开始图片
                holder.iv_rob_status.setImageResource(R.drawable.upcoming_rob_big);
                holder.ivRobIcon.setImageResource(R.drawable.upcoming_rob_time);
                holder.tvCountdownTime.setTextColor(Color.parseColor("#71C760"));

                // Two spans are needed: now to start drives the first countdown, and start to end
                // sets the length of the countdown chained after it. If either is null,
                // clearCountdown runs instead.
                DateUtil.TimeSpan timeSpanStart = DateUtil.getTimeDifference(nowTime, startTime);
                DateUtil.TimeSpan timeSpanEnd = DateUtil.getTimeDifference(startTime, endTime);

                if(timeSpanStart!=null&&timeSpanEnd!=null){


                long dayStart    = timeSpanStart.getDays();
                long hourStart   = timeSpanStart.getHours();
                long minuteStart = timeSpanStart.getMinutes();
                long secondStart = timeSpanStart.getSeconds();
                long timeOut  = dayStart * 24 * 60 * 60 + hourStart * 60 * 60 + minuteStart * 60 + secondStart;// 单位为秒

                long dayEnd    = timeSpanEnd.getDays();
                long hourEnd   = timeSpanEnd.getHours();
                long minuteEnd = timeSpanEnd.getMinutes();
                long secondEnd = timeSpanEnd.getSeconds();
                // timeAll is fixed at bind time, so the chained countdown always begins at the
                // full start-to-end length, however late the start countdown finishes.
                long timeAll  = dayEnd * 24 * 60 * 60 + hourEnd * 60 * 60 + minuteEnd * 60 + secondEnd;

                holder.tvCountdownTime.setText("距离开抢时间：" + dayStart + "天" + hourStart + "小时" + minuteStart + "分" + secondStart + "秒");

                CountdownManager.CountdownTask timerStart = (CountdownManager.CountdownTask) holder.tvCountdownTime.getTag();
                if(timerStart!=null){
                    timerStart.cancel();
                    countdownTimers.remove(timerStart);
                }

                timerStart= CountdownManager.getInstance().registerCountdown(timeOut, position1, new CountdownManager.TimerCallback() {
                    @Override
                    public void onTick2(long time) {
                        holder.tvCountdownTime.setText("距离开抢时间："+ DateUtil.formatDuration(time));
                    }
                    @Override
                    public void onFinish2(CountdownManager.CountdownTask task) {
                        // Reaching the start time switches the row to the in-progress look: a
                        // click listener, the red colour, the in-progress icons, and the end span
                        // as text.
                        countdownTimers.remove(task);
                        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    clickListener.onRobItemClick(v, id, activeName);
                                }
                            }
                        });
                        holder.ivRobIcon.setImageResource(R.drawable.residue_rob_time);
                        holder.tvCountdownTime.setTextColor(Color.parseColor("#FB542D"));
                        holder.iv_rob_status.setImageResource(R.drawable.begin_rob_big);
                        holder.tvCountdownTime.setText("抢购倒计时：" + dayEnd + "天" + hourEnd + "小时" + minuteEnd + "分" + secondEnd + "秒");
                        // Any task the manager still holds for this position is cancelled and
                        // dropped before the end countdown is registered under the same position.
                        CountdownManager.CountdownTask timer = CountdownManager.getInstance().getTimers().get(position1);
                        if(timer!=null){
                            timer.cancel();
                            countdownTimers.remove(timer);
                        }
                        timer= CountdownManager.getInstance().registerCountdown(timeAll, position1, new CountdownManager.TimerCallback() {
                            @Override
                            public void onTick2(long time) {
                                holder.tvCountdownTime.setText("抢购倒计时："+ DateUtil.formatDuration(time));
                            }
                            @Override
                            public void onFinish2(CountdownManager.CountdownTask task) {
                                holder.tvCountdownTime.setText("抢购倒计时：0秒");
                                countdownTimers.remove(task);

                            }
                        });
                        timer.start();
                        // This task replaces the start task in the view tag, so a rebind cancels
                        // it.
                        countdownTimers.add(timer);
                        holder.tvCountdownTime.setTag(timer);

                    }
                });
                // Uses the same start, track and tag order as the state 2 branch.
                timerStart.start();
                countdownTimers.add(timerStart);
                holder.tvCountdownTime.setTag(timerStart);

                }else{
                    // Clearing here also stops a task left by a prior bind of this holder, which
                    // would otherwise keep writing into this row's text.
                    clearCountdown(holder);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels and forgets the countdown this holder's previous bind left in its tag, and empties
     * the countdown text.
     */
    private void clearCountdown(ViewHolder holder) {
        CountdownManager.CountdownTask stale = (CountdownManager.CountdownTask) holder.tvCountdownTime.getTag();
        if (stale != null) {
            stale.cancel();
            countdownTimers.remove(stale);
        }
        holder.tvCountdownTime.setText("");
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * The item listeners read this field only when clicked, so it may be set before or after
     * binding.
     */
    public void setOnRobItemClickListener(OnRobItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnRobItemClickListener {
        void onRobItemClick(View view, String activeId, String activeName);
    }

    /**
     * Its fields are package-visible so the binding class in the same package can assign and clear
     * them. ButterKnife.bind in the constructor fills all of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_day_rob)
        ImageView ivDayRob;
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.tv_rob_act_name)
        TextView tv_rob_act_name;
        @BindView(R.id.iv_rob_status)
        ImageView iv_rob_status;
        @BindView(R.id.tv_countdown_time)
        TextView tvCountdownTime;
        @BindView(R.id.iv_rob_icon)
        ImageView ivRobIcon;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

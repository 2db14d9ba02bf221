package com.zaltalio.shop.util;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * Second-by-second countdowns of the flash-sale rows, kept by row position. Callbacks run on the
 * main thread.
 */
public class CountdownManager {
    private static CountdownManager instance;

    private final Map<Integer, CountdownTask> timers = new HashMap<>();

    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    /** The last task registered under each key. */
    public Map<Integer, CountdownTask> getTimers() {
        return timers;
    }

    /** Makes a countdown of totalSeconds and keeps it under key; the caller starts it. */
    public CountdownTask registerCountdown(long totalSeconds, int key, TimerCallback callback) {
        CountdownTask task = new CountdownTask(totalSeconds, callback);
        timers.put(key, task);
        return task;
    }

    public interface TimerCallback {
        /** time: the seconds left. */
        void onTick2(long time);

        void onFinish2(CountdownTask task);
    }

    public static class CountdownTask {
        private final CountDownTimer timer;

        CountdownTask(long totalSeconds, final TimerCallback callback) {
            timer = new CountDownTimer(totalSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    callback.onTick2(Math.round(millisUntilFinished / 1000.0));
                }

                @Override
                public void onFinish() {
                    callback.onFinish2(CountdownTask.this);
                }
            };
        }

        public void start() {
            timer.start();
        }

        public void cancel() {
            timer.cancel();
        }
    }
}

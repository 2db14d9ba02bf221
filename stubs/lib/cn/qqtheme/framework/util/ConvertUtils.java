package cn.qqtheme.framework.util;

import android.content.Context;

/**
 * Stand-in for the AndroidPicker library (not served here): unit conversion used by its callers.
 */
public class ConvertUtils {

    /** dp to pixels on the context's screen, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.umeng.socialize.utils;

import android.app.ProgressDialog;

/**
 * Stand-in for the Umeng share SDK (not served here): shows or closes a ProgressDialog without
 * throwing (e.g. when its window is gone).
 */
public class SocializeUtils {

    public static void safeShowDialog(ProgressDialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void safeCloseDialog(ProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

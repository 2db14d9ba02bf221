package com.zaltalio.shop.util;

import android.content.Context;

/**
 * The image picker of ImageGridActivity; it holds the application context it is given.
 */
public class ImagePicker {
    private static ImagePicker instance;

    private Context context;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}

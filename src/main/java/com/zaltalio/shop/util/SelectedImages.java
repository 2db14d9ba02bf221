package com.zaltalio.shop.util;

import com.zaltalio.shop.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The images picked so far, shared between the picker screens.
 */
public class SelectedImages {
    public static boolean isDirty = false;
    public static List<ImageItem> images = new ArrayList<>();
}

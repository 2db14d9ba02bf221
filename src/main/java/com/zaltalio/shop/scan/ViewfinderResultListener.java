package com.zaltalio.shop.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Hands the points zxing finds while decoding to the viewfinder, which marks them.
 */
public class ViewfinderResultListener implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ViewfinderResultListener(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}

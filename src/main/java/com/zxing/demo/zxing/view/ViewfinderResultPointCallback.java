/*
 * Bridges the ZXing decoder to the scanning overlay. Each candidate point reported while decoding
 * is added to the ViewfinderView's pending set, which its next onDraw paints and then swaps out.
 */
package com.zxing.demo.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 根据callBack的实现，在扫码的时候，将结果点发到这个ViewfinderView来进行呈现
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}

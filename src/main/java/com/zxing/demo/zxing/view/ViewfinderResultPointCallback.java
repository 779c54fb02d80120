package com.zxing.demo.zxing.view;

import com.a.a.n;
import com.a.a.o;

/**
 * 根据callBack的实现，在扫码的时候，将结果点发到这个ViewfinderView来进行呈现
 */
public final class ViewfinderResultPointCallback implements o {

    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    /**
     * Each point is only queued in the view. It appears on the next onDraw.
     */
    @Override
    public void a(n point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}

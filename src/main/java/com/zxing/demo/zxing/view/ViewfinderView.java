/*
 * Custom view drawn over the camera preview. It shades everything outside the camera framing
 * rectangle and, while scanning, draws a frame border, a pulsing laser line through its middle and
 * the candidate points the decoder reports. Points arrive through addPossibleResultPoint into a
 * set that onDraw swaps for a fresh one on each pass, so each point is painted large once and then
 * small and faded once. onDraw keeps itself going by scheduling a redraw of the frame area every
 * 100 ms. Once drawResultBitmap supplies a bitmap, the scanning graphics and that loop stop, and
 * clearResultBitmap resumes them.
 */
package com.zxing.demo.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.weltenor.telephony.activity.R;
import com.zxing.demo.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 二维码界面添加的view
 */
public final class ViewfinderView extends View {

    /**
     * 扫描线
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * 中间取景框范围外围的阴影颜色
     */
    private final int maskColor;
    /**
     * 结果码图片的颜色
     */
    private final int resultColor;
    /**
     * 取景框边框颜色
     */
    private final int frameColor;
    /**
     * 扫描线颜色
     */
    private final int laserColor;
    /**
     * 结果点的颜色
     */
    private final int resultPointColor;
    /**
     * One Paint is reused for every shape, so each drawing step sets its own color and alpha
     * before drawing.
     */
    private final Paint paint;
    /**
     * 扫描线的透明度
     */
    private int scannerAlpha;
    /**
     * 可能的二维码点集合
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * 保存上一次刷新后的点集合
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        scannerAlpha = 0;
        // Initial capacity is 5. A new empty set replaces this one on each onDraw that finds
        // points.
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        // Setting a bitmap also stops the 100 ms redraw loop, since only the scanning branch of
        // onDraw reschedules itself.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // onDraw offsets these points by frame.left and frame.top, so they are placed relative to
        // the framing rectangle's top-left corner.
        possibleResultPoints.add(point);
    }

    /**
     * 在这个方法中暂时完成主要的界面刷新操作
     */
    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // Without a framing rectangle nothing is drawn. Because the return comes before
        // postInvalidateDelayed, no further redraw is scheduled here either.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The four rectangles below cover the top, left, right and bottom around the frame. The +1
        // on right and bottom leaves the frame's own last column and row unshaded.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // 在扫描成功后如果存在结果图片的话，将图片绘制出来
            paint.setAlpha(255);
            // setColor took its alpha from resultColor, so alpha is forced to 255 first. The
            // bitmap is placed at the frame's top-left corner with no scaling.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画边框
            paint.setColor(frameColor);
            // The border is two pixels thick: top rows top to top+2, left columns left to left+2,
            // right columns right-1 to right+1, bottom rows bottom-1 to bottom+1.
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

            // Draw the "laser scanner" line through the middle
            paint.setColor(laserColor);
            // The index advances one step per draw and wraps after 8, so alpha rises from 0 to 255
            // and back down. At one draw per 100 ms, a full pulse takes about 800 ms.
            paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
            scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
            // For example, top 100 and bottom 400 give height 300 and middle 250, so the laser
            // covers rows 249 to 251, inset from the border on both sides.
            int middle = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

            // These local copies let the fields be swapped while the old sets are still being
            // drawn.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                // With no new points, the trail is cleared for the next pass, but currentLast is
                // still drawn this time.
                lastPossibleResultPoints = null;
            } else {
                // New decoder points go into the fresh set, while the set just taken becomes the
                // faded trail for the next pass.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                for (Iterator<ResultPoint> iterator = currentPossible.iterator(); iterator.hasNext(); ) {
                    ResultPoint point = iterator.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }

            }
            if (currentLast != null) {
                paint.setColor(resultPointColor);
                // Points from the previous pass get radius 3 at about half alpha, against radius 6
                // at full alpha for new ones.
                paint.setAlpha(127);
                for (Iterator<ResultPoint> iterator = currentLast.iterator(); iterator.hasNext(); ) {
                    ResultPoint point = iterator.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }
            // Only the framing rectangle is requested for redraw after 100 ms, which keeps the
            // laser and the points animating.
            postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * A non-null value means a result is showing. It picks the mask color and the branch taken in
     * onDraw.
     */
    private Bitmap resultBitmap;
}

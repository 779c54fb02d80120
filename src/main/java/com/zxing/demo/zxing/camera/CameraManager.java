/*
 * A process-wide singleton: the first init call creates it and get returns it, and get gives null
 * before init. Calls must run in this order: open, start preview, request frames, stop preview,
 * close. startPreview and requestPreviewFrame do nothing without an open camera, and previewing
 * stops start or stop from running twice. The framing rectangle is computed once and then reused.
 */
package com.zxing.demo.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 管理摄像头：打开、预览、取一帧预览数据、关闭，并给出取景框范围
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Later calls keep the first context and change nothing.
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                // Camera.open returns null on a device without a back-facing camera, and that case
                // is reported as an IOException.
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            // Clearing the field lets a later openDriver open the camera again.
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the callback once, as NV21 bytes.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * A centred square of three quarters of the screen's shorter side.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For a 1080x1920 screen: side = 1080*3/4 = 810, left = (1080-810)/2 = 135, top =
            // (1920-810)/2 = 555.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}

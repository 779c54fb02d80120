/*
 * Runs a decode loop. Once the preview surface exists, the camera is opened and one preview frame
 * is requested. A frame with no code requests the next one, so frames are decoded one at a time.
 * hasSurface tracks the surface across pause and resume. onPause stops the preview and releases
 * the camera, and onResume opens it again.
 */
package com.zxing.demo.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.activity.XingDetail;
import com.zxing.demo.zxing.camera.CameraManager;
import com.zxing.demo.zxing.result.ResultHandlerFactory;
import com.zxing.demo.zxing.view.ViewfinderResultPointCallback;
import com.zxing.demo.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码：摄像头预览上叠加取景框，解出的文本交给 XingDetail 充值
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ViewfinderView viewfinderView;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        setContentView(R.layout.capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Hands points the reader finds while decoding to a ViewfinderResultPointCallback built on
        // the viewfinder view.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // After a pause the surface can still exist, so the camera opens at once. Otherwise
        // opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Stopping the preview first clears the one-shot callback, so no frame is delivered after
        // the camera is released.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        super.onPause();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            // If the camera cannot be opened, no preview starts and nothing is scanned, and
            // nothing tells the user.
            return;
        }
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Decodes one NV21 frame; without a code the next frame is requested.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame, without cropping. The luminance comes from the leading
        // width×height bytes, which are the Y plane of NV21 data.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            handleDecode(multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))));
        } catch (ReaderException re) {
            // Only a miss requests another frame. After a hit no frame is requested, and
            // handleDecode finishes the screen.
            CameraManager.get().requestPreviewFrame(this);
        } finally {
            multiFormatReader.reset();
        }
    }

    private void handleDecode(Result rawResult) {
        Intent intent = new Intent(this, XingDetail.class);
        // The extra named xing_result carries the display text of the handler that
        // ResultHandlerFactory creates for the result.
        intent.putExtra("xing_result", ResultHandlerFactory.createHandler(this, rawResult).getDisplayText().toString());
        startActivity(intent);
        finish();
    }
}

/* Stand-in for the code-scanner library (not served by the registry): the camera preview decoded with zxing; see README. */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Opens the camera, decodes each preview frame (its Y plane) with zxing and hands the first code
 * found to the decode callback.
 */
public class CodeScanner implements Camera.PreviewCallback {

    private final CodeScannerView scannerView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private Camera camera;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.scannerView = scannerView;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        if (camera == null) {
            try {
                camera = Camera.open();
                camera.setPreviewDisplay(scannerView.surfaceView.getHolder());
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
            if (camera == null)
                return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void releaseResources() {
        if (camera == null)
            return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        // After the first code, only frame delivery stops and the preview keeps showing. The
        // callback runs on the thread whose looper gets the camera's preview frames, whereas the
        // library calls decode callbacks on a background thread.
        camera.setPreviewCallback(null);
        if (decodeCallback != null)
            decodeCallback.onDecoded(result);
    }
}

// Stand-in for BGAQRCode's QRCodeView (obfuscated h): the device camera's preview, frames decoded as QR codes.
package cn.bingoogolapple.qrcode.a;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.IOException;

/**
 * This stub adds only a SurfaceView, with no scan-box overlay, unlike the library's QRCodeView,
 * which also adds its ScanBoxView.
 */
public class h extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final SurfaceView preview;
    private boolean ready;
    private Camera camera;
    private k delegate;

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
    }

    public void setDelegate(k delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera (once); tells the delegate when there is none. */
    public void b() {
        if (camera != null) return;
        try {
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
        } catch (RuntimeException e) {
            // no usable camera
        }
        if (camera == null) delegate.f_();
    }

    /** Starts the preview and decoding its frames. */
    public void d() {
        if (camera == null) return;
        if (ready) show();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /** Stops the preview and releases the camera. */
    public void c() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** c(), and forgets the delegate. */
    public void g() {
        c();
        delegate = null;
    }

    private void show() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            delegate.f_();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // This stub decodes each frame synchronously inside the preview callback, unlike the
            // library, which hands frames to a background task for decoding.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            camera.setPreviewCallback(null);
            delegate.a(text);
        } catch (ReaderException e) {
            // no QR code in this frame
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ready = true;
        if (camera != null) show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ready = false;
    }
}

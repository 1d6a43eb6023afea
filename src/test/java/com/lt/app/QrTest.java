/*
 * Tests QrActivity. A decoded QR frame vibrates, opens WebActivity on the app-built url of the
 * encoded text and finishes. With no camera it shows a toast. Without permissions it explains
 * first, requests them, and sends the user to app settings when refused for good. It starts the
 * preview once both are granted.
 */
package com.lt.app;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.provider.Settings;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.upin158.a.x1101.R;
import java.net.URLEncoder;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QrTest {
    static final String[] P = {CAMERA, WRITE_EXTERNAL_STORAGE};
    App app = App.getInstance();

    @Before
    public void setUp() {
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Reads the camera held in the scanner view's private field; it stays null until the camera is
     * opened.
     */
    Camera cam(QrActivity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.zxingview), "camera");
    }

    /**
     * Presses a button of the latest alert dialog and runs the main looper so its work completes.
     */
    void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scansQrCodeIntoWebPage() throws Exception {
        shadowOf(app).grantPermissions(P);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        QrActivity a = Robolectric.setupActivity(QrActivity.class);
        Camera c = cam(a);
        Camera.Size s = c.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame: one luma byte per pixel, then half as many chroma bytes, all set to
        // white.
        byte[] f = new byte[s.width * s.height * 3 / 2];
        Arrays.fill(f, (byte) 255);
        String text = "shop/item?id=7&x=é";
        // Encodes a square the size of the preview height and blacks out its dark modules in the
        // luma plane, whose row stride is the preview width.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, s.height, s.height);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) f[y * s.width + x] = 0;
        shadowOf(c).invokePreviewCallback(f);
        // A successful scan vibrates for 200 ms.
        assertEquals(200, shadowOf((Vibrator) a.getSystemService(Vibrator.class)).getMilliseconds());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        // The decoded text, é included, is URL-encoded as UTF-8 before App.buildUrl builds the
        // url.
        assertEquals(app.buildUrl(URLEncoder.encode(text, "UTF-8")), i.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraFailureToasts() {
        shadowOf(app).grantPermissions(P);
        // No camera info is registered, so opening the camera fails and the toast names the app.
        Robolectric.setupActivity(QrActivity.class);
        assertEquals(app.getString(R.string.qr_error, "优品商城"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForPermissions() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // With a rationale due for CAMERA, a dialog comes first and nothing is requested until its
        // positive button is pressed.
        pm.setShouldShowRequestPermissionRationale(CAMERA, true);
        QrActivity a = Robolectric.setupActivity(QrActivity.class);
        ShadowActivity sa = shadowOf(a);
        assertNull(sa.getLastRequestedPermission());
        click(BUTTON_POSITIVE);
        assertArrayEquals(P, sa.getLastRequestedPermission().requestedPermissions);
        // The permission request is recorded as an activity started for result; its intent is kept
        // to deliver the grant later.
        Intent req = sa.getNextStartedActivityForResult().intent;
        pm.setShouldShowRequestPermissionRationale(CAMERA, false);
        // A denial with no rationale left makes the next dialog's positive button open this app's
        // details screen in settings.
        a.onRequestPermissionsResult(1, P, new int[] {-1, -1});
        click(BUTTON_POSITIVE);
        Intent set = sa.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, set.getAction());
        assertEquals("package:" + app.getPackageName(), set.getDataString());
        assertNull(cam(a));
        shadowOf(app).grantPermissions(P);
        // Returning the saved request with both permissions granted reaches the activity's result
        // path, which now opens the camera and starts the preview.
        sa.receiveResult(req, -1, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", P)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0, 0}));
        assertTrue(shadowOf(cam(a)).isPreviewing());
    }
}

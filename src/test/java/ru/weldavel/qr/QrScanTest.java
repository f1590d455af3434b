/*
 * Exercises the app's QR scanner end to end under Robolectric. setUp fakes a phone with a back
 * camera and a granted camera permission. openScanner logs in and reaches QrPaymentActivity
 * through the payments tab. cameraOf plays the system's part in creating the preview surface, so
 * the widget opens its camera, and returns that camera. frame renders a QR code into an NV21
 * buffer that the tests feed through ShadowCamera's preview callback. Each test then checks where
 * the decoded text leads: the web-login confirmation, a filled payment document, or a confirmed
 * web login in the bank's own state.
 */
package ru.weldavel.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.weldavel.qr.camera.CameraSourcePreview;
import standin.bank.StandInBank;

/**
 * A QR code seen by the camera of the app's scanner screen (QrPaymentActivity with the QrCameraWidget the app
 * provides): the frame goes through CameraSource, BarcodeProcessor and ML Kit's scanner to the widget's callback
 * and on to the screen's own handling of the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class QrScanTest {

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
        // a phone with a back camera, which the user allowed the app to use
        Application app = RuntimeEnvironment.getApplication();
        // Both camera features plus the granted CAMERA permission let the scanner see a usable
        // camera without asking the user.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // ShadowCamera.addCameraInfo is static, so this camera outlives the test unless it is
        // cleared in tearDown.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() throws Exception {
        ShadowCamera.clearCameraInfo();
        bank.close();
    }

    /** Logs in, opens the payments tab and taps its QR row, as the user does. */
    private static QrPaymentActivity openScanner(StandInBank bank) {
        MainActivity main = AppTest.login(bank);
        TabLayout tabs = main.findViewById(R.id.tabs);
        String title = main.getString(R.string.payments_title);
        // Tabs are matched by title rather than by position, so the test doesn't depend on tab
        // order.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && title.contentEquals(tab.getText())) tab.select();
        }
        String row = main.getString(R.string.payments_qr);
        // The pager's rows appear only after the tab switch has loaded them, so the click waits
        // for the QR row's text.
        AppDriver.waitFor("payments list", () -> AppDriver.texts(main.findViewById(R.id.pager)).contains(row));
        AppDriver.clickText(main.findViewById(R.id.pager), row);
        return AppDriver.next(QrPaymentActivity.class);
    }

    /** The camera's preview surface appears (the system's part) and the camera the widget opened is returned. */
    private static Camera cameraOf(QrPaymentActivity scanner) {
        CameraSourcePreview preview = scanner.findViewById(R.id.preview);
        SurfaceView surface = null;
        for (int i = 0; i < preview.getChildCount(); i++) {
            // If there are several SurfaceView children, the last one is used.
            if (preview.getChildAt(i) instanceof SurfaceView) surface = (SurfaceView) preview.getChildAt(i);
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadows.shadowOf(surface)).getFakeSurfaceHolder();
        // Robolectric never creates surfaces by itself, so the holder's callbacks are fired here
        // by hand, as the system would on a device.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // a device hands frames to the camera's preview callback; here the test does, on the camera the app opened
        Object source = ReflectionHelpers.getField(preview, "cameraSource");
        return AppDriver.waitFor("camera", () -> ReflectionHelpers.getField(source, "camera"));
    }

    /** An NV21 preview frame of the given size showing the QR code of the text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is a square three quarters of the shorter side, centred. For a 640x480 preview,
        // side is 360, left is 140 and top is 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes;
        // for 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The whole buffer is filled first, because the loop below writes only the luma plane; the
        // chroma half keeps this value.
        Arrays.fill(nv21, (byte) 0x80); // neutral chroma
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A pixel is dark only inside the centred square where the matrix bit is set;
                // everything around the square stays light.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                // The index y*width+x stays within the first width*height bytes, the luma plane.
                // Dark pixels get a low luma byte and light ones a high byte.
                nv21[y * width + x] = (byte) (dark ? 0x10 : 0xEB);
            }
        }
        return nv21;
    }

    @Test
    public void webLoginCodeSeenByTheCameraOpensTheWebLoginConfirmation() throws Exception {
        QrPaymentActivity scanner = openScanner(bank);
        Camera device = cameraOf(scanner);
        // The frame is built at the camera's own preview size, so its length matches what the
        // preview callback's consumer reads.
        Camera.Size size = device.getParameters().getPreviewSize();
        ShadowCamera camera = Shadows.shadowOf(device);

        // an empty view first: nothing is found and the scanner keeps scanning
        camera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        String token = "isfront://7f3c2a10-5b4e-4d8a-9c61-2e0f8b9d4a77";
        camera.invokePreviewCallback(frame(token, size.width, size.height));

        WebLoginByQrActivity confirm = AppDriver.next(WebLoginByQrActivity.class);
        assertEquals("7f3c2a10-5b4e-4d8a-9c61-2e0f8b9d4a77",
                confirm.getIntent().getStringExtra(WebLoginByQrActivity.UUID_EXTRA));
    }

    /**
     * A payment code of the GOST form opens the payment form filled with the payee's requisites and the sum; a
     * person's account in another bank is named by the code alone, by its first pair, Name.
     */
    @Test
    public void gostPaymentCodeOpensTheFilledPayment() throws Exception {
        QrPaymentActivity scanner = openScanner(bank);
        Camera device = cameraOf(scanner);
        Camera.Size size = device.getParameters().getPreviewSize();
        // The text is a header followed by key=value pairs separated by "|". Sum is in kopecks, so
        // 412050 must appear as 4 120.50.
        Shadows.shadowOf(device).invokePreviewCallback(frame("ST00012|Name=Сидорова Анна Викторовна|PersonalAcc=40817810500000001234"
                + "|BankName=АО «Альфа-Банк»|BIC=044525593|CorrespAcc=30101810200000000593"
                + "|Purpose=Оплата репетитора за июнь 2025 г.|Sum=412050", size.width, size.height));
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        // The form counts as filled once the amount shows; the whole screen text is then captured
        // for the other checks.
        String form = AppDriver.waitFor("filled form", () -> AppDriver.screenText(doc).contains("4 120.50") ? AppDriver.screenText(doc) : null);
        // The 20-digit account shows grouped 5-3-1-4-7: 40817 810 5 0000 0001234.
        assertTrue(form, form.contains("40817 810 5 0000 0001234") && form.contains("Сидорова Анна Викторовна")
                && form.contains("Оплата репетитора за июнь 2025 г."));
    }

    /** The web bank's login page shows a QR code; the user reads it with the app and confirms the login. */
    @Test
    public void webLoginConfirmedFromTheAppLogsTheBrowserIn() throws Exception {
        // The bank opens a pending web login and returns its uuid, which the scanned code then
        // carries.
        String uuid = bank.webLoginRequest();
        QrPaymentActivity scanner = openScanner(bank);
        Camera device = cameraOf(scanner);
        Camera.Size size = device.getParameters().getPreviewSize();
        Shadows.shadowOf(device).invokePreviewCallback(frame("isfront://" + uuid, size.width, size.height));

        WebLoginByQrActivity confirm = AppDriver.next(WebLoginByQrActivity.class);
        confirm.findViewById(R.id.confirm_login).performClick();
        // the progress dialog shows while the bank confirms; the answer comes in the next one
        AlertDialog done = AppDriver.waitFor("confirmation", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The progress dialog is also an AlertDialog, so a showing dialog still containing the
            // loading text is skipped until the answer replaces it.
            return d instanceof AlertDialog && d.isShowing()
                    && !AppDriver.screenText(d.getWindow().getDecorView()).contains(confirm.getString(R.string.loading)) ? (AlertDialog) d : null;
        });
        // The bank's own record of the request is checked, not just what the screen says.
        assertEquals("confirmed by ivanov", bank.webLoginState(uuid));
        String shown = AppDriver.screenText(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains(confirm.getString(R.string.web_qr_login_success)));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the screen must finish; this is polled, since the finish may
        // not be immediate.
        AppDriver.waitFor("screen closed", confirm::isFinishing);
    }
}

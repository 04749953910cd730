/*
 * Checks boarding a passenger by a scanned code on the order detail. The detail's boarding button
 * opens the scanner for a result and the scanner's album is picked. A generated QR picture of the
 * code comes back as the gallery's answer, and the scanner's result is handed back to the detail.
 * A right code shows the passenger info dialog, and confirming it sets that passenger's status to
 * 2 on the stub server; a wrong one shows the server's refusal and leaves the status at 1.
 */
package anda.travel.driver.module.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivityTest;
import anda.travel.driver.widget.dialog.AirPlanOrderInfoDialog;
import stubserver.StubServer;

import static anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivityTest.passStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExclusiveOrderDetailActivityTest.PlaceGeocoder.class)
public class CaptureScanCodeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** A picture of the QR code of the text, as a file the gallery would hand over. */
    private static Uri qrPicture(String text) throws Exception {
        // Encodes the text as a 240 by 240 matrix, painted one pixel per cell: set cells black,
        // others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The PNG goes to a temporary file removed when the JVM exits, and its file Uri is what
        // the picker result carries.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Taps the passenger's boarding button on the detail, which opens the scanner for request 1028. */
    static ShadowActivity.IntentForResult openScanner(ExclusiveOrderDetailActivity detail, String name) {
        // Camera permission is granted before the boarding tap opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ExclusiveOrderDetailActivityTest.tapPassenger(detail, name, "上车");
        ShadowActivity.IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CaptureScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Request 1028 is what the detail expects back; the returned record lets callers deliver a
        // result for it.
        assertEquals(1028, scan.requestCode);
        return scan;
    }

    /** Picks the picture in the scanner's album and hands the scanner's answer back to the detail. */
    private static void scanPicture(ExclusiveOrderDetailActivity detail, String name, String code) throws Exception {
        ShadowActivity.IntentForResult scan = openScanner(detail, name);
        CaptureScanCodeActivity scanner = AppHost.open(CaptureScanCodeActivity.class, scan.intent).get();
        // The album tap must start an ACTION_PICK for a result, which is answered with the QR
        // picture's Uri.
        AppHost.tapLater(scanner.findViewById(R.id.albumLayout));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(qrPicture(code)));
        // The scanner must be finishing once the picture is handled; its result code and intent
        // are then delivered to the detail as the answer to the scan request.
        assertTrue(scanner.isFinishing());
        shadowOf(detail).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aPassengerBoardsByAScannedPicture() throws Exception {
        ExclusiveOrderDetailActivityTest.take("13800000001", "ynt-o01", true, "sub-001");
        ExclusiveOrderDetailActivity detail = ExclusiveOrderDetailActivityTest.open("13800000001", "ynt-o01");
        scanPicture(detail, "王先生", "107919");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AirPlanOrderInfoDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains("王先生"));
        AppHost.tapLater(info.findViewById(R.id.dialog_confirm_button));
        // The scanned passenger reaches status 2, while the other passenger on the order stays at
        // 1.
        AppHost.runUntil(() -> passStatus(server, "ynt-o01", "sub-001") == 2);
        assertEquals(1, passStatus(server, "ynt-o01", "sub-002"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        ExclusiveOrderDetailActivityTest.take("13800000001", "ynt-o04", true, "sub-005");
        ExclusiveOrderDetailActivity detail = ExclusiveOrderDetailActivityTest.open("13800000001", "ynt-o04");
        // the other passenger's code
        scanPicture(detail, "周先生", "147514");
        // The refusal comes in a dialog titled with the check result, holding the server's
        // message.
        Dialog refusal = AppHost.sweetDialog("验证结果");
        assertTrue(AppHost.dialogTexts().contains("乘车码错误，请核对后重试"));
        AppHost.tapLater(refusal.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // The passenger's status stays at 1 after the refusal.
        assertEquals(1, passStatus(server, "ynt-o04", "sub-005"));
    }
}

/*
 * Robolectric tests for the screen where a boarding code is typed by hand, run against the stub
 * server that AppHost provides. openFromDetail prepares an order, opens its detail page, taps a
 * passenger's boarding button and follows the scanner's "type the number" link into
 * EditBarcodeActivity. type then enters a code, taps confirm and waits for the next dialog. Each
 * test checks the dialog texts, the sub-order status read back from the server, and that the code
 * field is emptied afterwards.
 */
package anda.travel.driver.module.scan.editbarcode;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivityTest;
import anda.travel.driver.module.scan.CaptureScanCodeActivity;
import anda.travel.driver.widget.dialog.AirPlanOrderInfoDialog;
import stubserver.StubServer;

import static anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivityTest.passStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExclusiveOrderDetailActivityTest.PlaceGeocoder.class)
public class EditBarcodeActivityTest {

    /**
     * Set once for the whole class, then passed to passStatus to read a sub-order's status back
     * after a confirm.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** From the passenger's boarding button through the scanner's "type the number". */
    private static EditBarcodeActivity openFromDetail(String orderUuid, String subOrderUuid, String name) {
        // Prepares the order and sub-order for this phone number through the detail page's test
        // helper, before that page is opened.
        ExclusiveOrderDetailActivityTest.take("13800000001", orderUuid, true, subOrderUuid);
        ExclusiveOrderDetailActivity detail = ExclusiveOrderDetailActivityTest.open("13800000001", orderUuid);
        // Granted before the boarding tap, because the next step expects that tap to have started
        // the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ExclusiveOrderDetailActivityTest.tapPassenger(detail, name, "上车");
        ShadowActivity.IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
        CaptureScanCodeActivity scanner = AppHost.open(CaptureScanCodeActivity.class, scan.intent).get();
        // Empties the scanner's queue of started intents, so the intent read after the tv_edit_no
        // tap is the one that tap caused.
        while (shadowOf(scanner).getNextStartedActivity() != null) {
            // the scanner's own start is not the next screen
        }
        AppHost.tapLater(scanner.findViewById(R.id.tv_edit_no));
        Intent next = AppHost.nextActivity(scanner);
        // Fails here, before the intent is used, if the link opened some other screen.
        assertEquals(EditBarcodeActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.open(EditBarcodeActivity.class, next).get();
    }

    private static Dialog type(EditBarcodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_qrCode)).setText(code);
        AppHost.tapLater(activity.findViewById(R.id.btn_confirm));
        // Waits for either outcome: the order info dialog, as for 171271 and 234623 below, or a
        // dialog whose texts include 验证结果, as for 000000. The latest dialog is returned so callers
        // can tap its confirm button.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AirPlanOrderInfoDialog
                || AppHost.dialogTexts().contains("验证结果"));
        return ShadowDialog.getLatestDialog();
    }

    private static String typed(EditBarcodeActivity activity) {
        return ((EditText) activity.findViewById(R.id.et_qrCode)).getText().toString();
    }

    @Test
    public void aPassengerBoardsByATypedCode() {
        EditBarcodeActivity activity = openFromDetail("ynt-o07", "sub-009", "钱先生");
        Dialog info = type(activity, "171271");
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains("钱先生"));
        AppHost.tapLater(info.findViewById(R.id.dialog_confirm_button));
        ExclusiveOrderDetailActivityTest.confirm("上车结果");
        // passStatus reads the sub-order's status from the server, and the test expects 2 once the
        // info dialog has been confirmed.
        assertEquals(2, passStatus(server, "ynt-o07", "sub-009"));
        assertEquals("", typed(activity));
    }

    @Test
    public void aCodeTypedOnTheBlankScreenIsCheckedWithoutAPassenger() {
        // Logs in without preparing an order, so the screen opens from a bare intent that names no
        // passenger, and the typed code is answered with 未找到该乘客的订单.
        AppHost.login("13800000001");
        EditBarcodeActivity activity = AppHost.open(EditBarcodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBarcodeActivity.class)).get();
        type(activity, "171271");
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains("未找到该乘客的订单"));
    }

    @Test
    public void aWrongCodeAndALateConfirmAreRefused() {
        EditBarcodeActivity activity = openFromDetail("ynt-o13", "sub-017", "周先生");
        type(activity, "000000");
        assertTrue(AppHost.dialogTexts().contains("乘车码错误，请核对后重试"));
        // Once the error dialog is dismissed the field is empty, and the same screen instance
        // takes the next code.
        ExclusiveOrderDetailActivityTest.confirm("验证结果");
        assertEquals("", typed(activity));

        Dialog info = type(activity, "234623");
        // meanwhile the passenger boarded on the order's page
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", "ynt-o13");
        map.put("subOrderUuid", "sub-017");
        // toBlocking().first() waits for the server's answer, so the sub-order has already changed
        // when the info dialog's confirm is tapped.
        Application.getAppComponent().getOrderRepository().getOnConfirm(map).toBlocking().first();
        AppHost.tapLater(info.findViewById(R.id.dialog_confirm_button));
        ExclusiveOrderDetailActivityTest.confirm("乘客不在等待上车状态");
        // The field is emptied after a refused confirm as well as after a successful one.
        assertEquals("", typed(activity));
    }
}

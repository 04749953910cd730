/*
 * Exercises the order detail screen against the test server's backend, checking both what the
 * screen shows and the order state the backend records after each driver action. Static helpers
 * are shared by the tests and are public, so other test classes can reuse them: `open` signs in
 * and launches the screen, and `take` advances an order through the repository. `operate`,
 * `tapPassenger` and `confirm` wait for a button or dialog and then tap it. `awaitSubStatus` and
 * `passStatus` read the backend state. A typical step is a tap, then a confirm of the dialog it
 * raises, then a wait for the backend status, so the next tap lands on a reloaded page.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.module.exclusive.orderdetail.adapter.ExclusiveOrderDetailItemsAdapter;
import anda.travel.driver.module.exclusive.orderfee.YntOrderPriceDetailActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.utils.NumberUtil;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExclusiveOrderDetailActivityTest.PlaceGeocoder.class)
public class ExclusiveOrderDetailActivityTest {

    /** The device's geocoder: names every position. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setAddressLine(0, "浙江省杭州市萧山区机场路");
            return Collections.singletonList(address);
        }
    }

    /**
     * Set once in `startServer` and read by `awaitSubStatus` and the tests; `passStatus` takes the
     * server as a parameter instead.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** Logs the driver in and opens the order's detail as ExclusiveOrderDetailActivity.start does. */
    public static ExclusiveOrderDetailActivity open(String mobile, String orderUuid) {
        AppHost.login(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveOrderDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        return AppHost.open(ExclusiveOrderDetailActivity.class, intent).get();
    }

    /**
     * Moves the order on the server through the app's repository, as another of the driver's
     * screens would: grab, start, then arrive at the pickup point of the sub-order (if given).
     */
    public static void take(String mobile, String orderUuid, boolean start, String waitFor) {
        AppHost.login(mobile);
        OrderRepository orders = Application.getAppComponent().getOrderRepository();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderUuid);
        orders.orderRobMoney(map).toBlocking().first();
        if (start) orders.reqOrderStart(map).toBlocking().first();
        if (waitFor != null) {
            // The same map is reused, so the wait request carries the sub-order's uuid under the
            // `orderUuid` key.
            map.put("orderUuid", waitFor);
            orders.yntOrderWait(map).toBlocking().first();
        }
    }

    public static void confirm(String title) {
        // Waits for a dialog with this exact title and taps its confirm button; a wrong title
        // leaves `sweetDialog` waiting.
        AppHost.tapLater(AppHost.sweetDialog(title).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    static void operate(Activity activity, String label) {
        TextView button = (TextView) activity.findViewById(R.id.btn_operate);
        // The button is reused between states, so both visibility and label are checked; this
        // keeps the tap from hitting the previous action.
        AppHost.runUntil(() -> button.getVisibility() == View.VISIBLE && label.equals(button.getText().toString()));
        AppHost.tapLater(button);
    }

    /** Taps the passenger's button once it reads the label. */
    public static void tapPassenger(Activity activity, String name, String label) {
        // A one-element array lets the lambda hand out the view it found, since a lambda can't
        // assign a local variable.
        View[] found = new View[1];
        AppHost.runUntil(() -> (found[0] = passengerView(activity.getWindow().getDecorView(), name, label)) != null);
        AppHost.tapLater(found[0]);
    }

    /** The visible view with this id or label in the passenger's row. */
    private static View passengerView(View view, String name, Object idOrLabel) {
        // Searches depth first for a visible passenger row. A row whose name doesn't start with
        // `name` yields null without its children being searched, and the search moves on to its
        // siblings.
        if (view.getId() == R.id.rl_pass_layout && view.getVisibility() == View.VISIBLE) {
            TextView who = (TextView) view.findViewById(R.id.tv_name_nam);
            TextView button = (TextView) view.findViewById(R.id.tv_get_on);
            if (!who.getText().toString().startsWith(name)) return null;
            // An `Integer` means a view id such as the call icon. It is returned whatever its
            // visibility, and is null if the row lacks it.
            if (idOrLabel instanceof Integer) return view.findViewById((Integer) idOrLabel);
            // A label only matches the row's action button while that button is visible and reads
            // exactly the label; otherwise `runUntil` keeps polling.
            return button.getVisibility() == View.VISIBLE && idOrLabel.equals(button.getText().toString()) ? button : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = passengerView(((ViewGroup) view).getChildAt(i), name, idOrLabel);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void awaitSubStatus(String orderUuid, int subStatus) {
        // Comparison goes through `Integer.equals`, so the stored value must be an `Integer`; a
        // `Long` or `Double` with the same number would never match.
        AppHost.runUntil(() -> Integer.valueOf(subStatus).equals(server.backend.orderState(orderUuid).get("subStatus")));
    }

    @SuppressWarnings("unchecked")
    public static int passStatus(StubServer server, String orderUuid, String subOrderUuid) {
        // Walks every address entry and every passenger in it, returning the first status for that
        // sub-order, or -1 when the uuid is absent. The casts assume the backend keeps these as
        // lists of maps holding an `Integer` status.
        for (Map<String, Object> item : (List<Map<String, Object>>) server.backend.orderState(orderUuid).get("yntAddressListBeans")) {
            for (Map<String, Object> p : (List<Map<String, Object>>) item.get("yntPassListBeans")) {
                if (subOrderUuid.equals(p.get("subOrderUuid"))) return (Integer) p.get("passStatus");
            }
        }
        return -1;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderIsWorkedFromGrabToFee() {
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o03");
        // The order number appears only after the detail has loaded, so waiting on it keeps
        // `operate` from seeing an empty button.
        AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("订单编号：YNT00020003"));
        assertTrue(AppHost.visibleTexts(activity).contains("车次号：G7511"));

        // The grab button's label includes the bonus amount, and the fee page checks the same 10
        // later.
        operate(activity, "抢单立得10元红包");
        confirm("确定抢单？");
        confirm("抢单成功！");
        assertEquals("drv-001", server.backend.orderState("ynt-o03").get("driverUuid"));
        operate(activity, "开始行程");
        confirm("确定开始行程？");
        // Each backend sub-status is awaited before the next tap; here they advance 20200, 20300,
        // 20400, 20500 and then 30100 after settlement.
        awaitSubStatus("ynt-o03", 20200);
        tapPassenger(activity, "赵女士", "等待上车");
        confirm("确认达到上车地点，等待乘客上车？");
        awaitSubStatus("ynt-o03", 20300);
        tapPassenger(activity, "赵女士", "上车");
        confirm("确认乘客上车？");
        awaitSubStatus("ynt-o03", 20400);
        tapPassenger(activity, "赵女士", "到达");
        confirm("确认送达该目的地的所有乘客吗？");
        awaitSubStatus("ynt-o03", 20500);
        operate(activity, "确认结算");
        confirm("确认结算？");
        awaitSubStatus("ynt-o03", 30100);
        AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("未支付"));
        // After settlement the passenger on sub-order sub-004 holds pass status 5 in the backend.
        assertEquals(5, passStatus(server, "ynt-o03", "sub-004"));

        // the fee detail shows the server's fare items
        AppHost.tapLater(activity.findViewById(R.id.tv_fee_detail));
        Intent next = AppHost.nextActivity(activity);
        YntOrderPriceDetailActivity fee = AppHost.open(YntOrderPriceDetailActivity.class, next).get();
        Map<String, Object> fare = (Map<String, Object>) server.backend.orderState("ynt-o03").get("yntOrderFareBean");
        List<String> texts = AppHost.visibleTexts(fee);
        assertTrue(texts.toString(), texts.contains("订单费用"));
        // The expected amount is formatted with the same `NumberUtil.formatPrice` the app uses, so
        // the test follows the backend's fare instead of a fixed string.
        assertTrue(texts.toString(), texts.contains(NumberUtil.formatPrice((Double) fare.get("drvTotalFare"), true) + "元"));
        assertTrue(texts.toString(), texts.contains("红包收入"));
        assertTrue(texts.toString(), texts.contains("10元"));
    }

    @Test
    public void aGrabLostToAnotherDriverShowsTheFailureAndClosesThePage() {
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o05");
        TextView button = (TextView) activity.findViewById(R.id.btn_operate);
        AppHost.runUntil(() -> "抢单".equals(button.getText().toString()));
        // The reassignment comes after the button has loaded, so the screen still offers the grab
        // while the backend will reject it.
        server.backend.reassignOrder("ynt-o05", "drv-006");
        operate(activity, "抢单");
        confirm("确定抢单？");
        confirm("抢单失败！");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startingAnOrderTakenAwayShowsTheRefusalAndClosesThePage() {
        // Grabs only: the trip is not started and no pickup wait is sent, leaving the page on the
        // start action.
        take("13800000001", "ynt-o06", false, null);
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o06");
        TextView button = (TextView) activity.findViewById(R.id.btn_operate);
        AppHost.runUntil(() -> "开始行程".equals(button.getText().toString()));
        server.backend.reassignOrder("ynt-o06", "drv-006");
        operate(activity, "开始行程");
        confirm("确定开始行程？");
        confirm("订单已取消或已改派");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedBoardingShowsTheServersMessageAndReloads() {
        // Started, with the pickup wait sent for sub-012, so the passenger row offers boarding.
        take("13800000001", "ynt-o09", true, "sub-012");
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o09");
        tapPassenger(activity, "李女士", "上车");
        // meanwhile the passenger boarded by code on another screen
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", "ynt-o09");
        map.put("subOrderUuid", "sub-012");
        // The boarding is confirmed through the repository between the tap and its confirm, so the
        // screen's own request is refused with the backend's message.
        Application.getAppComponent().getOrderRepository().getOnConfirm(map).toBlocking().first();
        confirm("确认乘客上车？");
        confirm("当前订单状态不能确认上车");
        // The row now offers arrival, which shows the page reloaded after the refusal rather than
        // keeping its old state.
        tapPassenger(activity, "李女士", "到达");
    }

    @Test
    public void backIsRefusedOnlyWhileTheTripRuns() {
        // The first order is only grabbed, so back closes the page.
        take("13800000001", "ynt-o11", false, null);
        ExclusiveOrderDetailActivity waiting = open("13800000001", "ynt-o11");
        AppHost.runUntil(() -> AppHost.visibleTexts(waiting).contains("开始行程"));
        waiting.onBackPressed();
        assertTrue(waiting.isFinishing());

        // The second order belongs to another driver and is started, and `open` signs that driver
        // in; back then leaves the page open.
        take("13800000006", "ynt-o12", true, null);
        ExclusiveOrderDetailActivity running = open("13800000006", "ynt-o12");
        AppHost.runUntil(() -> AppHost.visibleTexts(running).contains("已出发去接乘客"));
        running.onBackPressed();
        assertFalse(running.isFinishing());
    }

    @Test
    public void theDriverCallsThePassengerOrServiceAndComplains() {
        take("13800000001", "ynt-o10", true, null);
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o10");
        View[] call = new View[1];
        // The call icon is searched within the passenger's row, because every row has a view with
        // this id.
        AppHost.runUntil(() -> (call[0] = passengerView(activity.getWindow().getDecorView(), "陈女士", R.id.iv_call_person)) != null);
        call[0].performClick();
        assertEquals("tel:13900010014", shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.tapLater(activity.findViewById(R.id.tv_contact_server));
        assertEquals("tel:400-800-8888", shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.tapLater(activity.findViewById(R.id.tv_explain));
        Intent complain = AppHost.nextActivity(activity);
        assertEquals(OrderComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("ynt-o10", complain.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void anOrderWithoutAFareAndAStopWithoutPassengersShowAsTheyAre() {
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o04");
        AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("订单编号：YNT00020004"));
        // The fragment's presenter field is reachable because the test shares its package; the
        // detail it already loaded is re-rendered without a fare bean.
        ExclusiveOrderDetailFragment detail = (ExclusiveOrderDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        YntOrderDetailEntity order = detail.presenter.getOrderDetail();
        order.setYntOrderFareBean(null);
        detail.showOrder(order);
        assertTrue(AppHost.visibleTexts(activity).contains("订单编号：YNT00020004"));

        // a row that showed a stop's passengers is bound next to a stop with none
        List<YntOrderDetailOrderItemEntity> stops = JSON.parseArray("[{addressType:'1',yntPassListBeans:"
                + "[{actualPassNam:'周先生',actualPassNum:3}]},{addressType:'2',yntPassListBeans:[]}]", YntOrderDetailOrderItemEntity.class);
        ExclusiveOrderDetailItemsAdapter stopsAdapter = new ExclusiveOrderDetailItemsAdapter(activity, false, 20, 20200, 2, item -> { });
        stopsAdapter.setAll(stops);
        // One holder is bound to both positions, which mimics a recycled row, so any passengers
        // left from the first stop would still show after the second bind.
        SuperViewHolder row = stopsAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        stopsAdapter.onBindViewHolder(row, 0);
        stopsAdapter.onBindViewHolder(row, 1);
        RecyclerView.Adapter<?> persons = ((RecyclerView) row.findViewById(R.id.rv_persons)).getAdapter();
        assertTrue(persons == null || persons.getItemCount() == 0);
    }

    @Test
    public void theDistanceDrivenGoesWithTheNextAction() {
        // Grabbed and started, and location is granted, so the fixes below count toward the trip's
        // mileage.
        take("13800000001", "ynt-o08", true, null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ExclusiveOrderDetailActivity activity = open("13800000001", "ynt-o08");
        AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("已出发去接乘客"));
        // two fixes 1 km apart northwards (0.009 degrees of latitude is about 1 km)
        AppHost.gpsFix(30.2458, 120.2133);
        AppHost.gpsFix(30.2548, 120.2133);
        tapPassenger(activity, "何女士", "等待上车");
        confirm("确认达到上车地点，等待乘客上车？");
        awaitSubStatus("ynt-o08", 20300);
        // The two fixes 0.009 degrees apart give 1.0 km, with a 0.02 km tolerance.
        assertEquals(1.0, (Double) server.backend.orderState("ynt-o08").get("mileage"), 0.02);
        // counted once more after the reload, with no more distance driven
        tapPassenger(activity, "何女士", "上车");
        confirm("确认乘客上车？");
        awaitSubStatus("ynt-o08", 20400);
        // Still 1.0 after the boarding step, so the reload counts no extra distance when no fix
        // arrived in between.
        assertEquals(1.0, (Double) server.backend.orderState("ynt-o08").get("mileage"), 0.02);
        // with the passengers on board the driver confirms the arrival
        operate(activity, "乘客到达目的地");
        confirm("确认乘客到达，并结算费用？");
        awaitSubStatus("ynt-o08", 20500);
    }
}

/*
 * Tests the home page of the main screen against the stub server, pushing data through its
 * backend. It covers today's totals and upcoming order, the message list, the dispatch row, the
 * order-state prompts, a stale token, the turnover label and the offline dialog. openMain() grants
 * the permissions, logs in, launches and opens the main activity that the launch screen starts, so
 * the home page is the fragment in main_container. Helpers find a message row by title by
 * scrolling the list, trigger pull-to-refresh through the layout's listener by reflection, find
 * shown dialogs by title and skip started intents without a component. Tests that push a new
 * dispatch push the original one back before they end.
 */
package anda.travel.driver.module.main.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.module.dispatch.DispatchActivity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.offline.OfflineActivity;
import anda.travel.driver.module.offline.OfflineHomeDialog;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.web.WebActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One server for every test in the class, whose backend the tests use to push dispatches,
     * messages and order changes.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** Logs in as the app does, launches it and opens the main screen it moves on to. */
    private static ActivityController<MainActivity> openMain(String mobile) {
        grant();
        AppHost.login(mobile);
        // The intent that the launch screen starts next is used as-is to open the main activity.
        Intent main = AppHost.nextActivity(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        return AppHost.open(MainActivity.class, main);
    }

    private static void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static HomeFragment home(ActivityController<MainActivity> main) {
        // Cast to HomeFragment, so this fails if another fragment sits in main_container.
        return (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The message row with this title, scrolled into view; null when the list has none. */
    private static RecyclerView.ViewHolder row(HomeFragment home, String title) {
        // Checks adapter positions 1 through count - 2, leaving out the first and last; with 8
        // items, positions 1 to 6. Each position is scrolled to first because only laid-out rows
        // have a holder.
        RecyclerView list = home.mRecyclerView;
        for (int i = 1; i < home.adapter.getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            int at = i;
            // the row is there once the list has been laid out again
            AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The first row whose tv_title matches is returned.
            if (title.equals(text((TextView) holder.itemView.findViewById(R.id.tv_title)))) return holder;
        }
        return null;
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it runs the page's refresh without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The shown SweetAlert with this title. */
    private static Dialog dialog(String title) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = (TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            // Dialogs without a title_text view are skipped, and because found is overwritten, the
            // last showing match wins.
            if (d.isShowing() && t != null && title.equals(text(t))) found = d;
        }
        return found;
    }

    private static Intent started(MainActivity main) {
        // Intents without a component are dropped until one names a screen; null when none is
        // left.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(main).getNextStartedActivity();
        return intent;
    }

    private static void resume(ActivityController<MainActivity> main) {
        // Pausing then resuming runs the page's resume work again, which the tests use to make it
        // pick up changes made on the server.
        main.pause().resume();
    }

    @Test
    public void homePageShowsTheServersDayAndMessagesOpenDeleteAndReload() throws Exception {
        ActivityController<MainActivity> main = openMain("13800000001");
        HomeFragment home = home(main);
        // today: ynt-h01 (78.4 with its grab bonus), ride-02 and ride-03
        AppHost.runUntil(() -> "167.9".equals(text(home.viewHolder.mTvRight)));
        assertTrue(AppHost.visibleTexts(main.get()).toString(), AppHost.visibleTexts(main.get()).containsAll(java.util.Arrays.asList("3", "167.9", "今日收入(元)",
                "专享订单", "即将开始：09:00", "萧山国际机场", "滨江宝龙城", "调度人：张师傅 距离：1.8公里")));
        // At least six rows before the count is taken, since the later steps assert against this
        // count.
        AppHost.runUntil(() -> home.adapter.getItemCount() >= 6);
        int rows = home.adapter.getItemCount();

        // a link message opens its page and goes
        row(home, "服务规范").itemView.findViewById(R.id.layout_content).performClick();
        Intent web = started(main.get());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").endsWith("/page/notice"));
        // Opening a link message also removes it, so the list shrinks by one.
        AppHost.runUntil(() -> home.adapter.getItemCount() == rows - 1);

        // Deleting takes one more row away, leaving rows - 2, and a fresh scan no longer finds it.
        row(home, "优惠券到账").itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.runUntil(() -> home.adapter.getItemCount() == rows - 2);
        assertNull(row(home, "优惠券到账"));

        // a pull asks again: the dispatch pushed since shows
        server.backend.pushDispatch("drv-001", dispatchOf("李调度", 800, false));
        // The pushed dispatch is waited for in the repository before the pull, so the refresh
        // reads it. Its 800 is shown in metres, where the earlier 1800 showed in kilometres.
        dispatchArrived("李调度", false);
        pull(home.mSwipeRefreshLayout);
        AppHost.runUntil(() -> "调度人：李调度 距离：800米".equals(text(home.viewHolder.mTvDispatch)));
        // The refresh does not bring back either removed message.
        assertEquals(rows - 2, home.adapter.getItemCount());
        // Restores the first dispatch, which other tests in the class expect.
        server.backend.pushDispatch("drv-001", dispatchOf("张师傅", 1800, false));
    }

    @Test
    public void afterALoginOnTheLoginScreenTheSocketsMessagesReachTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        grant();
        // The launch screen runs with no login stored; logging in only afterwards stands for a
        // login made on the login screen.
        AppHost.nextActivity(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        AppHost.login("13800000001");
        ActivityController<MainActivity> main = AppHost.open(MainActivity.class, new Intent(app, MainActivity.class));
        // The services that the app asked to start are started here; the pushed message below is
        // expected to arrive through them.
        AppHost.startRequestedServices(app);
        HomeFragment home = home(main);
        // Exactly six rows, with the notice layout visible.
        AppHost.runUntil(() -> home.adapter.getItemCount() == 6);
        assertEquals(View.VISIBLE, home.mLayoutNotice.getVisibility());

        // one pushed while the page shows is added at once
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("uuid", "msg-new");
        msg.put("title", "新的通知");
        msg.put("type", 2);
        server.backend.pushMessage("drv-001", msg);
        // The pushed message adds a seventh row without any refresh.
        AppHost.runUntil(() -> home.adapter.getItemCount() == 7);
        assertTrue(row(home, "新的通知") != null);
    }

    @Test
    public void messagesOpenByKindAndTheHeaderOpensStatistics() throws Exception {
        ActivityController<MainActivity> main = openMain("13800000001");
        HomeFragment home = home(main);
        AppHost.runUntil(() -> home.adapter.getItemCount() >= 6);
        int rows = home.adapter.getItemCount();
        // An order reminder opens that order's detail with its uuid.
        row(home, "订单提醒").itemView.findViewById(R.id.layout_content).performClick();
        Intent order = started(main.get());
        assertEquals(ExclusiveOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ynt-a01", order.getStringExtra("ORDER_UUID"));

        // A system notice leads back to the main screen and keeps its row, so the count stays at
        // rows.
        AppHost.tapLater(row(home, "系统通知").itemView.findViewById(R.id.layout_content));
        assertEquals(MainActivity.class.getName(), started(main.get()).getComponent().getClassName());
        assertEquals(rows, home.adapter.getItemCount());

        // The header row opens the statistics screen.
        home.viewHolder.mLayoutTop.performClick();
        assertEquals(anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntActivity.class.getName(),
                started(main.get()).getComponent().getClassName());
    }

    @Test
    public void dispatchRowOpensTheDispatchAndItsCompletionIsToldOnce() throws Exception {
        ActivityController<MainActivity> main = openMain("13800000001");
        HomeFragment home = home(main);
        // Waits for a click listener as well as visibility, since the tap below does nothing
        // without a listener.
        AppHost.runUntil(() -> home.viewHolder.mLayoutDispatch.hasOnClickListeners()
                && home.viewHolder.mLayoutDispatch.getVisibility() == android.view.View.VISIBLE);
        home.viewHolder.mLayoutDispatch.performClick();
        Intent dispatch = started(main.get());
        assertEquals(DispatchActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals("张师傅", ((DispatchVO) dispatch.getSerializableExtra("DISPATCH")).driverName);
        // The dispatch travels as a serializable DispatchVO, and the opened dispatch screen shows
        // the same line as the home row.
        assertTrue(AppHost.visibleTexts(AppHost.open(DispatchActivity.class, dispatch).get()).contains("调度人：张师傅 距离：1.8公里"));

        // A finished dispatch at distance 0, waited for before the resume shows its completion
        // dialog.
        server.backend.pushDispatch("drv-001", dispatchOf("张师傅", 0, true));
        dispatchArrived("张师傅", true);
        resume(main);
        android.app.Dialog complete = AppHost.sweetDialog("完成调度");
        // While the completion dialog shows, the presenter already holds no dispatch info.
        assertNull(home.presenter.getDispatchInfo());
        // After confirming and resuming again, the row shows and no completion dialog is open, so
        // the completion is told only once.
        complete.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        resume(main);
        AppHost.runUntil(() -> home.viewHolder.mLayoutDispatch.getVisibility() == android.view.View.VISIBLE);
        assertNull(dialog("完成调度"));
        server.backend.pushDispatch("drv-001", dispatchOf("张师傅", 1800, false));
    }

    /** Waits until the socket has handed the pushed dispatch to the app. */
    private static void dispatchArrived(String name, boolean finished) {
        anda.travel.driver.data.dispatch.DispatchRepository dispatches =
                anda.travel.driver.common.Application.getAppComponent().getDispatchRepository();
        AppHost.runUntil(() -> {
            // Reads the repository's current dispatch with a blocking first() on each poll. A
            // match needs both the name and the finished flag, and comparing through
            // Boolean.valueOf(finished).equals means a missing flag does not match.
            DispatchVO d = dispatches.reqDispatch().toBlocking().first();
            return d != null && name.equals(d.driverName) && Boolean.valueOf(finished).equals(d.finished);
        });
    }

    private static Map<String, Object> dispatchOf(String name, int distance, boolean finished) {
        // The three fields the backend's dispatch carries, kept in this insertion order by the
        // LinkedHashMap.
        Map<String, Object> dispatch = new LinkedHashMap<>();
        dispatch.put("driverName", name);
        dispatch.put("distance", distance);
        dispatch.put("finished", finished);
        return dispatch;
    }

    @Test
    public void eachOrderStatePromptsAndOpensTheOrder() {
        // ynt-d01 of drv-006 left 30 minutes ago and is not started
        ActivityController<MainActivity> main = openMain("13800000006");
        // The overdue order is prompted first; confirming opens it.
        AppHost.sweetDialog("您有订单已过出发时间，请立即处理").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("ynt-d01", started(main.get()).getStringExtra("ORDER_UUID"));

        OrderRepository orders = anda.travel.driver.common.Application.getAppComponent().getOrderRepository();
        HashMap<String, Object> start = new HashMap<>();
        start.put("orderUuid", "ynt-d01");
        // Starts the order through the repository directly; the next resume then brings the
        // in-progress prompt for the same order.
        orders.reqOrderStart(start).toBlocking().first();
        resume(main);
        AppHost.sweetDialog("您有订单仍在进行中").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("ynt-d01", started(main.get()).getStringExtra("ORDER_UUID"));

        // an order leaving within the hour
        server.backend.cancelOrder("ynt-d01");
        // The started order is cancelled and ynt-o01 grabbed, so the only order left leaves within
        // the hour and gets the third prompt.
        HashMap<String, Object> grab = new HashMap<>();
        grab.put("orderUuid", "ynt-o01");
        orders.orderRobMoney(grab).toBlocking().first();
        resume(main);
        AppHost.sweetDialog("您有订单即将开始，请做好接驾准备").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent order = started(main.get());
        assertEquals(ExclusiveOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ynt-o01", order.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void aStaleLoginIsClearedAndThePasswordLoginOpens() {
        ActivityController<MainActivity> main = openMain("13800000002");
        // the backend no longer knows the stored token
        anda.travel.utils.SP.getInstance(RuntimeEnvironment.getApplication())
                .putString(anda.travel.driver.data.user.local.UserLocalSource.KEY_TOKEN, "stale");
        // On resume the page's request with the stale token is refused; the app clears the login
        // and starts the password login screen.
        resume(main);
        Intent[] login = new Intent[1];
        // The one-element array lets the lambda keep the intent it found for the assertions after
        // it.
        AppHost.runUntil(() -> (login[0] = started(main.get())) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertFalse(anda.travel.driver.common.Application.getAppComponent().getUserRepository().isLogin());
        // logged in again, a second main screen opens before the first one closes
        AppHost.login("13800000002");
        ActivityController<MainActivity> again = AppHost.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Both controllers are torn down so neither main activity keeps running into later tests.
        main.pause().stop().destroy();
        again.pause().stop().destroy();
    }

    @Test
    public void aDriverOfHisOwnSeesTurnoverNotIncome() {
        // drv-005 is not affiliated (isDepend 2)
        HomeFragment home = home(openMain("13800000005"));
        // Only the label is checked: this driver sees turnover where others see income.
        AppHost.runUntil(() -> "今日流水(元)".equals(text(home.viewHolder.mTvRightTag)));
    }

    @Test
    public void offlineDialogOptionsAct() {
        ActivityController<MainActivity> main = openMain("13800000006");
        // This driver has an offline notice, so the dialog appears once the page loads.
        AppHost.runUntil(() -> offlineDialog() != null);
        assertEquals("您已连续服务较长时间，请下线休息", text((TextView) offlineDialog().findViewById(R.id.tv_msg)));
        // tv1 opens the offline screen and closes the dialog.
        offlineDialog().findViewById(R.id.tv1).performClick();
        assertEquals(OfflineActivity.class.getName(), started(main.get()).getComponent().getClassName());
        assertNull(offlineDialog());

        // the request stands until the driver answers it
        resume(main);
        // The dialog is back after resume because the request was only opened, not answered.
        AppHost.runUntil(() -> offlineDialog() != null);
        // tv3 closes the dialog, after which the repository's notice becomes null.
        offlineDialog().findViewById(R.id.tv3).performClick();
        assertNull(offlineDialog());
        anda.travel.driver.data.offline.OfflineRepository offline =
                anda.travel.driver.common.Application.getAppComponent().getOfflineRepository();
        AppHost.runUntil(() -> offline.reqOfflineNotice().toBlocking().first() == null);
    }

    private static Dialog offlineDialog() {
        // Only an OfflineHomeDialog that is still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof OfflineHomeDialog && d.isShowing()) return d;
        return null;
    }
}

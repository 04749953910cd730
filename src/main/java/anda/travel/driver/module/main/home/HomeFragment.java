/*
 * Runs the driver home screen: a swipe-to-refresh list of messages in HomeAdapter, with a header
 * row (date, order count, income, next order, latest dispatch, exclusive-order entry) and a footer
 * row, plus the dialogs the presenter asks for. onAttach injects HomePresenter, onCreateView
 * builds the list and header and then starts the presenter, and onResume/onPause subscribe and
 * unsubscribe it. The presenter pushes data back through the HomeContract.View methods, while taps
 * either become presenter calls or open other screens directly. The header's ViewHolder and its
 * own Unbinder are used by most View methods, so those methods need onCreateView to have run and
 * onDestroyView not yet.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.dispatch.DispatchActivity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersActivity;
import anda.travel.driver.module.main.home.dagger.DaggerHomeComponent;
import anda.travel.driver.module.main.home.dagger.HomeModule;
import anda.travel.driver.module.offline.OfflineActivity;
import anda.travel.driver.module.offline.OfflineHomeDialog;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.socket.utils.InfoUtils;
import anda.travel.driver.util.Navigate;
import anda.travel.utils.BackUtils;
import anda.travel.utils.DateUtil;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.TypeUtil;
import anda.travel.utils.VersionUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Views of the root layout, bound through unbinder; the header's views live in ViewHolder
     * instead.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    /**
     * Binding for the root-layout fields above, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Holds the message rows together with the header and footer; a new adapter is created on each
     * onCreateView.
     */
    HomeAdapter adapter;

    /**
     * Header views used by showHomePage, showDispatchInfo, setIncomeTag and updateExclusiveOrders.
     * Creating it also fills viewHolderUnbinder.
     */
    ViewHolder viewHolder;
    /**
     * The header's binding, one per fragment.
     */
    private Unbinder viewHolderUnbinder;

    /**
     * Injected in onAttach, so it already exists when onCreateView calls onCreate and checkVersion
     * on it.
     */
    @Inject
    HomePresenter presenter;

    /**
     * At most one ongoing-order dialog is kept here; dismissOngoingDialog closes it and clears the
     * field.
     */
    private SweetAlertDialog ongoingDialog;
    /**
     * The last dispatch-complete dialog, dismissed before a new one replaces it.
     */
    SweetAlertDialog dispatchDialog;
    /**
     * The current offline prompt, or null when none is open.
     */
    Dialog offlineDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The root must be bound before mRecyclerView and mSwipeRefreshLayout are used below.
        unbinder = ButterKnife.bind(this, rootView);

        // The container is passed only so the header gets layout params. It is not attached here,
        // because the adapter shows it as its first row.
        View header = inflater.inflate(R.layout.fragment_home_top, container, false);
        viewHolder = new ViewHolder(header);
        viewHolder.mLayoutTop.setOnClickListener(this::onTopClick);
        // Shows the device time until showHomePage replaces it with the server's system time.
        viewHolder.mTvTopInfo.setText(formatTopTime(System.currentTimeMillis()));

        View footer = inflater.inflate(R.layout.fragment_home_bottom, container, false);
        adapter = new HomeAdapter(getContext());
        // The header and footer are registered before the adapter is set on the RecyclerView.
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Listeners are keyed by a view id inside each message row; the callback receives the row
        // position, the clicked view and that row's entity.
        adapter.setOnClickListener(R.id.layout_content, this::onContentClick);
        adapter.setOnClickListener(R.id.iv_delete, this::onDeleteClick);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Started only after the header and adapter exist, because View methods such as
        // showHomePage and showMessages write into them.
        presenter.onCreate();
        // The "" + prefix turns the int version code into a String; for example, code 42 is sent
        // as "42".
        presenter.checkVersion("" + VersionUtil.getVersionCode(getContext()));
        return rootView;
    }

    private void onTopClick(View view) {
        Navigate.openStatistics(getContext());
    }

    private void onContentClick(int position, View view, AndaMessageEntity entity) {
        // Drops taps that come too close together, so a double tap does not open the same message
        // twice.
        if (isFastClick()) {
            return;
        }
        handleMessageClick(entity);
    }

    private void onDeleteClick(int position, View view, AndaMessageEntity entity) {
        // Deletion goes straight to the presenter, without the fast-click check.
        presenter.deleteMessage(entity);
    }

    private void onRefresh() {
        presenter.refresh();
    }


    @Override
    public void updateExclusiveOrders() {
        // 专享单权限
        if (InfoUtils.getInstance().getExclusiveFlag() != null && InfoUtils.getInstance().getExclusiveFlag() == 1) {
            // Reached only when the exclusive flag is non-null and equal to 1; checking for null
            // first keeps the Integer unboxing from throwing. The click listener is set only in
            // this branch.
            viewHolder.exclusiveOrders.setVisibility(View.VISIBLE);
            viewHolder.exclusiveOrders.setOnClickListener(this::onExclusiveClick);
        } else {
            viewHolder.exclusiveOrders.setVisibility(View.GONE);
        }
    }

    private void onExclusiveClick(View v) {
        ExclusiveOrdersActivity.start(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so the presenter is subscribed only while the
        // fragment is resumed.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before the view bindings are cleared.
        presenter.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // After unbind the header fields are null.
        if (viewHolderUnbinder != null) {
            // The header was bound on its own, so it needs its own unbind. Calling unbind twice on
            // the same binder throws; the null check only covers the case where no header was ever
            // bound.
            viewHolderUnbinder.unbind();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, before onCreateView uses the presenter; HomeModule(this)
        // hands this view to the graph.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showHomePage(HomePageVO homePage) {
        // The "" + turns the value from TypeUtil.getValue into text for the TextView.
        viewHolder.mTvLeft.setText("" + TypeUtil.getValue(homePage.orderCount));
        viewHolder.mTvRight.setText(homePage.getStrOrderIncome());

        String strTime = homePage.getStrOnlineTime();
        // formatTopTime falls back to the current time when systemTime is null or not positive.
        String topInfo = formatTopTime(homePage.systemTime);
        // The online-time suffix is added only when the presenter supplies a non-empty string.
        if (!TextUtils.isEmpty(strTime)) {
            topInfo += "，已出车" + strTime;
        }
        viewHolder.mTvTopInfo.setText(topInfo);

        // All three sections start GONE, and only the data present below switches them on.
        int visibilityAll = View.GONE;
        int visibilityOrder = View.GONE;
        int visibilityDispatch = View.GONE;

        // 显示最近订单信息
        if (homePage.orderDetailBean != null) {
            visibilityAll = View.VISIBLE;
            visibilityOrder = View.VISIBLE;

            // departTime is read as epoch milliseconds and shown as hours and minutes.
            String strDepart = "即将开始：" + DateUtil.formatDate(new Date(homePage.orderDetailBean.getDepartTime()), "HH:mm");
            viewHolder.mTvTime.setText(strDepart);
            viewHolder.mTvStart.setText(homePage.orderDetailBean.getOriginAddress());
            viewHolder.mTvEnd.setText(homePage.orderDetailBean.getDestAddress());
            // The lambda captures this homePage, so each refresh replaces the listener with one
            // that points at the newest order.
            viewHolder.mLayoutOrder.setOnClickListener(v -> onOrderClick(homePage, v));
        }

        // 显示最近调度信息
        if (homePage.driverDispatchLog != null) {
            visibilityAll = View.VISIBLE;
            visibilityDispatch = View.VISIBLE;

            viewHolder.mLayoutDispatch.setOnClickListener(this::onDispatchClick);
        }

        // The container is shown if either section is. For example, an order with no dispatch log
        // gives more VISIBLE, order VISIBLE and dispatch GONE; with neither, all three are GONE.
        viewHolder.mLayoutMore.setVisibility(visibilityAll);
        viewHolder.mLayoutOrder.setVisibility(visibilityOrder);
        viewHolder.mLayoutDispatch.setVisibility(visibilityDispatch);
    }

    private void onOrderClick(HomePageVO homePage, View v) {
        if (isFastClick()) {
            return;
        }
        // Uses the uuid of the order that was on screen when showHomePage ran.
        presenter.openOrder(homePage.orderDetailBean.uuid);
    }

    private void onDispatchClick(View v) {
        if (isFastClick()) {
            return;
        }
        // When the presenter no longer has a dispatch, tapping hides the row. The surrounding
        // container is hidden too, unless the order row is still visible, so an empty container is
        // never left on screen.
        if (presenter.getDispatchInfo() == null) {
            if (viewHolder.mLayoutOrder.getVisibility() == View.VISIBLE) {
                hideViews(viewHolder.mLayoutDispatch);
            } else {
                hideViews(viewHolder.mLayoutDispatch, viewHolder.mLayoutMore);
            }
        } else {
            DispatchActivity.start(getContext(), presenter.getDispatchInfo());
        }
    }

    @Override
    public void hideRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void navigateToOrder(OrderVO orderVO) {
        Navigate.openOrder(getContext(), orderVO);
    }

    @Override
    public void setNoticeVisible(boolean visible) {
        mLayoutNotice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessages(List<AndaMessageEntity> messages) {
        // Replaces the whole list; clearMessages passes null to the same call.
        adapter.setAll(messages);
    }

    @Override
    public void showMessage(AndaMessageEntity message) {
        // Refreshes one message in place instead of resetting the list.
        adapter.updateItem(message);
    }

    @Override
    public void clearMessages() {
        adapter.setAll(null);
    }

    @Override
    public void openWebPage(String url, String title) {
        WebActivity.start(getContext(), url, title);
    }

    private void dismissOngoingDialog() {
        if (ongoingDialog != null) {
            ongoingDialog.dismiss();
            ongoingDialog = null;
        }
    }

    @Override
    public void showOngoingOrderDialog(OrderHomeStatusEntity entity) {

        // Closing any earlier dialog first guarantees only one ongoing-order dialog exists at a
        // time.
        dismissOngoingDialog();

        ongoingDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您有订单仍在进行中")
                .setConfirmText("继续订单")
                .showCancelButton(false)
                .setConfirmClickListener(sweetAlertDialog -> onOngoingConfirm(entity, sweetAlertDialog));
        // The dialog is not cancelable and has no cancel button, so only the confirm button closes
        // it.
        ongoingDialog.setCancelable(false);
        ongoingDialog.setOnDismissListener(HomeFragment::onOngoingDismiss);
        ongoingDialog.show();
        // This shared flag is set after show() and cleared by the dismiss listener, so it reflects
        // whether this dialog is on screen.
        HomeOngoingUtil.setShowing(true);
    }

    private void onOngoingConfirm(OrderHomeStatusEntity entity, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        isFastClick();

        // With no order uuid, the dialog closes without navigating anywhere.
        if (TextUtils.isEmpty(entity.orderUuid)) {
            return;
        }

        // 打开订单详情页
        if (entity.isYnt != null && entity.isYnt == 1) {
            // An isYnt of 1 opens ExclusiveOrderDetailActivity; null or any other value goes
            // through presenter.openOrder. The departure and order-soon dialogs route the same
            // way.
            ExclusiveOrderDetailActivity.start(getContext(), entity.orderUuid);
        } else {
            presenter.openOrder(entity.orderUuid);
        }
    }

    private static void onOngoingDismiss(DialogInterface dialogInterface) {
        HomeOngoingUtil.setShowing(false);
    }

    @Override
    public void showDepartureAlert(OrderHomeStatusEntity entity) {
        // Not stored in a field, so repeated calls can stack dialogs. Both buttons open the same
        // order with the same routing.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您有订单已过出发时间，请立即处理")
                .setCancelText("查看订单")
                .setConfirmText("现在出发")
                .showCancelButton(true)
                .setCancelClickListener(sweetAlertDialog -> onDepartViewOrder(entity, sweetAlertDialog))
                .setConfirmClickListener(sweetAlertDialog -> onDepartNow(entity, sweetAlertDialog))
                .show();
    }

    private void onDepartViewOrder(OrderHomeStatusEntity entity, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        isFastClick();

        // 打开订单详情页
        if (entity.isYnt != null && entity.isYnt == 1) {
            ExclusiveOrderDetailActivity.start(getContext(), entity.orderUuid);
        } else {
            presenter.openOrder(entity.orderUuid);
        }
    }

    private void onDepartNow(OrderHomeStatusEntity entity, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        isFastClick();

        // 打开订单详情页
        if (entity.isYnt != null && entity.isYnt == 1) {
            ExclusiveOrderDetailActivity.start(getContext(), entity.orderUuid);
        } else {
            presenter.openOrder(entity.orderUuid);
        }
    }

    @Override
    public void showOrderSoonDialog(OrderHomeStatusEntity entity) {
        // The cancel button only dismisses; only the confirm button opens the order.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您有订单即将开始，请做好接驾准备")
                .setCancelText("我知道了")
                .setConfirmText("查看订单")
                .showCancelButton(true)
                .setCancelClickListener(HomeFragment::dismissSoonDialog)
                .setConfirmClickListener(sweetAlertDialog -> onSoonViewOrder(entity, sweetAlertDialog))
                .show();
    }

    private static void dismissSoonDialog(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

    private void onSoonViewOrder(OrderHomeStatusEntity entity, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        isFastClick();

        // 打开订单详情页
        if (entity.isYnt != null && entity.isYnt == 1) {
            ExclusiveOrderDetailActivity.start(getContext(), entity.orderUuid);
        } else {
            presenter.openOrder(entity.orderUuid);
        }
    }

    @Override
    public void handleMessageClick(AndaMessageEntity message) {

        // A null message is ignored.
        if (message == null) {
            return;
        }

        // 关联订单的消息
        if (!TextUtils.isEmpty(message.getOrderUuid())) {
            // Routing checks the order uuid first, then the link, then the message type. A message
            // with both a uuid and a link goes only to the presenter.
            presenter.onMessageClick(message.getOrderUuid(), message);
        }
        // 带链接的消息，打开网页
        else if (!TextUtils.isEmpty(message.getLinkUrl())) {
            // Falls back to a fixed title when the message has none.
            String title = TextUtils.isEmpty(message.getTitle()) ? "系统消息" : message.getTitle();
            WebActivity.start(getContext(), message.getLinkUrl(), title);
            // A link message is deleted after its page opens.
            presenter.deleteMessage(message);
        } else {
            // Returns on a null type before the int unboxing below.
            if (message.getType() == null) {
                return;
            }
            // 按消息类型跳转
            int msgType = message.getType();
            // Only types 2 and 5 navigate; any other type leaves the tap without effect.
            switch (msgType) {
                case 2:
                    Navigate.openNoticeList(getContext());
                    break;
                case 5:
                    Navigate.openCouponList(getContext());
                    break;
            }
        }
    }

    @Override
    public void showUpgradeDialog(UpgradeEntity entity) {

        // Nothing is shown when isUpdate() is false.
        if (entity.isUpdate()) {
            if (!entity.isUsed()) {
                // When isUsed() is false, the dialog cannot be cancelled and offers only the
                // confirm button. The else branch adds a cancel button that just closes the
                // dialog.
                SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(entity.getUpdTitle())
                        .setContentText(entity.getUpdContent())
                        .setConfirmText("立即更新")
                        .setConfirmClickListener(sweetAlertDialog -> startUpgradeFromDialog(entity, sweetAlertDialog));
                dialog.setCancelable(false);
                dialog.show();
            } else {
                new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(entity.getUpdTitle())
                        .setContentText(entity.getUpdContent())
                        .showCancelButton(true)
                        .setCancelText("暂不升级")
                        .setConfirmText("立即升级")
                        .setConfirmClickListener(sweetAlertDialog -> startUpgradeFromPrompt(entity, sweetAlertDialog))
                        .show();
            }
        }
    }

    private void startUpgradeFromDialog(UpgradeEntity entity, SweetAlertDialog sweetAlertDialog) {
        // With an empty URL, nothing is downloaded and the dialog simply closes.
        if (!entity.getUpdUrl().isEmpty()) {
            // On Android 8.0 and later, installing a downloaded package needs the unknown-sources
            // permission. Without it, the settings page for this package opens and the method
            // returns with the dialog still up, so confirm can be tapped again after the
            // permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getContext().getPackageManager().canRequestPackageInstalls()) {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 200);
                    return;
                }
            }

            // The file size is multiplied by 1024 before it is passed (2048 becomes 2097152). The
            // app is then sent to the background while the download runs.
            UpgradeManager.getInstance().startDownload(getActivity(), entity.getFileSize() * 1024, entity.getUpdUrl());
            BackUtils.toBackground(getContext().getApplicationContext());
        }
        sweetAlertDialog.dismissWithAnimation();
    }

    /**
     * Same steps as startUpgradeFromDialog, but for the dialog that has a cancel button.
     */
    private void startUpgradeFromPrompt(UpgradeEntity entity, SweetAlertDialog sweetAlertDialog) {
        if (!entity.getUpdUrl().isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getContext().getPackageManager().canRequestPackageInstalls()) {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 200);
                    return;
                }
            }
            UpgradeManager.getInstance().startDownload(getActivity(), entity.getFileSize() * 1024, entity.getUpdUrl());
            BackUtils.toBackground(getContext().getApplicationContext());
        }
        sweetAlertDialog.dismissWithAnimation();
    }

    @Override
    public void setIncomeTag(boolean isDepend) {
        // 收入标签文字
        int textRes = isDepend ?
                R.string.home_tag_income_isdepend : R.string.home_tag_income;
        // Chooses between two string resources from the flag; the text itself comes from
        // resources.
        viewHolder.mTvRightTag.setText(textRes);
    }

    @Override
    public void showDispatchInfo(String strDriverName, Integer distance) {
        // The formatting is shared through the static getDispatchText.
        viewHolder.mTvDispatch.setText(getDispatchText(getContext(), strDriverName, distance));
    }

    /**
     * The dispatch as the home row words it: the dispatcher and the distance.
     */
    public static String getDispatchText(Context context, String strDriverName, Integer distance) {
        // 换算距离
        String strDistance = "";
        // Null, zero or negative distances leave the distance text empty. For example, 800 gives
        // "800米", while 2500 becomes km 2.5, which goes through NumberUtil.formatNumber and gets
        // the "公里" suffix.
        if (distance != null && distance > 0) {
            if (distance < 1000) {
                strDistance = distance + "米";
            } else {
                double km = ((double) distance) * 1.0 / 1000;
                strDistance = NumberUtil.formatNumber(km, false) + "公里";
            }
        }
        // Both the driver name and the distance text are put into the dispatch_home_msg format
        // string.
        return context.getResources().getString(R.string.dispatch_home_msg, strDriverName, strDistance);
    }

    @Override
    public void showDispatchComplete(String strDriverName) {

        // An earlier dialog is dismissed before the field is pointed at the new one.
        if (dispatchDialog != null) {
            dispatchDialog.dismiss();
        }
        dispatchDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("完成调度")
                .setContentText(strDriverName)
                .setConfirmText("我知道了")
                .setConfirmClickListener(HomeFragment::dismissCompleteDialog);
        // A tap outside the dialog also closes it.
        dispatchDialog.setCanceledOnTouchOutside(true);
        dispatchDialog.show();
    }

    private static void dismissCompleteDialog(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

    @Override
    public void showOfflineDialog(String msg) {
        // An open offline prompt is closed first, so prompts never stack.
        dismissOfflineDialog();
        offlineDialog = new OfflineHomeDialog(getContext(), msg, this::onOfflineOption);

        offlineDialog.show();

    }

    private void onOfflineOption(View view) {
        // tv1 opens OfflineActivity with 0, tv2 asks the presenter to cancel and tv3 asks it to go
        // offline. Every choice, including an unknown id, then closes the dialog.
        switch (view.getId()) {
            case R.id.tv1:
                OfflineActivity.start(getContext(), 0);
                break;
            case R.id.tv2:
                presenter.cancelOffline();
                break;
            case R.id.tv3:
                presenter.goOffline();
                break;
        }
        dismissOfflineDialog();
    }

    private void dismissOfflineDialog() {
        // Returns when no prompt is open, so calling this again does no harm.
        if (offlineDialog == null) {
            return;
        }
        offlineDialog.dismiss();
        offlineDialog = null;
    }

    /**
     * 格式化顶部时间文字（MM月dd日 + 空格 + 时间）
     * 时间为空或不大于0时取当前时间
     */
    private String formatTopTime(Long time) {
        long timestamp;
        // A null or non-positive time uses the current time; a positive time is taken as epoch
        // milliseconds.
        if (time == null || time <= 0) {
            timestamp = System.currentTimeMillis();
        } else {
            timestamp = time;
        }
        return DateUtil.formatDate(new Date(timestamp), "MM月dd日") + " " + DateUtil.getTimeText(new Date(timestamp));
    }


    /**
     * Not static, so its constructor can write the fragment's viewHolderUnbinder field.
     */
    class ViewHolder {
        @BindView(R.id.tvTopInfo)
        TextView mTvTopInfo;
        @BindView(R.id.tv_left)
        TextView mTvLeft;
        @BindView(R.id.tv_left_tag)
        TextView mTvLeftTag;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tv_right_tag)
        TextView mTvRightTag;
        @BindView(R.id.layout_top)
        LinearLayout mLayoutTop;

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_start)
        TextView mTvStart;
        @BindView(R.id.tv_end)
        TextView mTvEnd;
        @BindView(R.id.layout_order)
        LinearLayout mLayoutOrder;

        @BindView(R.id.layout_more)
        LinearLayout mLayoutMore;
        @BindView(R.id.tv_dispatch)
        TextView mTvDispatch;
        @BindView(R.id.layout_dispatch)
        LinearLayout mLayoutDispatch;
        @BindView(R.id.rl_exclusive_order)
        RelativeLayout exclusiveOrders;

        /**
         * Creating a second ViewHolder overwrites viewHolderUnbinder and leaves the earlier
         * binding without a reference.
         */
        ViewHolder(View header) {
            // The binding is stored in the outer class's field, so the fragment can unbind
            // it in onDestroyView.
            viewHolderUnbinder = ButterKnife.bind(this, header);
        }

    }
}

/*
 * Shows one exclusive (chartered) order to the driver and walks it through its status workflow.
 * The injected presenter loads the order and calls back into showOrder, which fills the header,
 * then showStatus, which rebuilds the address list, then showRouteInfo, which maps main and sub
 * status to labels and visibility. Driver actions on the page go through a confirmation dialog
 * before a presenter call. Per-passenger actions arrive as EventBus events and are stored in
 * selectedPass, which the later dialog callbacks, the scanner and QR verification read. Injection
 * happens in onAttach before onCreateView uses the presenter, and EventBus registration in
 * onCreateView is paired with unregistration in onDestroyView.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.config.YntPassengerStatus;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailFareEntity;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.event.YntOrderEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.exclusive.orderdetail.adapter.ExclusiveOrderDetailItemsAdapter;
import anda.travel.driver.module.exclusive.orderdetail.dagger.DaggerExclusiveOrderDetailComponent;
import anda.travel.driver.module.exclusive.orderdetail.dagger.ExclusiveOrderDetailModule;
import anda.travel.driver.module.exclusive.orderfee.YntOrderPriceDetailActivity;
import anda.travel.driver.module.exclusive.routeline.RouteLinesActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.scan.CaptureScanCodeActivity;
import anda.travel.driver.widget.dialog.AirPlanOrderInfoDialog;
import anda.travel.event.ScanCodeEvent;
import anda.travel.network.RequestError;
import anda.travel.utils.DateUtil;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.view.HeadView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包车行程页面
 */
public class ExclusiveOrderDetailFragment extends BaseFragment implements ExclusiveOrderDetailContract.View {

    /**
     * 包车行程头部
     */
    @BindView(R.id.head_view)
    HeadView head_view; // 头部视图
    @BindView(R.id.tv_serialNum)
    TextView tvSerialNum; // 订单编号
    @BindView(R.id.tv_departTime)
    TextView tvDepartTime; // 出发时间
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName; // 渠道名称
    @BindView(R.id.tv_transferType)
    TextView tvTransferType; // 送乘类型
    @BindView(R.id.tv_robOrderMoney)
    TextView tvRobOrderMoney; // 订单中包括的抢单金额
    @BindView(R.id.tv_drvTotalFare)
    TextView tvDrvTotalFare; // 车主结算价（含抢单金额）
    /**
     * 包车主体内容
     */
    @BindView(R.id.tv_valuationMethod)
    TextView tvValuationMethod; // 计价方式
    @BindView(R.id.refresh_view)
    RecyclerView refreshView; // 行程表
    /**
     * Not bound by ButterKnife: onCreateView inflates the footer layout by hand and looks this
     * view up inside it, so it exists before any order arrives.
     */
    TextView remarkView; // 备注框
    private View remarkFooterView; // 备注页底
    LinearLayoutManager layoutManager; // 布局管理器
    /**
     * Replaced by a new instance on every showStatus call, so any state it holds lasts only until
     * the next status refresh.
     */
    ExclusiveOrderDetailItemsAdapter itemsAdapter;
    @BindView(R.id.tv_fee_detail)
    TextView tvFeeDetail;
    /**
     * 包车页面底部
     */
    @BindView(R.id.tv_mainStatus_bottom)
    TextView tvMainStatusBottom; // 包车订单状态
    @BindView(R.id.tv_route_tip)
    TextView tvRouteTip; //状态提醒
    @BindView(R.id.btn_operate)
    AppCompatButton btnOperate; // 操作
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * 侧边提示
     */
    @BindView(R.id.tv_mainStatus)
    TextView tvMainStatus; // 包车订单状态
    @BindView(R.id.iv_route_line)
    ImageView ivRouteLine;
    /**
     * The fragment's own copy, set only by showOrder. The operate button and its confirm callbacks
     * read it, while other handlers read presenter.getOrderDetail(); the two can differ until the
     * presenter calls showOrder again.
     */
    private YntOrderDetailEntity orderDetail; // 订单信息
    /**
     * Set by the type-2 YntOrderEvent and read later, after the dialog or scanner returns, by
     * confirmPickup, confirmPassengerBoard, confirmDropoff, openScanner, onScanCodeEvent and the
     * flight dialog. It holds the last passenger tapped, not one per dialog.
     */
    private YntOrderDetailPassEntity selectedPass = null;
    @Inject
    ExclusiveOrderDetailPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.tv_airPlan_no)
    TextView tv_airPlan_no;

    /**
     * The uuid is stored under "ORDER_UUID". onResume, onOrderEvent and reloadAfterCancel read it
     * back from the arguments, so the fragment must be created through this factory.
     */
    public static ExclusiveOrderDetailFragment newInstance(String orderUuid) {
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);

        ExclusiveOrderDetailFragment fragment = new ExclusiveOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exclusive_order_detail,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists and the @BindView fields are usable.
        EventBus.getDefault().register(this);
        remarkFooterView = inflater.inflate(R.layout.exclusive_order_detail_points_item_bottom, container, false);
        remarkView = (TextView) remarkFooterView.findViewById(R.id.remark);
        // presenter is already injected here because onAttach runs before onCreateView.
        presenter.exitPage();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds the component and injects the presenter. The module receives this fragment as the
        // contract view, which is how the presenter's callbacks reach showOrder, showError and the
        // others.
        DaggerExclusiveOrderDetailComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .module(new ExclusiveOrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume the presenter has no order yet, so the full detail is loaded from
        // the argument uuid. On later resumes, such as returning from navigation or the scanner,
        // only the route status is queried for the order already held.
        if (presenter.getOrderDetail() != null) {
            // 如果订单已存在，直接重新请求订单状态
            presenter.queryRouteStatus(presenter.getOrderDetail().getOrderUuid());
        } else {
            presenter.loadOrderDetail(getArguments().getString("ORDER_UUID"));
        }
    }

    @Override
    public void showOrder(YntOrderDetailEntity order) {
        this.orderDetail = order;

        // The bounds are strict: at SUB_STATUS_NO_START and at SUB_STATUS_NO_PAY or above the back
        // arrow is shown. finishPage uses the same range to ignore the back key.
        if (order.getSubStatus() > YntOrderStatus.SUB_STATUS_NO_START && order.getSubStatus() < YntOrderStatus.SUB_STATUS_NO_PAY) {
            // 订单已被车主点击过开始行程,行程已开始或正在进行的订单要屏蔽左上角的返回键
            head_view.setLeftVisibility(false);
        } else {
            head_view.setLeftVisibility(true);
        }

        /**
         * 航班信息
         */
        if (!TextUtils.isEmpty(order.getFlightUuid())) {
            tv_airPlan_no.setVisibility(View.VISIBLE);
            // A flight or train number is shown only when getFlightUuid is non-empty and
            // businessType is 1 (flight) or 2 (train). Any other type hides the line even when a
            // number is present.
            if (order.getBusinessType() == 1) {
                tv_airPlan_no.setText("航班号：" + order.getFlightUuid());
            } else if (order.getBusinessType() == 2) {
                tv_airPlan_no.setText("车次号：" + order.getFlightUuid());
            } else {
                tv_airPlan_no.setVisibility(View.GONE);
            }
        } else {
            tv_airPlan_no.setVisibility(View.GONE);
        }

        /**
         * 包车头部View
         */
        tvSerialNum.setText("订单编号：" + order.getSerialNum());
        // getDepartTime is treated as epoch milliseconds and formatted as month, day, hour and
        // minute in the device time zone.
        tvDepartTime.setText("时间：" + DateUtil.formatDate(new Date(order.getDepartTime()), "MM月dd日 HH:mm"));
        // Only transferType 1 means picking the passenger up; every other value, including 0, is
        // shown as dropping off.
        tvTransferType.setText("接送类型：" + (order.getTransferType() == 1 ? "接乘客" : "送乘客"));
        tvCompanyName.setText(order.getCompanyName());
        // This shows the raw numeric status only briefly: showRouteInfo, called at the end of this
        // method, replaces it with the status label.
        tvMainStatus.setText(order.getMainStatus() + "");

        /**
         * 包车正文View
         */
        // Like showRouteInfo, an order without a fare bean keeps the previous text.
        if (order.getYntOrderFareBean() != null) {
            // The estimate is the fare bean's original fare, not the driver settlement amount that
            // showRouteInfo computes.
            tvValuationMethod.setText("预估价：" + order.getYntOrderFareBean().getOriginalFare() + "元");
        }
        // Here the red-packet amount is the order's string field, used only to toggle and label
        // this view. The settlement total in showRouteInfo adds the fare bean's numeric
        // robOrderMoney instead.
        if (!TextUtils.isEmpty(order.getRobOrderMoney())) {
            tvRobOrderMoney.setText("抢单红包：" + order.getRobOrderMoney() + "元");
            tvRobOrderMoney.setVisibility(View.VISIBLE);
        } else {
            tvRobOrderMoney.setVisibility(View.GONE);
        }

        // 订单备注
        remarkView.setText(order.getRemark());
        // The remark text is set before showStatus re-adds the same footer view to the new
        // adapter, so the list shows the current remark.
        showStatus(order);
        showRouteInfo(order);
    }

    @Override
    public void showStatus(YntOrderDetailEntity order) {
        // Only orders still waiting to be grabbed are rendered as new items; the adapter also
        // receives the raw statuses and transfer type to decide its row contents.
        boolean isNewItem = order.getMainStatus() == YntOrderStatus.MAIN_STATUS_NO_GRAB;

        // Clicks on a stop in the list are routed to showOrderItem, which starts navigation to
        // that stop.
        itemsAdapter = new ExclusiveOrderDetailItemsAdapter(getContext(), isNewItem, order.getMainStatus(), order.getSubStatus(), order.getTransferType(), new ExclusiveOrderDetailItemsAdapter.ExclusiveListener() {
            @Override
            public void onOrderItemClick(YntOrderDetailOrderItemEntity orderItem) {
                showOrderItem(orderItem);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with the page that contains it rather
        // than on its own.
        refreshView.setNestedScrollingEnabled(false);
        refreshView.setAdapter(itemsAdapter);
        // The rows are the order's address list; the remark footer is appended after them.
        itemsAdapter.setAll(order.getYntAddressListBeans());
        itemsAdapter.addFooterView(remarkFooterView);
    }

    @Override
    public void showRouteInfo(YntOrderDetailEntity orderDetail) {
        // Every view whose visibility is set at the end starts as GONE and empty, so each status
        // case only has to switch on what it needs; anything it does not touch stays hidden.
        String strStatus = "";
        String strStatusTip = "";
        String strOperateLabel = "";
        int showBottom = View.GONE;
        int showOperate = View.GONE;
        int showFare = View.GONE;
        int showTransferType = View.GONE;
        int showFeeDetail = View.GONE;
        // tvFeeDetail is hidden immediately and then set again at the end from showFeeDetail, so
        // it is visible only for the three cases that turn it on.
        tvFeeDetail.setVisibility(View.GONE);

        // 主状态：10 待抢单，20 进行中，30 未支付，40 已支付，90 已取消
        int mainStatus = orderDetail.getMainStatus();
        int subStatus = orderDetail.getSubStatus();
        // Each case sets the status word, the tip, the button label and the visibility flags,
        // which are then applied together after the switch.
        switch (mainStatus) {
            case YntOrderStatus.MAIN_STATUS_NO_GRAB: // 新订单可以进行抢单操作
                // For an order not yet grabbed the status word is the transfer direction, and the
                // bottom panel, fare and transfer type all stay hidden.
                strStatus = orderDetail.getTransferType() == 1 ? "接乘客" : "送乘客";
                // With a red packet of, say, "20", the button reads as grab-and-get-20-yuan; with
                // an empty string it is a plain grab button.
                strOperateLabel = TextUtils.isEmpty(orderDetail.getRobOrderMoney()) ? "抢单" :
                        ("抢单立得" + orderDetail.getRobOrderMoney() + "元红包");
                showOperate = View.VISIBLE;
                break;
            // From here on the bottom panel and the transfer type are always shown for an ongoing
            // trip.
            case YntOrderStatus.MAIN_STATUS_ON_GOING:
                showBottom = View.VISIBLE;
                showTransferType = View.VISIBLE;

                // Any sub status at or below SUB_STATUS_NO_START counts as not started, so the
                // button offers to start the trip and the tip counts down to departure.
                if (subStatus <= YntOrderStatus.SUB_STATUS_NO_START) {
                    strStatus = "未开始";
                    strOperateLabel = "开始行程";

                    // 行程状态提醒
                    String remainTime = DateUtil.getRemainTime(new Date().getTime(), orderDetail.getDepartTime());
                    // 时间差返回"有误"时视为已迟到
                    strStatusTip = remainTime.contains("有误") ? "您已迟到，请尽快出发" : "距离出发时间还有" + remainTime + "，请准时接驾";
                    // The operate button's click handler only opens the start-trip dialog when
                    // subStatus equals SUB_STATUS_NO_START exactly.
                    showOperate = View.VISIBLE;
                } else {
                    // For the picking-up and arrived-at-pickup sub statuses the button stays
                    // hidden; those steps are advanced per passenger through YntOrderEvent
                    // instead.
                    strStatus = "进行中";
                    if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_PICK_UP) { // 标记前往接乘客
                        strStatusTip = "已出发去接乘客";
                    } else if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_GET_ON) { // 已到达上车地点
                        strStatusTip = "已到达上车地点，等待乘客上车";
                    } else if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD) { // 标记乘客到达
                        strStatusTip = "乘客已上车，正在前往目的地";
                        strOperateLabel = "乘客到达目的地";
                        showOperate = View.VISIBLE;
                    } else if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE) { // 行程结束，费用未确认
                        strStatusTip = "行程已完成，费用未确认";
                        strOperateLabel = "确认结算";
                        showOperate = View.VISIBLE;
                        showFare = View.VISIBLE;
                        showFeeDetail = View.VISIBLE;
                    } else {
                        // An unlisted ongoing sub status shows the button with an empty label.
                        showOperate = View.VISIBLE;
                    }
                }
                break;
            // Fee confirmed but unpaid: the button reads confirm, and the click handler closes the
            // page for this main status.
            case YntOrderStatus.MAIN_STATUS_FEE_CONFIRM:
                strStatus = "未支付";
                strStatusTip = "行程已完成，费用已确认";
                strOperateLabel = "确认";
                showOperate = View.VISIBLE;
                showBottom = View.VISIBLE;
                showFare = View.VISIBLE;
                showTransferType = View.VISIBLE;
                showFeeDetail = View.VISIBLE;
                break;
            // Paid orders show the fare and fee detail but no operate button.
            case YntOrderStatus.MAIN_STATUS_FINISH:
                strStatus = "已支付";
                strStatusTip = "行程已完成，费用已支付";
                strOperateLabel = "确认";
                showBottom = View.VISIBLE;
                showFare = View.VISIBLE;
                showTransferType = View.VISIBLE;
                showFeeDetail = View.VISIBLE;
                break;
            // Cancelled orders hide the fare; showFare and showOperate are set to GONE again even
            // though they start that way.
            case YntOrderStatus.MAIN_STATUS_CANCEL:
                strStatus = "已取消";
                strStatusTip = "该订单已取消";
                strOperateLabel = "确认";
                showOperate = View.GONE;
                showBottom = View.VISIBLE;
                showFare = View.GONE;
                showTransferType = View.VISIBLE;
                break;
            default:
                // An unknown main status shows the button with an empty label and no status word.
                showOperate = View.VISIBLE;
                showBottom = View.VISIBLE;
                showTransferType = View.VISIBLE;
                break;
        }

        // 行程未开始时显示行程图入口
        if (subStatus <= YntOrderStatus.SUB_STATUS_NO_START) {
            // This checks only the sub status, so the route icon can show for any main status
            // whose sub status is at or below SUB_STATUS_NO_START.
            ivRouteLine.setVisibility(View.VISIBLE);
        } else {
            ivRouteLine.setVisibility(View.GONE);
        }

        tvMainStatus.setText(strStatus); // 侧边提示的状态文字
        tvMainStatusBottom.setText(strStatus); // 布局底部的状态文字

        // Without a fare bean the settlement text keeps whatever it showed before.
        if (orderDetail.getYntOrderFareBean() != null) {
            // Driver total plus red packet: a total of 180.0 and a packet of 20.0 give 200.0,
            // which is formatted by NumberUtil and followed by the yuan sign.
            double settlementFare = orderDetail.getYntOrderFareBean().getDrvTotalFare() + orderDetail.getYntOrderFareBean().getRobOrderMoney();
            //车主结算价（含抢单金额）
            tvDrvTotalFare.setText(NumberUtil.formatNumber(settlementFare, true) + "元");
        }
        btnOperate.setText(strOperateLabel); // 操作按钮的文字
        tvRouteTip.setText(strStatusTip); // 提示行程状态的文字
        // 设置各控件可见性
        btnOperate.setVisibility(showOperate);
        tvDrvTotalFare.setVisibility(showFare);
        llBottom.setVisibility(showBottom);
        tvTransferType.setVisibility(showTransferType);
        tvFeeDetail.setVisibility(showFeeDetail);
    }

    @OnClick({R.id.iv_route_line, R.id.btn_operate, R.id.tv_fee_detail,
            R.id.tv_contact_server, R.id.tv_contact_sms, R.id.tv_explain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_route_line: // 行程图标
                // Each clickable action except the contact and complaint entries returns without
                // acting when the base class's isFastClick reports true.
                if (isFastClick()) return;
                // 行程结算前才能展示行程图
                if (presenter.getOrderDetail().getSubStatus() < YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE)
                    RouteLinesActivity.start(getContext(), presenter.getOrderDetail());
                break;
            // Main status decides the branch. Grab and ongoing sub statuses open a confirmation
            // dialog, and any other main status closes the page.
            case R.id.btn_operate: // 操作按钮
                if (isFastClick()) return;
                // A tap before the first showOrder is ignored because the cached order is still
                // null.
                if (orderDetail != null) {
                    if (orderDetail.getMainStatus() == YntOrderStatus.MAIN_STATUS_NO_GRAB) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("确定抢单？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setCancelClickListener(ExclusiveOrderDetailFragment::cancelGrab)
                                .setConfirmClickListener(this::confirmGrab)
                                .show();
                    } else if (orderDetail.getMainStatus() == YntOrderStatus.MAIN_STATUS_ON_GOING) {
                        // show() returns at once, so once this chain has run, showOrder redraws
                        // the page from the same cached entity before the driver answers any
                        // dialog. New data arrives only when the presenter calls showOrder again.
                        if (orderDetail.getSubStatus() == YntOrderStatus.SUB_STATUS_NO_START) {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("确定开始行程？")
                                    .setCancelText("取消")
                                    .setConfirmText("确定")
                                    .showCancelButton(true)
                                    .setCancelClickListener(ExclusiveOrderDetailFragment::cancelStartTrip)
                                    .setConfirmClickListener(this::confirmStartTrip)
                                    .show();
                        } else if (orderDetail.getSubStatus() == YntOrderStatus.SUB_STATUS_ON_GOING_PICK_UP) {
                            // 前往接乘客途中无需操作
                        } else if (orderDetail.getSubStatus() == YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD) {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("确认乘客到达，并结算费用？")
                                    .setCancelText("取消")
                                    .setConfirmText("确定")
                                    .showCancelButton(true)
                                    .setCancelClickListener(ExclusiveOrderDetailFragment::cancelArrival)
                                    .setConfirmClickListener(this::confirmArrival)
                                    .show();
                        } else if (orderDetail.getSubStatus() == YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE) {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("确认结算？")
                                    .setCancelText("取消")
                                    .setConfirmText("确定")
                                    .showCancelButton(true)
                                    .setCancelClickListener(ExclusiveOrderDetailFragment::cancelSettle)
                                    .setConfirmClickListener(this::confirmSettle)
                                    .show();
                        }
                        /** 无论点击哪一个按钮，都要刷新订单详情*/
                        showOrder(orderDetail);
                    } else {
                        // Reached for fee-confirmed, paid, cancelled and unknown main statuses,
                        // where the button (if shown) reads confirm or has no label.
                        closePage();
                    }
                }
                break;
            case R.id.tv_fee_detail: // 费用明细
                if (isFastClick()) return;
                // Opens the fee breakdown with both the order and its fare bean taken from the
                // presenter's copy.
                YntOrderPriceDetailActivity.start(getContext(), presenter.getOrderDetail(), presenter.getOrderDetail().getYntOrderFareBean());
                break;
            case R.id.tv_contact_server: // 联系客服
                // A missing service number produces a toast instead of a call.
                if (!TextUtils.isEmpty(presenter.getOrderDetail().getServicePhone()))
                    PhoneUtil.callPhone(getContext(), presenter.getOrderDetail().getServicePhone());
                else
                    toast("缺少客服电话！");
                break;
            case R.id.tv_contact_sms: // 发送短信
                toast("发送短信！");
                break;
            case R.id.tv_explain: // 申诉
                // Starts the complaint screen with only the order uuid.
                OrderComplainActivity.start(getContext(), presenter.getOrderDetail().getOrderUuid());
                break;
        }
    }

    private static void cancelGrab(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the fast-click check, so a rejected tap still closes the
     * dialog but sends nothing. The other confirm callbacks below follow the same order.
     */
    private void confirmGrab(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Passes the fragment's cached order, not the presenter's copy.
        presenter.robOrder(orderDetail);
    }

    private static void cancelStartTrip(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmStartTrip(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Sent only from the dialog opened when subStatus is exactly SUB_STATUS_NO_START.
        presenter.startTrip(orderDetail);
    }

    private static void cancelArrival(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmArrival(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Sent from the dialog for SUB_STATUS_ON_GOING_ON_ROAD, whose title asks to confirm
        // arrival and settle fees in one step.
        presenter.arriveDestination(orderDetail);
    }

    private static void cancelSettle(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmSettle(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Sent from the dialog for SUB_STATUS_ON_GOING_NO_CONFIRM_FEE.
        presenter.confirmFare(orderDetail);
    }

    @Override
    public void showOrderItem(YntOrderDetailOrderItemEntity item) {
        // A zero in either coordinate is treated as a missing destination, so a stop exactly on
        // the equator or prime meridian also counts as missing.
        if (item.getLat() == 0 || item.getLng() == 0) {
            // 目的地坐标有误
            toast("未获取到导航目的地坐标");
        } else {
            LatLng endLatLon = new LatLng(item.getLat(), item.getLng());
            // The start point is the presenter's current location, which may be null before any
            // fix is available.
            LatLng startLatLon = presenter.getCurrentLocation();
            if (startLatLon == null) {
                toast("未获取到您当前的坐标");
            } else {
                // Starts the navigation route from the current position to the tapped stop.
                SingleRouteCalculateActivity.start(getActivity(), startLatLon, endLatLon);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Tells the presenter to drop its order; the next onCreateView and onResume then see no
        // order and reload from the argument uuid.
        presenter.destroyOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView, so the bound view fields stay
        // referenced until the fragment itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Delivered on the main thread, so the handler can show dialogs and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYntOrderEvent(YntOrderEvent event) {
        // Only types 1 and 2 are handled; any other type is ignored.
        switch (event.type) {
            case 1: // 联系乘客
                if (event.obj == null) return;
                YntOrderDetailPassEntity passInfo = (YntOrderDetailPassEntity) event.obj;
                // An overTime of 1 blocks contact completely; any other value allows it.
                if (passInfo.getOverTime() == 1) {
                    toast("已超过24小时，不支持联系乘客");
                    return;
                }
                // An empty number does nothing, with no toast.
                if (!TextUtils.isEmpty(passInfo.getActualPassMob())) {
                    // 拨打乘客电话
                    PhoneUtil.callPhone(getContext(), ((YntOrderDetailPassEntity) event.obj).getActualPassMob());
                }
                break;
            case 2: // 按乘客状态操作
                if (event.obj == null) return;
                // The fast-click check runs before selectedPass is replaced, so a rejected tap
                // keeps the previous passenger selected.
                if (isFastClick()) return;
                selectedPass = (YntOrderDetailPassEntity) event.obj;
                // The passenger's status picks the step: waiting at pickup, not yet on board, or
                // on board (NORMAL) awaiting drop-off. Any other status does nothing.
                if (selectedPass.getPassStatus() == YntPassengerStatus.PASS_STATUS_WAIT_GET_ON) {
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确认达到上车地点，等待乘客上车？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setCancelClickListener(ExclusiveOrderDetailFragment::cancelPickup)
                            .setConfirmClickListener(this::confirmPickup)
                            .show();
                } else if (selectedPass.getPassStatus() == YntPassengerStatus.PASS_STATUS_NO_GET_ON) {
                    // isKh is a nullable Integer, so it is checked for null before comparing to 1;
                    // otherwise unboxing would throw. With 1, boarding goes through QR
                    // verification instead of a plain dialog.
                    if (orderDetail.getIsKh() != null && orderDetail.getIsKh() == 1) {
                        // isKh 为 1 时直接展示扫描二维码界面
                        openScanner();
                    } else {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("确认乘客上车？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setCancelClickListener(ExclusiveOrderDetailFragment::cancelPassengerBoard)
                                .setConfirmClickListener(this::confirmPassengerBoard)
                                .show();
                    }
                } else if (selectedPass.getPassStatus() == YntPassengerStatus.PASS_STATUS_NORMAL) {
                    // Confirming here calls dropOffPassenger for the tapped passenger only, even
                    // though the title speaks of every passenger at that stop.
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确认送达该目的地的所有乘客吗？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setCancelClickListener(ExclusiveOrderDetailFragment::cancelDropoff)
                            .setConfirmClickListener(this::confirmDropoff)
                            .show();
                }
                break;
        }
    }

    private static void cancelPickup(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmPickup(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Uses whichever passenger selectedPass holds when the driver confirms.
        presenter.arrivePickup(selectedPass);
    }

    private static void cancelPassengerBoard(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmPassengerBoard(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Boarding without a scan; the flight-info dialog calls the same presenter method after a
        // scan.
        presenter.confirmBoarding(selectedPass);
    }

    private static void cancelDropoff(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    private void confirmDropoff(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Drop-off for the stored passenger.
        presenter.dropOffPassenger(selectedPass);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanCodeEvent(ScanCodeEvent event) {// 更新乘客状态
        // Only status 1 with a non-null payload is acted on; the payload is cast to String as the
        // scanned code.
        if (event.status == 1)
        {
            if (event.obj == null) {
                return;
            }
            // Pairs the scanned code with the sub-order of selectedPass, so this relies on the
            // type-2 event having set a passenger before the scanner opened.
            presenter.verifyQrCode((String) event.obj, selectedPass.getSubOrderUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Both handled types reload the order at once and show a notice that cannot be answered by
        // cancel; other types are ignored.
        switch (event.type) {
            case 50401: {// 订单被取消
                presenter.loadOrderDetail(getArguments().getString("ORDER_UUID"));
                // The reload is sent before the notice is shown, and reloadAfterCancel sends it
                // again when the driver confirms.
                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                        .setContentText("订单被取消")
                        .setConfirmText("我知道了")
                        .showCancelButton(false)
                        .setConfirmClickListener(this::reloadAfterCancel)
                        .show();
            }
            break;
            case 50402: {// 订单被改派
                // The order is reloaded even though confirming the notice then finishes the
                // activity.
                presenter.loadOrderDetail(getArguments().getString("ORDER_UUID"));
                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                        .setContentText("订单被改派")
                        .setConfirmText("我知道了")
                        .showCancelButton(false)
                        .setConfirmClickListener(this::closeAfterReassign)
                        .show();
            }
            break;
            default:
                break;
        }
    }

    private void reloadAfterCancel(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        // The second load after cancellation, triggered by dismissing the notice.
        presenter.loadOrderDetail(getArguments().getString("ORDER_UUID"));
    }

    private void closeAfterReassign(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        // Ends the host activity directly rather than through closePage.
        getActivity().finish();
    }

    @Override
    public void showError(RequestError error) {
        // Marked not cancelable, so the only way out is the confirm button, which re-queries the
        // route status.
        SweetAlertDialog sAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(error.getMsg())
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(this::reloadOrder);
        sAlertDialog.setCancelable(false);
        sAlertDialog.show();
    }

    private void reloadOrder(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        if (isFastClick()) return;
        // Reads the uuid from the presenter's order, so this path needs the presenter to still
        // hold one.
        presenter.queryRouteStatus(presenter.getOrderDetail().getOrderUuid());
    }

    @Override
    public void showRobSuccessDialog() {
        // Ignore closes the page; view only dismisses the dialog and leaves the page open.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("抢单成功！")
                .setCancelText("忽略")
                .setConfirmText("前往查看")
                .showCancelButton(true)
                .setCancelClickListener(this::closeAfterIgnore)
                .setConfirmClickListener(ExclusiveOrderDetailFragment::viewGrabbedOrder)
                .show();
    }

    private void closeAfterIgnore(SweetAlertDialog sAlertDialog) {
        // After a grab, ignoring the success message ends the host activity.
        sAlertDialog.dismiss();
        // 关闭页面
        closePage();
    }

    /**
     * The page stays: after a grab the presenter reloads it with the driver's order.
     */
    private static void viewGrabbedOrder(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    /**
     * The presenter reports a successful grab under this name: it shows the grab-success dialog.
     */
    @Override
    public void showRobSuccess() {
        // Both success callbacks of the contract lead to the same dialog.
        showRobSuccessDialog();
    }

    @Override
    public void showRobFailure() {
        // There is no retry: confirming the failure closes the page.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("抢单失败！")
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(this::closeAfterGrabFailure)
                .show();
    }

    private void closeAfterGrabFailure(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        closePage();// 关闭页面
    }

    @Override
    public void showLoadFailure(RequestError error) {
        // Not cancelable; the confirm button decides between leaving and re-querying based on the
        // error's return code.
        SweetAlertDialog sAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(error.getMsg())
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(dialog -> handleRequestError(error, dialog));
        sAlertDialog.setCancelable(false);
        sAlertDialog.show();
    }

    private void handleRequestError(RequestError error, SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
        // Return code 7003 ends the host activity; every other code re-queries the route status of
        // the presenter's order.
        if (error.getReturnCode() == 7003) {
            getActivity().finish();
        } else {
            this.presenter.queryRouteStatus(this.presenter.getOrderDetail().getOrderUuid());
        }
    }

    @Override
    public void showAirPlanOrder(AirPlanOrderVo airPlanOrder) {
        // Confirming the flight information boards the stored passenger, using the same presenter
        // call as the plain boarding dialog; nothing happens when no passenger is selected.
        AirPlanOrderInfoDialog airPlanOrderInfoDialog = new AirPlanOrderInfoDialog(getContext(), airPlanOrder, new AirPlanOrderInfoDialog.OnClickListener() {
            @Override
            public void onConfirm(AirPlanOrderVo airPlanOrderVo) {
                if (isFastClick()) return;
                if (selectedPass == null) return;
                presenter.confirmBoarding(selectedPass);
            }
        });
        airPlanOrderInfoDialog.show();
    }

    @Override
    public void showErrorMessage(RequestError error, String msg) {
        // The caller's message is the title and the request error's message is the body;
        // confirming only dismisses.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(msg)
                .setContentText(error.getMsg())
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(ExclusiveOrderDetailFragment::dismissNotice)
                .show();
    }

    private static void dismissNotice(SweetAlertDialog sAlertDialog) {
        sAlertDialog.dismiss();
    }

    /**
     * 显示扫一扫界面
     */
    @Override
    public void openScanner() {
        // Without camera permission the method requests it with code 100 and returns at once, so
        // the scanner is not opened by this call even if the permission is then granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        // The scanner is given the config, the selected passenger, the order and the trip mileage
        // as extras; the passenger and order extras are skipped when null.
        Intent intent = new Intent(getActivity(), CaptureScanCodeActivity.class);
        // 扫码界面配置
        ZxingConfig config = new ZxingConfig();
        // The scanner's display options are set through this library config.
        config.c(true);
        config.d(true);
        config.b(true);
        config.c(R.color.scan_border);
        config.a(R.color.common_white);
        config.b(R.color.scan_border);
        config.a(false);
        config.g(false);
        config.f(false);
        intent.putExtra("zxingConfig", config);
        if (selectedPass != null) {
            // 本人当前选中的乘客信息
            intent.putExtra("YNT_PASS_INFO", selectedPass);
        }
        if (presenter.getOrderDetail() != null) {
            intent.putExtra("YNT_ORDER_DETAIL_ENTITY", presenter.getOrderDetail());
        }
        intent.putExtra("YNT_TRIP_DISTANCE", presenter.getTotalMileage());
        // Started from the host activity with request code 1028, so the activity result goes to
        // the activity, not this fragment; this class acts on scans only through onScanCodeEvent.
        getActivity().startActivityForResult(intent, 1028);
    }

    /**
     * closePage finishes the host activity. Every "close page" path in this class goes through
     * it.
     */
    @Override
    public void closePage() {
        // Needs an attached activity: getActivity() returns null once the fragment is detached.
        getActivity().finish();
    }

    @Override
    public void finishPage() {
        // Uses the presenter's order, so a back press before the first load simply closes the
        // page.
        YntOrderDetailEntity order = presenter.getOrderDetail(); // 订单
        if (order == null) {
            closePage();
        } else {
            // Same range as the back-arrow check in showOrder: while the trip has started and is
            // not yet at SUB_STATUS_NO_PAY the back key is ignored; outside it the page closes.
            if (order.getSubStatus() > YntOrderStatus.SUB_STATUS_NO_START && order.getSubStatus() < YntOrderStatus.SUB_STATUS_NO_PAY) {
                // 行程已开始或未完成前不允许使用返回键
            } else {
                closePage();
            }
        }
    }

    @Override
    public void showFare(YntOrderDetailFareEntity orderFare) {
    }
}

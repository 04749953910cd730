/*
 * Drives the ongoing exclusive-order screen. It holds the order id and order item given at start,
 * relays route estimates from map events to the view, and answers queries for the phone number,
 * location and mode flags. start registers it on the default EventBus, and stop unregisters it and
 * posts the order-finished events, so the two calls must be paired.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.socket.SocketEvent;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExclusiveOrderOngoingPresenter extends BasePresenter implements
    ExclusiveOrderOngoingContract.Presenter {
  String orderId;
  YntOrderDetailOrderItemEntity orderItem;
  ExclusiveOrderOngoingContract.View view;
  OrderRepository orderRepository;
  UserRepository userRepository;
  AnalyzeRepository analyzeRepository;
  DutyRepository dutyRepository;

  /**
   * Last remaining path distance from a navigation update; null when the estimate has been
   * cleared.
   */
  private Integer retainDistance;

  @Inject
  public ExclusiveOrderOngoingPresenter(ExclusiveOrderOngoingContract.View view,
      OrderRepository orderRepository,
      UserRepository userRepository, AnalyzeRepository analyzeRepository,
      DutyRepository dutyRepository) {
    this.view = view;
    this.orderRepository = orderRepository;
    this.userRepository = userRepository;
    this.analyzeRepository = analyzeRepository;
    this.dutyRepository = dutyRepository;
  }

  public void start(String orderId, YntOrderDetailOrderItemEntity entity) {
    this.orderId = orderId;
    this.orderItem = entity;
    // EventBus throws if the same object registers twice, so start must not be called again
    // without a stop in between.
    EventBus.getDefault().register(this);
  }

  public void stop() {
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().post(new SocketEvent(103));
    EventBus.getDefault().post(new OrderEvent(6, false));
    dutyRepository.orderOngoingDestroy();
    dutyRepository.setHasOrder(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMapEvent(MapEvent event) {
    // Runs on the main thread, so the view can be updated directly from here.
    switch (event.type) {
      case 201:
        // clear the route estimate
        retainDistance = null;
        view.showRouteEstimate(retainDistance, null);
        break;
      case 202:
        // navigation info update
        if (event.obj == null) {
          // A 202 event without a payload is ignored, leaving the last shown estimate unchanged.
          return;
        }

        NaviInfo naviInfo = (NaviInfo) event.obj;
        retainDistance = naviInfo.getPathRetainDistance();
        view.showRouteEstimate(retainDistance, naviInfo.getPathRetainTime());
        break;
      default:
        break;
    }
  }

  @Override
  public String getOrderUuid() {
    return orderId;
  }

  @Override
  public YntOrderDetailOrderItemEntity getOrder() {
    return orderItem;
  }

  @Override
  public String getPhone() {
    // Returns an empty string rather than null in every failure case, so callers can test with
    // isEmpty; only the first passenger in the list is considered.
    if (orderItem == null || orderItem.getYntPassListBeans() == null
        || orderItem.getYntPassListBeans().size() <= 0) {
      // 排除异常
      return "";
    }

    YntOrderDetailPassEntity entity = orderItem.getYntPassListBeans().get(0);

    //是否已超时
    if (entity.getOverTime() == 1) {
      return "";
    }

    if (!TextUtils.isEmpty(entity.getActualPassMob())) {
      return entity.getActualPassMob();
    } else {
      return "";
    }
  }

  @Override
  public LatLng getCurrentLocation() {
    return userRepository.getLatLng();
  }

  @Override
  public boolean isReportMode() {
    return userRepository.getDebugEmulator();
  }

  @Override
  public boolean isPrivacyCall() {
    return false;
  }
}

/*
 * Drives the detail page of one exclusive order: it loads the order from OrderRepository, sends
 * the driver's actions on it (grab, pickup arrival, boarding, trip start, arrival, drop-off, fare
 * confirmation, QR check) and, while the order is in progress, tracks the driver's position to
 * measure mileage. Loads, reloads and each action except the QR check pass the returned detail
 * through recordOrder before the view draws it, so the statuses held in orderDetail decide whether
 * tracking runs. Tracking builds an AMap location client whose fixes pass through handleLocation
 * into the line calculator; each accepted fix saves an UploadOrderEntity row locally and posts it
 * as a socket event. Each mileage value sent or saved is the sum of three fields: the stored total
 * read once at start, the straight-line gap since the server's last point, and the distance
 * measured on this page. destroyOrder undoes the tracking that startTracking sets up.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.AnalyzeNavi;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.order.ongoing.calculate.ICalculate;
import anda.travel.driver.module.order.ongoing.calculate.LineCalculateImpl;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.util.TimeUtils;
import anda.travel.network.RequestError;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class ExclusiveOrderDetailPresenter extends BasePresenter
        implements ExclusiveOrderDetailContract.Presenter, AMapLocationListener {
    /**
     * Search radius in meters passed to every reverse-geocode query built here, so 3000 looks for
     * an address within 3 km of the driver's point.
     */
    public static final int LOCATION_RADIUS_METERS = 3000;

    ExclusiveOrderDetailContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;
    AnalyzeRepository analyzeRepository;
    DutyRepository dutyRepository;
    /**
     * Latest detail from the server. It is null until the first load succeeds; confirmBoarding
     * checks for that, while startTracking and dropOffPassenger assume it is set.
     */
    private YntOrderDetailEntity orderDetail;
    /**
     * Created lazily by initLocationClient and released and set to null by destroyOrder.
     */
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;
    String orderUuid;
    ICalculate calculator;
    /**
     * Distance measured by the calculator on this page, divided by 1000 so it is on the same scale
     * as localMileage and middleLineMileage; updated on every accepted fix.
     */
    double currentTotalMileage = 0;
    double localMileage = 0; //本地存储的总里程（本地数据）
    double middleLineMileage = 0;//中途掉线里程
    /**
     * Server's last recorded point, set only by loadLocalMileage and only when both of its
     * coordinates are non-zero.
     */
    LatLng lastLatLng;
    /**
     * Most recent locally saved upload row for this order, or null when none exists.
     */
    private UploadOrderEntity uploadOrder;
    private AMapLocationClientOption locationOption = null;
    boolean destroyed;
    int mileType;

    @Inject
    public ExclusiveOrderDetailPresenter(ExclusiveOrderDetailContract.View view,
                                         OrderRepository orderRepository,
                                         UserRepository userRepository,
                                         AnalyzeRepository analyzeRepository,
                                         DutyRepository dutyRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.analyzeRepository = analyzeRepository;
        this.dutyRepository = dutyRepository;
        mileType = this.userRepository.getMileType();
    }

    @Override
    public void exitPage() {

    }

    @Override
    public LatLng getCurrentLocation() {
        // Returns the position stored in UserRepository, not a fix from this presenter's own
        // location client.
        return userRepository.getLatLng();
    }

    @Override
    public void loadOrderDetail(String orderUuid) {
        // The loading view is shown on subscribe and hidden after termination. On success the
        // detail goes through recordOrder before showOrder, so tracking state is settled before
        // the page is drawn.
        subscriptions.add(orderRepository.reqYntOrderDetail(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onOrderDetailLoaded, this::onLoadError));
    }

    private void showLoading() {
        view.showLoadingView(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onOrderDetailLoaded(YntOrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
        recordOrder(orderDetail);
        view.showOrder(orderDetail);
    }

    private void onLoadError(Throwable e) {
        // Hidden here as well because doAfterTerminate runs only after this handler returns;
        // without it the loading view would still be up while the error is shown.
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void queryRouteStatus(String orderUuid) {
        // Same request and handling as loadOrderDetail; it serves as the refresh after each
        // successful action, so every action's new status reaches recordOrder and startTracking.
        subscriptions.add(orderRepository.reqYntOrderDetail(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showReloading)
                .doAfterTerminate(this::hideReloading)
                .subscribe(this::onReloaded, this::onReloadError));
    }

    private void showReloading() {
        view.showLoadingView(true);
    }

    private void hideReloading() {
        view.hideLoadingView();
    }

    private void onReloaded(YntOrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
        recordOrder(orderDetail);
        view.showOrder(orderDetail);
    }

    private void onReloadError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public YntOrderDetailEntity getOrderDetail() {
        return orderDetail;
    }

    //点击《确认上车》
    @Override
    public void confirmBoarding(YntOrderDetailPassEntity pass) {

        // Nothing is sent before a detail has loaded or without a passenger entry.
        if (orderDetail == null || pass == null) {
            return;
        }

        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderDetail.getOrderUuid());
        map.put("subOrderUuid", pass.getSubOrderUuid());
        // Position and address come from UserRepository's stored location, not from the live fix
        // held by this presenter.
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        map.put("passArrivePoi", "1");
        //  运行里程=本地存储的总里程+ 中途掉线的里程+ 当前页面的总里程
        map.put("mileage", localMileage + middleLineMileage + currentTotalMileage);
        log("星途尊享订单：确认上车：" + map.get("mileage"));
        //如果去到geo里面获取不到地址,
        if (TextUtils.isEmpty(location.address)) {
            // Runs only when the stored location has no address. The reverse-geocode reply arrives
            // asynchronously, so submitBoard is called from the listener; the map is final so the
            // listener can still add startPlace to it.
            GeocodeSearch geocodeSearch = new GeocodeSearch(view.getContext());
            LatLonPoint point = new LatLonPoint(location.lat, location.lng);
            RegeocodeQuery query = new RegeocodeQuery(point, LOCATION_RADIUS_METERS, "autonavi");
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // On a failed search only a toast is shown and nothing is submitted, so the
                    // driver must tap again.
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                        view.toast("解析地址失败，请稍后重试");
                        return;
                    }
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    String startPlace = address.getFormatAddress();
                    if (startPlace != null) {
                        // Removes the first match of the province and then of the city from the
                        // formatted address, keeping only the local part; replaceFirst treats both
                        // as regular expressions. If the formatted address is null the request
                        // still goes out, just without startPlace.
                        startPlace = startPlace.replaceFirst(address.getProvince(), "");
                        startPlace = startPlace.replaceFirst(address.getCity(), "");
                        map.put("startPlace", startPlace);
                    }
                    submitBoard(map);
                }
            });
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            // A cached address is sent as is, with no geocoding round trip.
            map.put("startPlace", location.address);
            submitBoard(map);
        }
    }

    private void submitBoard(HashMap<String, Object> map) {
        // On success the returned detail's UUID triggers a reload; a null response leaves the page
        // unchanged apart from hiding the loading view.
        subscriptions.add(orderRepository.getOnConfirm(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showBoardLoading)
                .doAfterTerminate(this::hideBoardLoading)
                .subscribe(this::onBoardSuccess, this::onBoardError));
    }

    private void showBoardLoading() {
        view.showLoadingView(true);
    }

    private void hideBoardLoading() {
        view.hideLoadingView();
    }

    private void onBoardSuccess(YntOrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
    }

    private void onBoardError(Throwable e) {
        view.hideLoadingView();
        if (e instanceof RequestError) {
            RequestError error = (RequestError) e;
            // Return codes 7001 and 7002 are handed to view.showError with the full error; any
            // other failure, including other RequestErrors, gets the generic network message.
            if (error.getReturnCode() == 7001 || error.getReturnCode() == 7002) {
                view.showError(error);
                return;
            }
        }
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    //点击抢单
    @Override
    public void robOrder(YntOrderDetailEntity orderDetail) {
        // Uses the passed detail rather than the orderDetail field, so it can grab an order before
        // this page has recorded one. robOrderMoney is sent only when non-empty.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderDetail.getOrderUuid());
        if (!TextUtils.isEmpty(orderDetail.getRobOrderMoney())) {
            map.put("robOrderMoney", orderDetail.getRobOrderMoney());
        }
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        subscriptions.add(orderRepository.orderRobMoney(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showRobLoading)
                .doAfterTerminate(this::hideRobLoading)
                .subscribe(this::onRobSuccess, this::onRobError));
    }

    private void showRobLoading() {
        view.showLoadingView(true);
    }

    private void hideRobLoading() {
        view.hideLoadingView();
    }

    private void onRobSuccess(YntOrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
        // Called right after the reload is requested, whether or not the response carried a
        // detail.
        view.showRobSuccess();
    }

    private void onRobError(Throwable e) {
        view.hideLoadingView();
        if (e instanceof RequestError) {
            final RequestError error = (RequestError) e;
            // Return code 1001 shows the grab-failure dialog instead of the network error.
            if (error.getReturnCode() == 1001) {
                view.showRobFailure();
                return;
            }
        }
        showNetworkError(e, R.string.network_error, view, userRepository);

    }

    @Override
    public void startTrip(YntOrderDetailEntity orderDetail) {
        // Sends the current total mileage with the start request; tracking begins only in
        // onStartSuccess, once the server accepts it.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderDetail.getOrderUuid());
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        // For example a stored 12.5 plus a gap of 0.8 plus 3.2 measured here sends 16.5.
        map.put("mileage", localMileage + middleLineMileage + currentTotalMileage);
        log("星途尊享订单：开始行程：" + map.get("mileage"));
        subscriptions.add(orderRepository.reqOrderStart(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showStartLoading)
                .doAfterTerminate(this::hideStartLoading)
                .subscribe(this::onStartSuccess, this::onStartError));
    }

    private void showStartLoading() {
        view.showLoadingView(true);
    }

    private void hideStartLoading() {
        view.hideLoadingView();
    }

    /**
     * startTracking runs before the refresh because starting the trip is what puts the order into
     * the tracking window.
     */
    private void onStartSuccess(YntOrderDetailEntity orderDetail) {
        startTracking();
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
    }

    private void onStartError(Throwable e) {
        view.hideLoadingView();
        if (e instanceof RequestError) {
            // Any RequestError goes to showLoadFailure with its details, whatever its return code;
            // other throwables get the generic network message.
            view.showLoadFailure((RequestError) e);
        } else {
            showNetworkError(e, R.string.network_error, view, userRepository);
        }
    }

    @Override
    public void arriveDestination(YntOrderDetailEntity orderDetail) {
        // Same shape as confirmBoarding, but the geocoded address goes under endPlace, no
        // sub-order is named and the request goes to sendArrive.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderDetail.getOrderUuid());
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        map.put("passArrivePoi", "1");
        map.put("mileage", localMileage + middleLineMileage + currentTotalMileage);
        log("星途尊享订单：送机确认到达：" + map.get("mileage"));
        if (TextUtils.isEmpty(location.address)) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(view.getContext());
            LatLonPoint point = new LatLonPoint(location.lat, location.lng);
            RegeocodeQuery query = new RegeocodeQuery(point, LOCATION_RADIUS_METERS, "autonavi");
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // A failed search only shows a toast; the arrival is not sent.
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                        view.toast("解析地址失败，请稍后重试");
                        return;
                    }
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    String endPlace = address.getFormatAddress();
                    if (endPlace != null) {
                        endPlace = endPlace.replaceFirst(address.getProvince(), "");
                        endPlace = endPlace.replaceFirst(address.getCity(), "");
                        map.put("endPlace", endPlace);
                    }
                    // Reached only after a successful search, with endPlace included when the
                    // formatted address was not null.
                    submitArrive(map);

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            map.put("endPlace", location.address);
            submitArrive(map);
        }

    }

    private void submitArrive(HashMap<String, Object> map) {
        // On success the order is reloaded by the UUID in the response, which moves the page to
        // its next status.
        subscriptions.add(orderRepository.sendArrive(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showArriveLoading)
                .doAfterTerminate(this::hideArriveLoading)
                .subscribe(this::onArriveSuccess, this::onArriveError));
    }

    private void showArriveLoading() {
        view.showLoadingView(true);
    }

    private void hideArriveLoading() {
        view.hideLoadingView();
    }

    private void onArriveSuccess(YntOrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
    }

    private void onArriveError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void confirmFare(YntOrderDetailEntity orderDetail) {
        // Sends only the order and the driver's position; no mileage and no address go with the
        // fare confirmation.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", orderDetail.getOrderUuid());
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        subscriptions.add(orderRepository.yntConfirmFare(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showFareLoading)
                .doAfterTerminate(this::hideFareLoading)
                .subscribe(this::onFareSuccess, this::onFareError));
    }

    private void showFareLoading() {
        view.showLoadingView(true);
    }

    private void hideFareLoading() {
        view.hideLoadingView();
    }

    private void onFareSuccess(YntOrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
    }

    private void onFareError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    //点击《确认上车》
    @Override
    public void dropOffPassenger(YntOrderDetailPassEntity pass) {
        final HashMap<String, Object> map = new HashMap<>();
        // This uses orderDetail without a null check, so it must only be called after a detail has
        // loaded. confirmBoarding has the same body but returns early when orderDetail is null.
        map.put("orderUuid", orderDetail.getOrderUuid());
        map.put("subOrderUuid", pass.getSubOrderUuid());
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        map.put("passArrivePoi", "1");
        //  运行里程=本地存储的总里程+ 中途掉线的里程+ 当前页面的总里程
        map.put("mileage", localMileage + middleLineMileage + currentTotalMileage);
        log("星途尊享订单：接机确认上车：" + map.get("mileage"));
        // Geocodes the drop-off point like arriveDestination, but submits through meetArrive with
        // the sub-order UUID included.
        if (TextUtils.isEmpty(location.address)) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(view.getContext());
            LatLonPoint point = new LatLonPoint(location.lat, location.lng);
            RegeocodeQuery query = new RegeocodeQuery(point, LOCATION_RADIUS_METERS, "autonavi");
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                        view.toast("解析地址失败，请稍后重试");
                        return;
                    }
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    String endPlace = address.getFormatAddress();
                    if (endPlace != null) {
                        endPlace = endPlace.replaceFirst(address.getProvince(), "");
                        endPlace = endPlace.replaceFirst(address.getCity(), "");
                        map.put("endPlace", endPlace);
                    }
                    submitMeetArrive(map);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            map.put("endPlace", location.address);
            submitMeetArrive(map);
        }
    }

    private void submitMeetArrive(HashMap<String, Object> map) {
        // As with the other actions, a detail in the response triggers a reload and a null one
        // does not.
        subscriptions.add(orderRepository.meetArrive(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showMeetLoading)
                .doAfterTerminate(this::hideMeetLoading)
                .subscribe(this::onMeetSuccess, this::onMeetError));
    }

    private void showMeetLoading() {
        view.showLoadingView(true);
    }

    private void hideMeetLoading() {
        view.hideLoadingView();
    }

    private void onMeetSuccess(YntOrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            queryRouteStatus(orderDetail.getOrderUuid());
        }
    }

    private void onMeetError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void verifyQrCode(String qrCode, String subOrderUuid) {
        // Checks a scanned code for one sub-order. Unlike the other actions it does not reload the
        // order; the result is converted with AirPlanOrderVo.createFrom and shown.
        subscriptions.add(orderRepository.dispatchQrCode(qrCode, subOrderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showQrLoading)
                .doAfterTerminate(this::hideQrLoading)
                .subscribe(this::onQrSuccess, this::onQrError));
    }

    private void showQrLoading() {
        view.showLoadingView(true);
    }

    private void hideQrLoading() {
        view.hideLoadingView();
    }

    private void onQrSuccess(AirPlanOrderEntity data) {
        view.showAirPlanOrder(AirPlanOrderVo.createFrom(data));
    }

    private void onQrError(Throwable e) {
        view.hideLoadingView();
        if (e instanceof RequestError) {
            RequestError error = (RequestError) e;
            // Return code 80001 is shown through showErrorMessage with its own title; any other
            // failure gets the generic network message.
            if (error.getReturnCode() == 80001) {
                view.showErrorMessage(error, "验证结果");
                return;
            }
        }
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void arrivePickup(YntOrderDetailPassEntity pass) {
        // Sends the running mileage with the pickup arrival request; no address is resolved for
        // it.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("orderUuid", pass.getSubOrderUuid());
        LocationEntity location = userRepository.getCurrentLocation();
        map.put("adcode", location.adcode);
        map.put("lng", location.lng);
        map.put("lat", location.lat);
        map.put("mileage", localMileage + middleLineMileage + currentTotalMileage);
        subscriptions.add(orderRepository.yntOrderWait(map)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showWaitLoading)
                .doAfterTerminate(this::hideWaitLoading)
                .subscribe(this::onWaitSuccess, this::onWaitError));
    }

    private void showWaitLoading() {
        view.showLoadingView(true);
    }

    private void hideWaitLoading() {
        view.hideLoadingView();
    }

    private void onWaitSuccess(YntOrderDetailEntity data) {
        if (data != null) {
            queryRouteStatus(data.getOrderUuid());
        }
    }

    private void onWaitError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    /**
     * 记录订单数据，初始化里程计算
     */
    @Override
    public void recordOrder(YntOrderDetailEntity orderDetailEntity) {
        // Runs after every load and reload, so orderUuid and orderDetail always hold the latest
        // response.
        this.orderUuid = orderDetailEntity.getOrderUuid();
        this.orderDetail = orderDetailEntity;
        destroyed = false;

        // The calculator is created once, for the first order UUID seen, and kept across reloads
        // so the measured distance keeps adding up. A different order later would still use the
        // first order's calculator. The stored totals are read with it, once: after that they
        // already hold this page's distance, which would otherwise be counted twice.
        if (calculator == null) {
            calculator = new LineCalculateImpl(analyzeRepository, orderUuid);
            loadLocalMileage();//本地已存储的总里程
        }
        // recordOrder runs after every load and every successful action, so startTracking must
        // be safe to call repeatedly. It re-posts the event and re-registers the duty state each
        // time.
        startTracking();

    }

    private void loadLocalMileage() {
        // findLast returns the most recently saved row for this order, written by
        // buildUploadOrder, so distance measured before the page was recreated is recovered here;
        // it is null when no row exists.
        uploadOrder = DataSupport.where("orderUuid = ?", orderUuid).findLast(UploadOrderEntity.class);
        if (uploadOrder != null) {
            localMileage = uploadOrder.mileage;//本地存储的 总里程
            log("星途尊享订单：本地记录里程：" + localMileage);
        }
        // Keeps the larger of the local and server totals. For example local 10.0 and server 12.0
        // gives 12.0, while local 15.0 and server 12.0 keeps 15.0.
        if (localMileage < orderDetail.getMileage()) {
            localMileage = orderDetail.getMileage();
            log("星途尊享订单：服务端记录里程：" + localMileage);
        }

        // With no last point from the server the gap is not computed and middleLineMileage stays
        // 0.
        if (orderDetail.getLastLat() != 0 && orderDetail.getLastLng() != 0) {//上一个点的经纬度
            //中途掉线的里程
            lastLatLng = new LatLng(orderDetail.getLastLat(), orderDetail.getLastLng());
            LatLng currentLatLng = new LatLng(userRepository.getCurrentLocation().lat,
                    userRepository.getCurrentLocation().lng);
            // AMapUtils returns meters, so dividing by 1000 puts the gap on the same scale as the
            // other terms; a gap of 1500 m adds 1.5.
            middleLineMileage = AMapUtils.calculateLineDistance(lastLatLng, currentLatLng) / 1000;
            log("星途尊享订单：中途掉线里程：" + middleLineMileage);
        }
    }

    /**
     * 订单进行中时开启持续定位
     */
    @Override
    public void startTracking() {
        // Reads both statuses from orderDetail, so recordOrder or a load must have set it first.
        int subStatus = orderDetail.getSubStatus();
        int mainStatus = orderDetail.getMainStatus();

        // All four bounds are exclusive: the order must be past the grab stage and before finish,
        // and the sub-status past not-started and before fare confirmation.
        if ((mainStatus < YntOrderStatus.MAIN_STATUS_FINISH)
                && (mainStatus > YntOrderStatus.MAIN_STATUS_NO_GRAB)
                && (subStatus > YntOrderStatus.SUB_STATUS_NO_START)
                && (subStatus < YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE)) {

            EventBus.getDefault().post(new OrderEvent(6, true));

            dutyRepository.orderOngoingCreate(); // 增加持续定位
            dutyRepository.setHasOrder(true);

            // The client is built whenever the outer window holds, but it is only started under
            // the stricter check below.
            initLocationClient();

            // Starting requires the main status to be exactly ON_GOING, and the isStarted check
            // keeps repeated calls from restarting a running client.
            if ((mainStatus == YntOrderStatus.MAIN_STATUS_ON_GOING)
                    && (subStatus > YntOrderStatus.SUB_STATUS_NO_START)
                    && (subStatus < YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE)
                    && (locationClient != null)
                    && (!locationClient.isStarted())) {
                locationClient.startLocation();
                log("星途尊享订单：开始定位！");
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocationClient() {
        // The option and the client are built once and reused. destroyOrder sets the client back
        // to null, so the next startTracking builds a new one.
        if (locationOption == null) {
            // High-accuracy mode with addresses, asking for a fix every 3000 ms, that is about one
            // point every 3 seconds.
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption
                    .AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setInterval(3000);
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationOption(locationOption);
            // The presenter itself is the listener, so fixes come back through onLocationChanged.
            locationClient.setLocationListener(this);
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes, zero coordinates and non-zero error codes are dropped silently, unlike
        // low-accuracy fixes, which handleLocation records for analysis.
        if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0
                && location.getErrorCode() == 0) {
            lastLocation = location;
            handleLocation(location);
        }
    }

    public void handleLocation(AMapLocation location) {
        try {
            // Fixes with an accuracy radius above 200 m are not counted toward mileage and are
            // recorded in the analysis table instead.
            if (location.getAccuracy() > 200.0f) { // 精度不符合的情况
                saveAnalyzeRecord("Accuracy----------:" + location.getAccuracy() + "location: " + location.toString());
                log("星途尊享订单，精度不符合----" + location.getAccuracy());
                return;
            }
            // Points are collected while subStatus is in (20100, 20500], which includes 20500,
            // unlike startTracking, where 20500 is excluded. Once the status leaves this range,
            // the next fix stops the client and posts SocketEvent 103.
            if (((orderDetail.getSubStatus() > YntOrderStatus.SUB_STATUS_NO_START)
                    && (orderDetail.getSubStatus() <= YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE))) {

                PointEntity pointEntity = new PointEntity();
                pointEntity.setLat(location.getLatitude());
                pointEntity.setLon(location.getLongitude());
                pointEntity.setBearing(location.getBearing());
                pointEntity.setSpeed(location.getSpeed());
                pointEntity.setLoctime(System.currentTimeMillis());
                pointEntity.setAccuracy(location.getAccuracy());
                log("星途尊享订单，定位精度：" + location.getAccuracy());

                // The point is added before uploadLocation reads the calculator's total, so that
                // total is read only after this point has been handed over.
                calculator.addPoint(pointEntity);
                uploadLocation(location);

            } else {
                // Stops only a running client, so SocketEvent 103 is posted once per stop even if
                // more fixes arrive.
                if (locationClient.isStarted()) {
                    locationClient.stopLocation();
                    EventBus.getDefault().post(new SocketEvent(103));
                    log("星途尊享订单，结束定位！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveAnalyzeRecord("星途尊享订单，dealWithLocationChanged----Exception:  " + e.getMessage());
        }

    }

    /**
     * 上传定位信息
     */
    private void uploadLocation(AMapLocation location) {
        if (calculator != null) {
            // The total is divided by 1000 to match the other two terms, e.g. 3200 becomes 3.2. If
            // no calculator exists currentTotalMileage keeps its previous value.
            double distance = calculator.getTotalDistance();
            currentTotalMileage = distance / 1000.0; //当前的总里程
            log("星途尊享订单，当前总里程：" + currentTotalMileage);
        }
        // The entity is built and saved locally before the event is posted.
        EventBus.getDefault().post(new SocketEvent(102, buildUploadOrder(location)));
    }

    /**
     * 上传实体类转换
     */
    private UploadOrderEntity buildUploadOrder(AMapLocation location) {
        UploadOrderEntity uploadOrderEntity = new UploadOrderEntity();
        // Timestamps come from the fix's own time, while PointEntity uses the system clock at
        // handling time.
        uploadOrderEntity.timeStamp = location.getTime();
        uploadOrderEntity.currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
        uploadOrderEntity.angle = location.getBearing();
        uploadOrderEntity.orderUuid = orderUuid;
        // The full running total is stored, not just this page's part, which is why
        // loadLocalMileage can later take it as the stored total.
        uploadOrderEntity.mileage = localMileage + middleLineMileage + currentTotalMileage;
        log("星途尊享订单，推送总里程：" + uploadOrderEntity.mileage + " = " + localMileage + " + " + middleLineMileage + " + " + currentTotalMileage);
        uploadOrderEntity.uploadTime = location.getTime();
        uploadOrderEntity.orderStatus = orderDetail.getSubStatus();
        uploadOrderEntity.speed = location.getSpeed();
        uploadOrderEntity.isNavigation = 2;
        // Persists the row through LitePal; the last such row per order is what loadLocalMileage
        // reads on the next start.
        uploadOrderEntity.save();
        return uploadOrderEntity;
    }

    @Override
    public double getTotalMileage() {
        // The same three-term sum used in every request and upload.
        return localMileage + middleLineMileage + currentTotalMileage; // 返回行驶总里程
    }

    @Override
    public void onStart() {
        super.onStart();
        destroyed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This undoes startTracking: it posts OrderEvent 6 with false, clears the duty state, and
     * releases the location client. Its log line goes to the analysis records instead of Logcat.
     */
    public void destroyOrder() {
        // Posts OrderEvent 6 and clears the duty state whether or not tracking was ever started.
        destroyed = true;
        EventBus.getDefault().post(new OrderEvent(6, false));
        dutyRepository.orderOngoingDestroy();
        dutyRepository.setHasOrder(false);
        if (locationClient != null) {
            // Stops the client only when it is running, then releases it in either case.
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
            locationClient = null;
        }
        saveAnalyzeRecord("星途尊享订单，onDestory----------------------------");
    }

    @Override
    public void log(String info) {
        // Every message is logged at error level.
        Logger.e(info);
    }

    @Override
    public void saveAnalyzeRecord(String info) {
        // The status column holds the main status as text, or "null" when no detail or status is
        // known; orderUuid is null if no order has been recorded yet.
        if ((orderDetail != null) && (orderDetail.getMainStatus() != null)) {
            AnalyzeNavi analyzeNavi = new AnalyzeNavi(orderUuid, "" + orderDetail.getMainStatus(), info, System.currentTimeMillis(), TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            analyzeNavi.save();
        } else {
            AnalyzeNavi analyzeNavi = new AnalyzeNavi(orderUuid, "null", info, System.currentTimeMillis(), TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            analyzeNavi.save();
        }
    }
}

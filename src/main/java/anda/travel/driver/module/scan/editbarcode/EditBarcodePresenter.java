/*
 * Presenter for manual code entry, run in two steps. submitQrCode sends the code to the order
 * repository and passes the returned order to the view for confirmation. confirmPass then posts a
 * boarding request built from the stored order and pass entities and the driver's current
 * location. Each request shows a loading view while it runs, and its subscription goes into the
 * inherited subscriptions. Known return codes get their own dialogs, and any other failure goes to
 * showNetworkError.
 */
package anda.travel.driver.module.scan.editbarcode;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * editbarcode实现
 * <p>
 */
public class EditBarcodePresenter extends BasePresenter implements EditBarcodeContract.Presenter {
    UserRepository userRepository;
    OrderRepository orderRepository;
    EditBarcodeContract.View view;
    /**
     * Comes from the launching intent and is null when the screen was opened blank.
     */
    private YntOrderDetailPassEntity passEntity;
    private YntOrderDetailEntity orderDetail;

    @Inject
    public EditBarcodePresenter(EditBarcodeContract.View view, UserRepository userRepository, OrderRepository orderRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }
    @Override
    public void setOrderDetail(YntOrderDetailEntity orderDetailEntity) {
        this.orderDetail = orderDetailEntity;
    }

    @Override
    public void setPassEntity(YntOrderDetailPassEntity entity) {
        this.passEntity = entity;
    }

    @Override
    public void submitQrCode(String qrCode) {
        // Submits the code against the stored pass entity's sub-order; a screen opened blank has
        // none and sends the code alone.
        subscriptions.add(orderRepository.dispatchQrCode(qrCode, passEntity == null ? null : passEntity.getSubOrderUuid())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showQrLoading)
                .doAfterTerminate(this::hideQrLoading)
                .subscribe(this::showOrder, this::handleQrError));
    }
    /**
     * Called on subscribe and hidden again in doAfterTerminate, so the loading view spans the
     * whole request.
     */
    private void showQrLoading() {
        view.showLoadingView(true);
    }
    private void hideQrLoading() {
        view.hideLoadingView();
    }
    private void showOrder(AirPlanOrderEntity airPlanOrderEntity) {
        // The repository entity is converted to the display object that both the dialog and
        // confirmPass use.
        view.showOrderInfo(AirPlanOrderVo.createFrom(airPlanOrderEntity));
    }
    private void handleQrError(Throwable e) {
        view.hideLoadingView();

        if (e instanceof RequestError) {
            RequestError error = (RequestError) e;
            // Return code 80001 gets a titled dialog that shows the server message; all other
            // failures, including errors that are not RequestError, go to the shared network-error
            // handling.
            if (error.getReturnCode() == 80001) {
                view.showQrError(error, "验证结果");
                return;
            }
        }

        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void confirmPass(AirPlanOrderVo airPlanOrderVo) {
        // Both the order and the pass entity are needed for the request, so a screen opened blank
        // makes this a no-op.
        if(orderDetail == null||passEntity == null){
            return;
        }
        HashMap<String,Object> param = new HashMap<>();
        param.put("orderUuid",orderDetail.getOrderUuid());
        param.put("subOrderUuid",passEntity.getSubOrderUuid());
        // The location's fields are read without a check, so the user repository must already hold
        // a current location.
        LocationEntity currentLocation = userRepository.getCurrentLocation();
        param.put("adcode",currentLocation.adcode);
        param.put("lng",currentLocation.lng);
        param.put("lat",currentLocation.lat);
        param.put("passArrivePoi","1");
        // The mileage comes from the stored order detail, and the start place from the current
        // location's address.
        param.put("mileage",orderDetail.getMileage());
        param.put("startPlace",currentLocation.address);

        subscriptions.add(orderRepository.getOnConfirm(param)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showConfirmLoading)
                .doAfterTerminate(this::hideConfirmLoading)
                .subscribe(this::onConfirmSuccess, this::handleConfirmError));
    }
    private void showConfirmLoading() {
        view.showLoadingView(true);
    }
    private void hideConfirmLoading() {
        view.hideLoadingView();
    }
    private void onConfirmSuccess(YntOrderDetailEntity orderDetailEntity) {
        // 上车成功
        view.showBoardSuccess();
    }
    private void handleConfirmError(Throwable e) {
        view.hideLoadingView();

        if (e instanceof RequestError) {
            RequestError error = (RequestError) e;
            // Return codes 7001 and 7002 show their message in a non-cancelable dialog; any other
            // error falls through to the network-error handling below.
            if (error.getReturnCode() == 7001 || error.getReturnCode() == 7002) {
                view.showRequestError(error);
                return;
            }

        }

        showNetworkError(e, R.string.network_error, view, userRepository);
    }

}

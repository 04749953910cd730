/*
 * The contract between the code-entry screen and its presenter. The view exposes the four dialogs
 * the presenter drives, and the presenter takes the order context, the typed code and the boarding
 * confirmation.
 */
package anda.travel.driver.module.scan.editbarcode;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.network.RequestError;

public interface EditBarcodeContract {

    interface View extends IBaseView<Presenter> {

        void showOrderInfo(AirPlanOrderVo airPlanOrderVo);

        void showRequestError(RequestError error);

        /**
         * The error message fills the body text, while fatalErrorTitle is shown as the dialog
         * title.
         */
        void showQrError(RequestError error, String fatalErrorTitle);

        void showBoardSuccess();
    }

    interface Presenter extends IBasePresenter {
        void setOrderDetail(YntOrderDetailEntity orderDetailEntity);
        /**
         * Either entity may be null when the screen was opened without extras.
         */
        void setPassEntity(YntOrderDetailPassEntity entity);
        void submitQrCode(String qrCode);

        /**
         * Takes the order the view showed after submitQrCode and records the boarding.
         */
        void confirmPass(AirPlanOrderVo orderVo);
    }



}

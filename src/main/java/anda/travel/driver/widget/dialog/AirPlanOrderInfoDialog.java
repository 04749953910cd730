/*
 * Shows an order's details in a styled dialog with cancel and confirm buttons. The constructor
 * inflates the layout, looks up the six text views and fills them from the order through
 * bindOrder. It then wires the buttons: both dismiss the dialog, and confirm also hands the same
 * order object to the listener.
 */
package anda.travel.driver.widget.dialog;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.util.TimeUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AirPlanOrderInfoDialog extends Dialog {

    public interface OnClickListener {

        void onConfirm(AirPlanOrderVo order);
    }

    private TextView orderIdText;
    private TextView orderNameText;
    private TextView preTimeText;
    private TextView startPlaceText;
    private TextView endPlaceText;
    private TextView driverNameText;

    /**
     * The text views must be looked up before bindOrder runs, since bindOrder writes straight into
     * them.
     */
    public AirPlanOrderInfoDialog(Context context, AirPlanOrderVo order,
                                  AirPlanOrderInfoDialog.OnClickListener listener) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_airplan_order_info);
        orderIdText = findViewById(R.id.orderId);
        orderNameText = findViewById(R.id.orderName);
        preTimeText = findViewById(R.id.preTime);
        startPlaceText = findViewById(R.id.startPlace);
        endPlaceText = findViewById(R.id.endPlace);
        driverNameText = findViewById(R.id.driverName);
        bindOrder(order);
        findViewById(R.id.dialog_cancel_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AirPlanOrderInfoDialog.this.dismiss();
                    }
                });
        findViewById(R.id.dialog_confirm_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback, so the listener runs with
                        // the dialog already closing.
                        AirPlanOrderInfoDialog.this.dismiss();
                        listener.onConfirm(order);
                    }
                });
    }

    /**
     * Only the pre-time is reformatted, through TimeUtils.formatDateTime. Every other field is set
     * exactly as the order returns it.
     */
    private void bindOrder(AirPlanOrderVo order) {
        orderIdText.setText(order.getOrderId());
        orderNameText.setText(order.getOrderName());
        preTimeText.setText(TimeUtils.formatDateTime(order.getPreTime()));
        startPlaceText.setText(order.getStartPlace());
        endPlaceText.setText(order.getEndPlace());
        driverNameText.setText(order.getDriverName());
    }
}

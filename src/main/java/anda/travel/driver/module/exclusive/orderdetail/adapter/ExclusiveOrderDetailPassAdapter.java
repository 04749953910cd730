/*
 * Shows each passenger of a stop as a row with name, count, status label and a get-on/arrival
 * button. onBind wires two actions: the call button posts YntOrderEvent code 1 on EventBus, and
 * the get-on button goes to the PassengerListener. bindStatus first maps the passenger status to a
 * label, color and button. It then lets the order sub status override the button's visibility and
 * text.
 */
package anda.travel.driver.module.exclusive.orderdetail.adapter;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.config.YntPassengerStatus;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.event.YntOrderEvent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExclusiveOrderDetailPassAdapter extends SuperAdapter<YntOrderDetailPassEntity> {

    private ExclusiveOrderDetailItemsAdapter.PassengerListener passengerListener;
    /**
     * Stored but never read here; only subStatus affects binding.
     */
    private int mainStatus;
    private int subStatus;
    private int tripType;

    public ExclusiveOrderDetailPassAdapter(Context context, int layoutResId, int mainStatus, int subStatus, int tripType, ExclusiveOrderDetailItemsAdapter.PassengerListener passengerListener) {
        super(context, new ArrayList<>(), layoutResId);
        this.passengerListener = passengerListener;
        this.mainStatus = mainStatus;
        this.subStatus = subStatus;
        this.tripType = tripType;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, YntOrderDetailPassEntity item) {
        // Name, two spaces, then the count with "人"; a count of 2 ends in "2人".
        holder.setText(R.id.tv_name_nam, item.getActualPassNam() + "  " + item.getActualPassNum() + "人");
        // Listeners are set again on each bind so a recycled row acts on its current passenger.
        holder.findViewById(R.id.iv_call_person).setOnClickListener(v -> callPassenger(item, v));
        holder.findViewById(R.id.tv_get_on).setOnClickListener(v -> onGetOn(item, v));

        bindStatus(holder, item);
    }

    private static void callPassenger(YntOrderDetailPassEntity item, View clickView) {
        EventBus.getDefault().post(new YntOrderEvent(1, item));
    }

    private void onGetOn(YntOrderDetailPassEntity item, View clickView) {
       // No null check: a null listener throws when the button is tapped.
       passengerListener.onPassengerAction(item);
    }


    private void bindStatus(SuperViewHolder holder, YntOrderDetailPassEntity item) {
        // Defaults used by the default case and any status that does not set them: empty label,
        // "上车" text, hidden button.
        String text = "";
        String getOnText = "上车";
        int textColor = R.color.accent_color;
        int btnVisibility = View.GONE;
        TextView tvStatus = holder.findViewById(R.id.tv_passStatus);
        TextView tvGetOn = holder.findViewById(R.id.tv_get_on);
        // The background and the row are reset first because recycled rows may still carry the
        // waiting background from status 0 or the hidden row of status 4.
        tvGetOn.setBackgroundResource(R.drawable.dra_accent_btn_unpress);
        holder.setVisibility(R.id.rl_pass_layout, View.VISIBLE);
        switch (item.getPassStatus()) {
            case YntPassengerStatus.PASS_STATUS_WAIT_GET_ON:
                text = "未上车";
                getOnText = "等待上车";
                textColor = R.color.accent_color;
                btnVisibility = View.VISIBLE;
                tvGetOn.setBackgroundResource(R.drawable.exclusive_pass_wait_get_on_bg);
                break;
            case YntPassengerStatus.PASS_STATUS_NO_GET_ON:
                text = "未上车";
                getOnText = "上车";
                textColor = R.color.accent_color;
                btnVisibility = View.VISIBLE;
                break;
            case YntPassengerStatus.PASS_STATUS_NORMAL:
                text = "正常";
                textColor = R.color.text_primary;
                break;
            case YntPassengerStatus.PASS_STATUS_ALONE:
                text = "落单";
                textColor = R.color.specail_red;
                break;
            case YntPassengerStatus.PASS_STATUS_CANCEL: // 取消
                text = "取消";
                textColor = R.color.text_aid_primary;
                // Cancelled passengers hide the whole row container.
                holder.setVisibility(R.id.rl_pass_layout,View.GONE);
                break;
            case YntPassengerStatus.PASS_STATUS_ARRIVAL:
                text = "正常";
                textColor = R.color.text_primary;
                break;
            default:
                textColor = R.color.text_primary;
                break;
        }

        // INVISIBLE keeps the button's space in the row, unlike the GONE default.
        if (subStatus == YntOrderStatus.SUB_STATUS_NO_START || subStatus > YntOrderStatus.SUB_STATUS_ON_GOING_NO_GET_ON) {
            btnVisibility = View.INVISIBLE;
        }

        // After the no-get-on stage, the button turns into "到达" and is shown again only for
        // passengers in the normal status.
        if(subStatus > YntOrderStatus.SUB_STATUS_ON_GOING_NO_GET_ON) {
            getOnText = "到达";
            if(item.getPassStatus() == YntPassengerStatus.PASS_STATUS_NORMAL) {
                btnVisibility = View.VISIBLE;
            }
        }

        // Runs last, so above ON_ROAD it wins over the "到达" visibility just set. A normal
        // passenger sees the arrival button only while subStatus is above NO_GET_ON and not above
        // ON_ROAD.
        if(subStatus > YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD) {
            btnVisibility = View.INVISIBLE;
        }

        tvStatus.setText(text);
        // textColor holds a resource id and is turned into a color value only here.
        tvStatus.setTextColor(getContext().getResources().getColor(textColor));
        tvGetOn.setVisibility(btnVisibility);
        tvGetOn.setText(getOnText);
    }
}

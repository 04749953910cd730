/*
 * Binds each acceptable order to a list row, showing its departure date and time, fare, route ends
 * and an optional bonus amount. Taps on the grab button go to the listener set through
 * setButtonClickListener. Rows that share a departure date with the row above hide their date
 * label, so the list reads as sections grouped by date.
 */
package anda.travel.driver.module.exclusive.orders.adapter;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.utils.DateUtil;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

public class ExclusiveOrdersAdapter extends RefreshAdapter<YntOrderCanAcceptEntity> {

    /**
     * Must be set before any grab button is tapped, because the click handler calls it directly.
     */
    private ButtonClickListener listener;

    public ExclusiveOrdersAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition,
                  YntOrderCanAcceptEntity entity) {
        String date = DateUtil.formatDate(new Date(entity.getDepartTime()), "MM月dd日");
        String time = DateUtil.formatDate(new Date(entity.getDepartTime()), "HH:mm");

        // The date label shows on the first row, and on later rows only when the formatted
        // month-day differs from the previous item's. For departures at 08:00 and 15:00 on the
        // same day, the second row hides it. Visibility is set in both branches, so a recycled row
        // never keeps a stale state.
        if (layoutPosition == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            YntOrderCanAcceptEntity lastEntity = data.get(layoutPosition - 1);
            String lastDate = DateUtil.formatDate(new Date(lastEntity.getDepartTime()), "MM月dd日");
            holder.setVisibility(R.id.tv_date, date.equals(lastDate) ? View.GONE : View.VISIBLE);
        }
        // A null or empty bonus amount clears the text; otherwise the amount gets a leading plus
        // sign, so "5" becomes "+ 5".
        holder.setText(R.id.tv_date, date)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_order_fee, entity.getDrvTotalFare())
                .setText(R.id.tv_start, entity.getOriginAddress())
                .setText(R.id.tv_end, entity.getDestAddress())
                .setText(R.id.tv_robOrderMoney, TextUtils.isEmpty(entity.getRobOrderMoney()) ? "" : "+ " + entity.getRobOrderMoney());

        holder.setOnClickListener(R.id.btn_grab_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGrabClick(entity);
            }
        });

        updateMoreIcons(entity, holder);
    }

    /**
     * Shows the more marker beside one end only when the order has more than one address: beside
     * the end when transferType is 1, and beside the start for any other value. The other marker
     * is always hidden.
     */
    private void updateMoreIcons(YntOrderCanAcceptEntity entity, SuperViewHolder holder) {

        int transferType = entity.getTransferType();

        int more = entity.getAddressCount() > 1 ? View.VISIBLE : View.GONE;
        if (transferType == 1) {
            holder.setVisibility(R.id.tv_start_more, View.GONE);
            holder.setVisibility(R.id.tv_end_more, more);
        } else {
            holder.setVisibility(R.id.tv_start_more, more);
            holder.setVisibility(R.id.tv_end_more, View.GONE);
        }
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener {
        void onGrabClick(YntOrderCanAcceptEntity order);
    }
}

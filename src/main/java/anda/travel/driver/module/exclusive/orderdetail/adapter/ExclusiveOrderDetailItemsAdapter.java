/*
 * Shows the stops of an order detail as list rows. The constructor's canReceipt flag picks both
 * the row layout and which branch onBind takes. In the canReceipt branch, a row draws a timeline
 * connector and the stop's total passenger count. In the other branch, a row shows a navigation
 * icon that depends on the order sub status, and it nests an ExclusiveOrderDetailPassAdapter
 * listing that stop's passengers. Icon clicks go to ExclusiveListener. Get-on actions from the
 * nested list are posted on EventBus as YntOrderEvent code 2.
 */
package anda.travel.driver.module.exclusive.orderdetail.adapter;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.event.YntOrderEvent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExclusiveOrderDetailItemsAdapter extends SuperAdapter<YntOrderDetailOrderItemEntity> {

    /**
     * Fixed at construction, because it also chose the layout: flipping it later would make onBind
     * look up ids the inflated layout may lack.
     */
    private boolean canReceipt;
    /**
     * Only subStatus is read here; mainStatus and tripType are just handed on to each nested
     * passenger adapter.
     */
    private int mainStatus;
    private int subStatus;
    private int tripType;

    /**
     * Receives the stop whose navigation icon was tapped; it is called without a null check.
     */
    private ExclusiveOrderDetailItemsAdapter.ExclusiveListener listener;

    public interface ExclusiveListener {

        void onOrderItemClick(YntOrderDetailOrderItemEntity entity);
    }

    public ExclusiveOrderDetailItemsAdapter(Context context, boolean canReceipt, int mainStatus, int subStatus, int tripType,
                                            ExclusiveListener listener) {
        // Each layout must hold the view ids its onBind branch uses, such as line_top and
        // tv_pass_num for the receipt layout, or iv_nav_location and rv_persons for the other.
        super(context, new ArrayList<>(), canReceipt ? R.layout.exclusive_order_detail_point_can_receipt_item :
                R.layout.exclusive_order_detail_points_item);
        this.listener = listener;
        this.canReceipt = canReceipt;
        this.mainStatus = mainStatus;
        this.subStatus = subStatus;
        this.tripType = tripType;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, YntOrderDetailOrderItemEntity item) {
        Drawable drawable;
        // Address type "1" gets the start marker and any other value gets the end marker; a null
        // address type throws here.
        if (item.getAddressType().equals("1")) {
            drawable = getContext().getResources().getDrawable(R.drawable.dra_exclusive_order_start);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.dra_exclusive_order_end);
        }
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        // The drawable is given explicit bounds equal to its minimum size before it is handed to
        // the holder.
        drawable.setBounds(0, 0, w, h);
        holder.setImageDrawable(R.id.dra_title_pic, drawable);
        holder.setText(R.id.tv_location_title, item.getAddress());
        holder.setText(R.id.tv_location_address, item.getAddressDetail());
        if (canReceipt) {
            // Hides the connector above the first stop and below the last. With one stop only the
            // top line is hidden, because the else-if is skipped when position 0 is also the last.
            // Both are shown first, as a reused row may have hidden one.
            holder.setVisibility(R.id.line_top, View.VISIBLE);
            holder.setVisibility(R.id.line_bottom, View.VISIBLE);
            if (layoutPosition == 0) {
                holder.setVisibility(R.id.line_top, View.INVISIBLE);
            } else if (layoutPosition == data.size() - 1) {
                holder.setVisibility(R.id.line_bottom, View.INVISIBLE);
            }
            // Null or empty passenger lists show no count, as the layout has none. Example:
            // passengers with 2 and 3 give "5人".
            if (item.getYntPassListBeans() != null && item.getYntPassListBeans().size() > 0) {
                int passengerCount = 0;
                for (YntOrderDetailPassEntity entity : item.getYntPassListBeans()) {
                    passengerCount += entity.getActualPassNum();
                }
                holder.setText(R.id.tv_pass_num, passengerCount + "人");
            } else {
                holder.setText(R.id.tv_pass_num, "");
            }
        } else {
            // While picking up, the icon shows only on start stops ("1"); while on the road or
            // awaiting fee confirmation, it shows only on stops of type "2".
            if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_PICK_UP || subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_GET_ON) {
                holder.setVisibility(R.id.iv_nav_location, item.getAddressType().equals("1") ? View.VISIBLE : View.GONE);
            } else if (subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD || subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE) {
                holder.setVisibility(R.id.iv_nav_location, item.getAddressType().equals("2") ? View.VISIBLE : View.GONE);
            } else {
                holder.setVisibility(R.id.iv_nav_location, View.GONE);
            }
            // This check runs after the chain above, so any sub status numerically above ON_ROAD
            // hides the icon even if a branch above showed it.
            if (subStatus > YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD) {
                holder.setVisibility(R.id.iv_nav_location, View.GONE);
            }

            // Rebound on every bind so the lambda captures this row's item rather than the stop a
            // recycled row showed before.
            holder.setOnClickListener(R.id.iv_nav_location, v -> navigate(item, v));

            if (item.getYntPassListBeans() != null && item.getYntPassListBeans().size() > 0) {
                // A new layout manager and adapter are built on each bind; nested scrolling is off
                // so the inner list does not scroll apart from the outer one.
                RecyclerView rvPersons = holder.findViewById(R.id.rv_persons);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvPersons.setLayoutManager(layoutManager);
                rvPersons.setNestedScrollingEnabled(false);
                final ExclusiveOrderDetailPassAdapter adapter = new ExclusiveOrderDetailPassAdapter(getContext(), R.layout.exclusive_order_detail_points_persons_item, mainStatus, subStatus, tripType, new PassengerListener() {
                    @Override
                    public void onPassengerAction(YntOrderDetailPassEntity entity) {
                        // Code 2 marks a get-on action; the passenger adapter posts code 1 for
                        // calls.
                        EventBus.getDefault().post(new YntOrderEvent(2, entity));
                    }
                });
                rvPersons.setAdapter(adapter);
                adapter.setAll(item.getYntPassListBeans());
            } else {
                // a reused row drops the passengers of the stop it showed before
                ((RecyclerView) holder.findViewById(R.id.rv_persons)).setAdapter(null);
            }
        }
    }

    /**
     * The clicked view is ignored; only the stop is passed on.
     */
    private void navigate(YntOrderDetailOrderItemEntity item, View clickView) {
        listener.onOrderItemClick(item);
    }


    /**
     * Implemented inline in onBind and invoked by ExclusiveOrderDetailPassAdapter when a
     * passenger's get-on button is tapped.
     */
    public interface PassengerListener {

        void onPassengerAction(YntOrderDetailPassEntity item);
    }
}

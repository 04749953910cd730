/*
 * Binds order summaries into the rows of a refreshable list, showing day, time, start and end
 * addresses and a status label. onBind formats the departure time twice, once as a day and once as
 * a clock time. It shows the day header only when the day differs from the row above, looked up in
 * the inherited data list. It then passes the row to updateStatus, which turns the main and sub
 * status into a label and a selected flag. The adapter starts with an empty list, so rows exist
 * only once data is added to it.
 */
package anda.travel.driver.module.order.list;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.utils.DateUtil;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RefreshAdapter<OrderSummaryVO> {

    public OrderListAdapter(Context context, int itemViewResId) {
        super(context, new ArrayList<OrderSummaryVO>(), itemViewResId);
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int position, final OrderSummaryVO orderSummaryVO) {
        String dateFormatStr = "MM月dd日";
        String timeFormatStr = "HH:mm";
        // Both strings come from the same departure timestamp, so the day header and the clock
        // time of a row always agree.
        String strDate = DateUtil.formatDate(new Date(orderSummaryVO.getDepartTime()), dateFormatStr);
        String startTime = DateUtil.formatDate(new Date(orderSummaryVO.getDepartTime()), timeFormatStr);

        //如果是第一条,设置日期可见
        if (position == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            //如果不是第一条,比较当前行日期与上一条日期,决定是否隐藏日期
            OrderSummaryVO prevOrderSummaryVO = data.get(position - 1);
            String prevDate = DateUtil.formatDate(new Date(prevOrderSummaryVO.getDepartTime()), dateFormatStr);
            holder.setVisibility(R.id.tv_date, strDate.equals(prevDate) ? View.GONE : View.VISIBLE);
        }

        holder.setText(R.id.tv_date, strDate)
                .setText(R.id.tv_time, startTime)
                .setText(R.id.tv_start, orderSummaryVO.getOriginAddress())
                .setText(R.id.tv_end, orderSummaryVO.getDestAddress());
        // The type label is hidden on every row, whatever the order holds.
        holder.getView(R.id.tv_type).setVisibility(View.GONE);
        updateStatus(holder, orderSummaryVO);
    }

    /**
     * Sets the status text and its selected state, which marks orders still unfinished. Without
     * both the main and sub status the status is left empty.
     */
    private void updateStatus(final SuperViewHolder holder, final OrderSummaryVO orderSummaryVO) {

        if (orderSummaryVO.mainStatus == null || orderSummaryVO.subStatus == null) {
            holder.setText(R.id.tv_status, "");
            holder.getView(R.id.tv_status).setSelected(false);
            return;
        }

        String status = "";
        // The default is unfinished. Only branches that reach a closed, paid or unknown state
        // clear it, so a new status case stays highlighted unless it sets false.
        boolean orderUnfinished = true;

        switch (orderSummaryVO.mainStatus) {
            //待支付
            case YntOrderStatus.MAIN_STATUS_FEE_CONFIRM:
                status = orderSummaryVO.getStrFare() + "  未支付";
                break;
            //已支付
            case YntOrderStatus.MAIN_STATUS_FINISH:
                status = orderSummaryVO.getStrFare() + "  已支付";
                orderUnfinished = false;
                break;
            //已关闭,已取消
            case YntOrderStatus.MAIN_STATUS_CANCEL:
                // A cancelled order whose payStatus is 200 still shows its fare as unpaid and
                // stays selected, like an order waiting for payment.
                if (orderSummaryVO.payStatus != null && orderSummaryVO.payStatus.intValue() == 200) {
                    status = orderSummaryVO.getStrFare() + "  未支付";
                } else {
                    // Sub status 90301 gives the closed label and any other sub status the
                    // cancelled label. Both end the order.
                    if (orderSummaryVO.subStatus.intValue() == 90301) {
                        status = "已关闭";
                    } else {
                        status = "已取消";
                    }
                    orderUnfinished = false;
                }
                break;
            //其他主状态按子状态区分
            default:
                // Any other main status is read through the sub status: not started, one of three
                // ongoing states, or awaiting fee confirmation, which shows the fare as unpaid.
                // Any remaining sub status gives a blank, unselected label.
                if (orderSummaryVO.subStatus == YntOrderStatus.SUB_STATUS_NO_START) {
                    status = "未开始";
                } else if (orderSummaryVO.subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_PICK_UP || orderSummaryVO.subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_GET_ON || orderSummaryVO.subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_ON_ROAD) {
                    status = "进行中";
                } else if (orderSummaryVO.subStatus == YntOrderStatus.SUB_STATUS_ON_GOING_NO_CONFIRM_FEE) {
                    status = orderSummaryVO.getStrFare() + "  未支付";
                } else {
                    status = "";
                    orderUnfinished = false;
                }
                break;
        }
        // Text and selection are written once after the switch, so every branch, including the
        // blank one, resets a recycled row.
        TextView textView = holder.getView(R.id.tv_status);
        textView.setText(status);
        textView.setSelected(orderUnfinished);
    }
}

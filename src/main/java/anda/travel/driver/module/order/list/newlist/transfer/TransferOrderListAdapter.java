/*
 * Binds driver task entities into list rows, putting unfinished tasks ahead of history tasks in
 * one flat list and showing a category header only where the category changes. setData rebuilds
 * the shown list from the two source lists, and appendData grows those lists before rebuilding
 * through setData, so both keep the same ordering. Each row shows departure time, serial number
 * and a status label picked from the main status code.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.config.YntOrderStatus;
import anda.travel.driver.data.entity.YntOrderEntity;
import anda.travel.utils.DateUtil;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务列表项
 */

public class TransferOrderListAdapter extends RefreshAdapter<YntOrderEntity> {
    /**
     * Main status codes compared against getMainStatus in showStatus; any other nonzero code falls
     * through the switch and leaves the label empty and unselected.
     */
    public static final int statusNotStarted = 20; // 未开始
    public static final int statusUnpaid = 30;     // 未支付
    public static final int statusCompleted = 40;    // 已完成
    public static final int statusCanceled = 90;     // 已取消

    /**
     * Hold the last lists given to setData; appendData adds to these and rebuilds, so they must
     * stay in step with the shown data.
     */
    private List<YntOrderEntity> unfinishOrderList = new ArrayList<>();
    private List<YntOrderEntity> historyOrderList = new ArrayList<>();

    public TransferOrderListAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<>(), layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPos, YntOrderEntity item) {
        // getDepartTime is read as epoch milliseconds by Date.
        String timeStr = DateUtil.formatDate(new Date(item.getDepartTime()), "yyyy-MM-dd HH:mm");
        String typeStr = "未完成任务";
        // Task class 1 gets the history label and 2 the unfinished label; any other value keeps
        // the unfinished default.
        switch (item.getTaskClass()) {
            case 1:
                typeStr = "历史任务";
                break;
            case 2:
                typeStr = "未完成任务";
                break;
        }

        holder.setText(R.id.tv_type, typeStr);
        /*
         * 头部分类栏显示策略：
         * 第一项显示分类栏，其余项仅在与上一项分类不同时显示
         */
        if (layoutPos == 0) {
            holder.setVisibility(R.id.tv_type, View.VISIBLE);
        } else {
            // Compares with the previous data entry, so for task classes [2, 2, 1, 1] the header
            // shows at positions 0 and 2 only; this relies on setData keeping same-class items
            // next to each other.
            YntOrderEntity prior = data.get(layoutPos - 1);
            holder.setVisibility(R.id.tv_type, item.getTaskClass() == prior.getTaskClass() ? View.GONE : View.VISIBLE);
        }

        holder.setText(R.id.tv_time, timeStr)
                .setText(R.id.tv_id, "任务编号："+item.getSerialNum());
        showStatus(holder, item);

    }

    /**
     * 更新订单列表
     */
    public void setData(List<YntOrderEntity> listUnFinish, List<YntOrderEntity> listHistory) {
        // Clearing first makes setData replace rather than add; the two lists are then
        // concatenated, unfinished first.
        data.clear();
        // The lists are kept by reference, so a later appendData adds into the very lists passed
        // here.
        unfinishOrderList = listUnFinish;
        historyOrderList = listHistory;

        data.addAll(listUnFinish);
        data.addAll(listHistory);

        onDataChanged();
        refreshList();
    }

    /**
     * 追加订单列表
     */
    public void appendData(List<YntOrderEntity> listUnFinish, List<YntOrderEntity> listHistory) {

        // Adds the new page onto the stored lists and rebuilds the whole data list, so new
        // unfinished items land before all history items rather than at the end.
        unfinishOrderList.addAll(listUnFinish);
        historyOrderList.addAll(listHistory);
        setData(unfinishOrderList, historyOrderList);
    }


    /**
     * 显示订单的主状态
     */
    private void showStatus(SuperViewHolder holder, YntOrderEntity entity) {
        // A zero main status or zero transfer type leaves the status empty.
        if (entity.getMainStatus() == 0 || entity.getTransferType() == 0) {
            holder.setText(R.id.tv_status, "");
            holder.getView(R.id.tv_status).setSelected(false);
            return;
        }

        String showText = "";
        boolean bSelected = false;
        switch (entity.getMainStatus()) {
            case statusNotStarted:
                showText = "未开始";
                // For not-started orders, any sub status other than SUB_STATUS_NO_START shows the
                // in-progress label instead.
                if (entity.getSubStatus() != YntOrderStatus.SUB_STATUS_NO_START) {
                    showText = "进行中";
                }
                // Selected state marks the two open statuses, not started and unpaid; completed
                // and canceled stay unselected.
                bSelected = true;
                break;
            case statusUnpaid:
                showText = "未支付";
                bSelected = true;
                break;
            case statusCompleted:
                showText = "已完成";
                break;
            case statusCanceled:
                showText = "已取消";
                break;
        }

        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(showText);
        tvStatus.setSelected(bSelected);
    }

}

/*
 * Serializable wrapper of two YntOrderEntity lists. Its setters keep the caller's list and its
 * getters return that same list, so edits show through and either list may be null.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 预约车订单列表实体
 */

public class YntOrderListEntity implements Serializable{

    /**
     * Both lists must be serializable implementations for the wrapper to serialize.
     */
    private List<YntOrderEntity> unfinishOrderList;
    private List<YntOrderEntity> historyOrderList;

    public void setUnfinishOrderList(List<YntOrderEntity> unfinishOrderList) {
        this.unfinishOrderList = unfinishOrderList;
    }

    public void setHistoryOrderList(List<YntOrderEntity> historyOrderList) {
        this.historyOrderList = historyOrderList;
    }

    public List<YntOrderEntity> getUnfinishOrderList() {
        return unfinishOrderList;
    }

    public List<YntOrderEntity> getHistoryOrderList() {
        return historyOrderList;
    }
}

/*
 * LitePal-persisted record of one navigation event for an order: a timestamp, its formatted time
 * string, an order status code, a method string and an int result. The two filling constructors
 * set different subsets. One sets orderUuid, timeStamp and result; the other sets orderUuid,
 * orderStatus, methodStr, timeStamp and timeStr.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

public class AnalyzeNavi extends DataSupport {


    //订单状态，0我的位置、1前往服务点、2已到达、3服务中、4返回
    private String orderStatus;
    //时间字符串
    private String timeStr;
    //绕行方式
    private String methodStr;
    //订单号
    private String orderUuid;
    //时间戳
    private long timeStamp;
    //结果
    private int result;

    public AnalyzeNavi() {
    }

    /**
     * Fields this constructor does not assign stay at their defaults: orderStatus, timeStr and
     * methodStr are null.
     */
    public AnalyzeNavi(String orderUuid, long timeStamp, double oLat, double oLon, double nLat, double nLon, int result) {
        this.orderUuid = orderUuid;
        this.timeStamp = timeStamp;
        this.result = result;
    }

    /**
     * result keeps its primitive default of 0 with this constructor.
     */
    public AnalyzeNavi(String orderUuid, String orderStatus, String methodStr, long timeStamp,String timeStr) {
        this.orderUuid = orderUuid;
        this.orderStatus = orderStatus;
        this.methodStr = methodStr;
        this.timeStamp = timeStamp;
        this.timeStr = timeStr;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getMethodStr() {
        return methodStr;
    }

    public void setMethodStr(String methodStr) {
        this.methodStr = methodStr;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Prints only orderUuid, timeStamp and result; status, method and time string are left out of
     * the text.
     */
    @Override
    public String toString() {
        return "AnalyzeNavi{" +
                "orderUuid='" + orderUuid + '\'' +
                ", timeStamp=" + timeStamp +
                ", result=" + result +
                '}';
    }
}

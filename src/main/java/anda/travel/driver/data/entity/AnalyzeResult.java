/*
 * LitePal-persisted outcome of analysing one request, keyed like AnalyzeRequest by order uuid, tag
 * id and timestamp. It takes one of two shapes. A failure carries only failReason; a success
 * carries segment, previous and total distances, a removeAction flag and a list of AnalyzeLatLng
 * points. Nothing in the class enforces that only one shape is filled, and the setters can mix
 * them.
 */
package anda.travel.driver.data.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AnalyzeResult extends DataSupport {
    //订单uuid
    private String orderUuid;

    private String tagId;

    private Long timeStamp;

    /**
     * 异常时使用
     */
    private String failReason;

    /**
     * 正常时使用
     */
    private Integer segmentDistance;
    private Integer previousDistance;
    private Integer totalDistance;
    /**
     * This is a primitive boolean, so it reads false unless the success constructor or the setter
     * sets it.
     */
    private boolean removeAction;
    /**
     * Initialised empty so that a failure record or a default-constructed one returns an empty
     * list rather than null from getSegmentList.
     */
    private List<AnalyzeLatLng> segmentList = new ArrayList<>();

    public AnalyzeResult() {
    }

    /**
     * Failure form: the three distance fields stay null, removeAction stays false and segmentList
     * stays empty.
     */
    public AnalyzeResult(String orderUuid, String tagId, Long timeStamp, String failReason) {
        this.orderUuid = orderUuid;
        this.tagId = tagId;
        this.timeStamp = timeStamp;
        this.failReason = failReason;
    }

    /**
     * Success form: failReason stays null, and segmentList is stored as given, so a null argument
     * overrides the empty default and the caller's list is shared, not copied.
     */
    public AnalyzeResult(String orderUuid, String tagId, Long timeStamp, Integer segmentDistance, Integer previousDistance, Integer totalDistance, boolean removeAction, List<AnalyzeLatLng> segmentList) {
        this.orderUuid = orderUuid;
        this.tagId = tagId;
        this.timeStamp = timeStamp;
        this.segmentDistance = segmentDistance;
        this.previousDistance = previousDistance;
        this.totalDistance = totalDistance;
        this.removeAction = removeAction;
        this.segmentList = segmentList;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Integer getSegmentDistance() {
        return segmentDistance;
    }

    public void setSegmentDistance(Integer segmentDistance) {
        this.segmentDistance = segmentDistance;
    }

    public Integer getPreviousDistance() {
        return previousDistance;
    }

    public void setPreviousDistance(Integer previousDistance) {
        this.previousDistance = previousDistance;
    }

    public Integer getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Integer totalDistance) {
        this.totalDistance = totalDistance;
    }

    public boolean isRemoveAction() {
        return removeAction;
    }

    public void setRemoveAction(boolean removeAction) {
        this.removeAction = removeAction;
    }

    public List<AnalyzeLatLng> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<AnalyzeLatLng> segmentList) {
        this.segmentList = segmentList;
    }
}

/*
 * LitePal-persisted request record holding an order uuid, a tag id, a boxed timestamp and the list
 * of AnalyzePoint values to analyse.
 */
package anda.travel.driver.data.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AnalyzeRequest extends DataSupport {

    //订单uuid
    private String orderUuid;

    private String tagId;


    private Long timeStamp;

    //原始点
    private List<AnalyzePoint> pointList = new ArrayList<>();


    /**
     * Starts with an empty pointList, so getPointList returns a list, not null, until a
     * constructor or setter supplies another.
     */
    public AnalyzeRequest() {
    }

    /**
     * Stores the passed list itself, not a copy, so later edits by the caller show through
     * getPointList; a null list replaces the empty default.
     */
    public AnalyzeRequest(String orderUuid, String tagId, Long timeStamp, List<AnalyzePoint> pointList) {
        this.orderUuid = orderUuid;
        this.tagId = tagId;
        this.timeStamp = timeStamp;
        this.pointList = pointList;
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

    public List<AnalyzePoint> getPointList() {
        return pointList;
    }

    public void setPointList(List<AnalyzePoint> pointList) {
        this.pointList = pointList;
    }
}

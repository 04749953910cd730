/*
 * Contract for recording trip analysis data and uploading it. The insert methods store data keyed
 * by order uuid, and the upload methods gather stored rows into files and send them. uploadFile
 * and uploadLogFile are the final sending steps, and the other upload methods feed them a file
 * path or a time stamp. needUploadLog tells callers whether a log upload is due.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.data.entity.PointEntity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.util.List;

public interface AnalyzeSource {

    void insertSuccessResult(
            String orderUuid,
            String tagId,
            long squDate,
            int errCode,
            int errDesc,
            int lineId,
            List<LatLng> pointList,
            boolean isCheck
    );

    void insertFailResult(
            String orderUuid,
            String tagId,
            long squDate,
            String errDesc
    );

    void insertTotalDistance(
            String orderUuid,
            int tripDistance
    );

    void insertRequest(
            String orderUuid,
            String tagId,
            long squDate,
            List<TraceLocation> serverPoints
    );

    void insertOrder(String orderUuid);

    void insertPoint(
            String orderUuid,
            TraceLocation locationPoint);

    void insertPoint(
            PointEntity point);

    void insertNaviResult(
            String orderUuid,
            LatLng startPoint,
            LatLng endPoint,
            int result);

    void uploadFile(
            String orderUuid,
            String filePath
    );

    void uploadAnalyzeData();

    void uploadLogData();

    void uploadAnalyzePointData(
            String orderUuid
    );

    void uploadNaviResultData(
            String orderUuid
    );

    /**
     * Takes the time produced in uploadLogData's chain. In AnalyzeRepository, this time names the
     * file to send and is the cutoff for deleting the logs that were sent.
     */
    void uploadLogFile(long time);

    /**
     * In AnalyzeRepository, this returns true once more than an hour separates now from the stored
     * last-upload stamp.
     */
    boolean needUploadLog();

}

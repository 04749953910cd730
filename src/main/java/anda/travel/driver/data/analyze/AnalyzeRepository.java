/*
 * Collects per-order trip analysis records, navigation results and app logs in a LitePal database,
 * and uploads them as text files. Each upload method runs an RxJava chain: it reads rows with
 * DataSupport, fills an entity step by step, serializes it with fastjson into a file under
 * external storage, and hands the path to uploadFile or uploadLogFile, which post it as multipart
 * through DriverApi. An empty path means there is nothing to send and makes uploadFile stop. After
 * a successful upload the matching database rows are deleted, and the log flow also deletes its
 * file. Two Subscription fields let a new navigation or log upload cancel the one still running.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.AnalyzeData;
import anda.travel.driver.data.entity.AnalyzeIndex;
import anda.travel.driver.data.entity.AnalyzeNavi;
import anda.travel.driver.data.entity.AnalyzePoint;
import anda.travel.driver.data.entity.AnalyzePointData;
import anda.travel.driver.data.entity.AnalyzePointIndex;
import anda.travel.driver.data.entity.AnalyzeQuery;
import anda.travel.driver.data.entity.AnalyzeRequest;
import anda.travel.driver.data.entity.AnalyzeResult;
import anda.travel.driver.data.entity.AnalyzeTripData;
import anda.travel.driver.data.entity.AnalyzeTripPoints;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.network.RetrofitUtil;
import anda.travel.network.entity.AnalyzeLog;
import anda.travel.utils.Logger;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SP;
import anda.travel.utils.file.FileUtil;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;

@Singleton
public class AnalyzeRepository implements AnalyzeSource {

    /**
     * Each upload kind writes to its own directory below external storage, and its file is named
     * after the order uuid, so another upload for the same order reuses the same path.
     */
    private static final String ANALYZE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +
            "ANDA" + File.separator + "analyze" + File.separator;

    private static final String LINE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +
            "ANDA" + File.separator + "line" + File.separator;

    private static final String NAVI_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +
            "ANDA" + File.separator + "navi" + File.separator;

    private static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +
            "ANDA" + File.separator + "log" + File.separator;

    /**
     * Milliseconds in a day, 86,400,000. This fits in an int, and so does DAY * 2 = 172,800,000.
     */
    private static final int DAY = 1000 * 60 * 60 * 24;

    /**
     * Milliseconds in an hour, 3,600,000. This is the gap needUploadLog requires between log
     * uploads.
     */
    private static final int HOUR = 1000 * 60 * 60;

    /**
     * uploadLogData and uploadLogFile both build the log file name as PREFIX plus the time
     * formatted with FORMAT_FILE_NAME, so both must keep using these two values for the upload to
     * find the written file.
     */
    private static final String PREFIX = "android_";

    private static final String FORMAT_FILE_NAME = "yyyy_MM_dd_HH_mm_ss";

    DriverApi mDriverApi;

    SP mSP;

    /**
     * 取最后一条订单索引，设置订单编号和行程距离
     */
    private AnalyzeData setOrderUuid(AnalyzeData analyzeData) {
        // findLast returns the newest AnalyzeIndex row of any order, so the uploaded data always
        // describes whichever order was indexed last. insertOrder and insertTotalDistance each add
        // such a row.
        AnalyzeIndex analyzeIndex = DataSupport.findLast(AnalyzeIndex.class);
        if (analyzeIndex == null) {
            Logger.e("(#AnalyzeRepository #setOrderUuid) \u6ca1\u6709\u627e\u5230\u8ba2\u5355\u7d22\u5f15\u6570\u636e\uff01");
            return analyzeData;
        }
        // When the newest row carries no distance, uuid stays unset, so setPointList and
        // setQueryList return at once and the last step returns an empty path.
        if (analyzeIndex.getTripDistance() == null) {
            Logger.e("(#AnalyzeRepository #setOrderUuid) \u672a\u83b7\u53d6\u5230\u6700\u7ec8\u4e0a\u4f20\u7684\u8ddd\u79bb\uff0c\u65e0\u9700\u5904\u7406\uff01");
            return analyzeData;
        }

        // uuid and data are set together, so a uuid filled here always comes with a non-null data
        // for the next two steps.
        analyzeData.uuid = analyzeIndex.getOrderUuid();
        analyzeData.data = new AnalyzeTripData();
        analyzeData.data.tripDistance = analyzeIndex.getTripDistance();

        return analyzeData;
    }

    private AnalyzeData setPointList(AnalyzeData analyzeData) {
        // An empty uuid means setOrderUuid found no usable index, so there is no data object to
        // attach points to.
        if (TextUtils.isEmpty(analyzeData.uuid)) {
            return analyzeData;
        }

        List<AnalyzePoint> pointList = new ArrayList<>();
        // Passing true as the second find argument makes LitePal load the associated models
        // eagerly, so each index's linked AnalyzePoint is loaded with it and getPoint can return
        // it here.
        List<AnalyzePointIndex> analyzePointIndexList = DataSupport
                .where("orderUuid = ?", analyzeData.uuid)
                .find(AnalyzePointIndex.class, true);
        for (AnalyzePointIndex analyzePointIndex : analyzePointIndexList) {
            pointList.add(analyzePointIndex.getPoint());
        }

        // 设置轨迹点
        analyzeData.data.pointList = pointList;

        return analyzeData;
    }

    private AnalyzeData setQueryList(AnalyzeData analyzeData) {
        if (TextUtils.isEmpty(analyzeData.uuid)) {
            return analyzeData;
        }

        List<AnalyzeQuery> queryList = new ArrayList<>();
        List<AnalyzeRequest> requestList = DataSupport.where("orderUuid = ?", analyzeData.uuid)
                .find(AnalyzeRequest.class, true);
        for (AnalyzeRequest request : requestList) {
            // Each stored request is paired with the newest result that has the same order and
            // tagId. When no result exists, the pair gets null.
            AnalyzeResult analyzeResult = DataSupport
                    .where("orderUuid = ? and tagId = ?", request.getOrderUuid(), request.getTagId())
                    .findLast(AnalyzeResult.class, true);
            queryList.add(new AnalyzeQuery(request, analyzeResult));
        }

        // 设置查询记录
        analyzeData.data.queryList = queryList;

        return analyzeData;
    }

    private AnalyzePointData setTripDistance(AnalyzePointData analyzePointData) {
        // Unlike setOrderUuid, this looks up the newest index of the given order only. Without a
        // distance, data is left as the constructor made it, and the next step adds no points.
        AnalyzeIndex analyzeIndex = DataSupport
                .where("orderUuid = ?", analyzePointData.uuid)
                .findLast(AnalyzeIndex.class);
        if (analyzeIndex == null) {
            Logger.e("(#AnalyzeRepository #getAnalyzePointData) \u6ca1\u6709\u627e\u5230\u8ba2\u5355\u7d22\u5f15\u6570\u636e\uff01");
            return analyzePointData;
        }
        if (analyzeIndex.getTripDistance() == null) {
            Logger.e("(#AnalyzeRepository #getAnalyzePointData) \u672a\u83b7\u53d6\u5230\u6700\u7ec8\u4e0a\u4f20\u7684\u8ddd\u79bb\uff01");
            return analyzePointData;
        }

        analyzePointData.data = new AnalyzeTripPoints();
        analyzePointData.data.tripDistance = analyzeIndex.getTripDistance();

        return analyzePointData;
    }

    // 仅在已有行程距离数据时设置轨迹点
    private AnalyzePointData setPointList(AnalyzePointData analyzePointData) {
        if (analyzePointData.data != null) {
            // Points are matched on PointEntity's uuid column, which holds the value saved through
            // insertPoint(PointEntity).
            analyzePointData.data.pointList = DataSupport.where("uuid = ?", analyzePointData.uuid)
                    .find(PointEntity.class);
        }
        return analyzePointData;
    }

    @Inject
    public AnalyzeRepository(DriverApi mDriverApi, SP mSP) {
        this.mDriverApi = mDriverApi;
        this.mSP = mSP;
    }

    @Override
    public void uploadFile(String orderUuid, String filePath) {
        Logger.e("(#AnalyzeRepository #uploadFile) orderUuid = " + orderUuid);
        Logger.e("(#AnalyzeRepository #uploadFile) filePath = " + filePath);
        // The writing steps return an empty path when no file was made, so no request is sent in
        // that case.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The order uuid goes as a plain text part and the file goes as the "logFile" part.
        RequestBody requestPartFileUuid = RetrofitUtil.getRequestBody(orderUuid);
        MultipartBody.Part requestPartFile = RetrofitUtil.getRequestPartFile(
                "logFile",
                new File(filePath));

        mDriverApi.uploadAnalyzeFile(requestPartFileUuid, requestPartFile)
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        responseBody -> {
                            Logger.e("(#AnalyzeRepository #uploadFile) \u4e0a\u4f20\u6210\u529f\uff01");
                            // On success, every AnalyzeNavi row of the order is deleted, whichever
                            // of the three uploads called this method. A failure only logs, so the
                            // rows stay.
                            int num = DataSupport.deleteAll(AnalyzeNavi.class, "orderUuid = ?", orderUuid);
                            Logger.e("-----> \u5220\u9664" + num + "\u9879");
                        },
                        throwable -> Logger.e("(#AnalyzeRepository #uploadFile) \u51fa\u73b0\u5f02\u5e38\uff01\n\u539f\u56e0\uff1a" + throwable.getMessage())
                );
    }

    /**
     * 上传最后一个订单的分析数据：写成文件后上传
     */
    @Override
    public void uploadAnalyzeData() {
        // The same object flows through every map and is read again in subscribe for its uuid, so
        // each step must change and return this object rather than replace it.
        AnalyzeData analyzeData = new AnalyzeData();
        Observable.just(analyzeData)
                .map(this::setOrderUuid)
                .map(this::setPointList)
                .map(this::setQueryList)
                .map(data -> {
                    // Without an order, or when the write fails, the empty path makes uploadFile
                    // return early.
                    if (TextUtils.isEmpty(data.uuid)) {
                        return "";
                    }
                    // For example, order uuid "abc" gives ANALYZE_FILE_PATH + "abc.txt".
                    String path = ANALYZE_FILE_PATH + data.uuid + ".txt";
                    return FileUtil.writeFile(path, JSON.toJSONString(data)) ? path : "";
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        filePath -> uploadFile(analyzeData.uuid, filePath),
                        throwable -> Logger.debug("-----> uploadAnalyzeData() \u62a5\u9519\uff1a" + throwable.getMessage())
                );
    }

    /**
     * 上传订单的轨迹点和行驶距离：写成文件后上传
     */
    @Override
    public void uploadAnalyzePointData(String orderUuid) {
        // The file is written even when setTripDistance found no distance for the order.
        Observable.just(new AnalyzePointData(orderUuid))
                .map(this::setTripDistance)
                .map(this::setPointList)
                .map(analyzePointData -> {
                    String path = LINE_FILE_PATH + analyzePointData.uuid + ".txt";
                    return FileUtil.writeFile(path, JSON.toJSONString(analyzePointData)) ? path : "";
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        filePath -> uploadFile(orderUuid, filePath),
                        throwable -> Logger.debug("-----> uploadAnalyzePointData() \u62a5\u9519\uff1a" + throwable.getMessage())
                );
    }

    /**
     * Holds the running navigation upload so that a later call can cancel it. It is cleared on
     * completion.
     */
    private Subscription mNaviSub;

    @Override
    public void insertNaviResult(String orderUuid, LatLng startPoint, LatLng endPoint, int result) {
        Logger.debug("-----> insertNaviResult() \u89e6\u53d1");
        // Incomplete input returns before any row is saved.
        if (TextUtils.isEmpty(orderUuid) || (startPoint == null) || (endPoint == null)) {
            return;
        }

        // Each call saves one row stamped with the current time. The rows stay until uploadFile
        // succeeds for the order.
        AnalyzeNavi analyzeNavi = new AnalyzeNavi(orderUuid,
                System.currentTimeMillis(),
                startPoint.latitude,
                startPoint.longitude,
                endPoint.latitude,
                endPoint.longitude,
                result);
        boolean isSave = analyzeNavi.save();
        Logger.debug("-----> insertNaviResult() isSave = " + isSave);
    }

    @Override
    public void uploadNaviResultData(String orderUuid) {
        Logger.debug("-----> uploadNaviResultData() \u89e6\u53d1");

        // A call made while a previous upload is still running cancels that upload, so only the
        // latest chain reaches uploadFile.
        if (mNaviSub != null) {
            mNaviSub.unsubscribe();
        }
        mNaviSub = Observable.just(orderUuid)
                .map(
                        uuid -> {
                            // All navigation rows of the order are read. An empty list is still
                            // written to the file and uploaded.
                            List<AnalyzeNavi> naviList = DataSupport.where("orderUuid = ?", uuid)
                                    .find(AnalyzeNavi.class);

                            AnalyzePointData analyzePointData = new AnalyzePointData(uuid);
                            analyzePointData.naviResultList = naviList;

                            return analyzePointData;
                        }
                )
                .map(
                        analyzePointData -> {
                            String jsonStr = JSON.toJSONString(analyzePointData);
                            Logger.debug("-----> uploadNaviResultData() jsonStr = \n" + jsonStr);
                            String path = NAVI_FILE_PATH + analyzePointData.uuid + ".txt";
                            boolean isWritten = FileUtil.writeFile(path, jsonStr);
                            Logger.debug("-----> uploadNaviResultData() isWritten = " + isWritten);
                            // A failed write yields an empty path, which makes uploadFile return
                            // without sending.
                            if (!isWritten) {
                                return "";
                            }
                            return path;
                        }
                )
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        filePath -> uploadFile(orderUuid, filePath),
                        throwable -> Logger.debug("-----> uploadNaviResultData() \u62a5\u9519\uff1a" + throwable.getMessage()),
                        () -> {
                            Logger.debug("-----> uploadNaviResultData() \u6267\u884c\u7ed3\u675f\uff01");
                            // The field is cleared after completion so that the next call has
                            // nothing to cancel.
                            if (mNaviSub != null) {
                                mNaviSub.unsubscribe();
                                mNaviSub = null;
                            }
                        }
                );
    }

    /**
     * Holds the running log upload, handled the same way as mNaviSub.
     */
    private Subscription mLogSub;

    /**
     * 上传日志信息
     */
    @Override
    public void uploadLogData() {
        Logger.debug("-----> uploadLogData() \u89e6\u53d1");

        // The cancel runs before the network check, so a call made without network still stops an
        // upload in progress.
        if (mLogSub != null) {
            mLogSub.unsubscribe();
        }
        if (!NetworkUtil.isNetworkAvailable(Application.getContext())) {
            return;
        }

        mLogSub = Observable.just("")
                .map(
                        s -> {
                            // Rows stamped at or before now minus 172,800,000 ms, which is two
                            // days, are deleted without being uploaded.
                            long expiredTime = System.currentTimeMillis() - DAY * 2;
                            DataSupport.deleteAll(AnalyzeLog.class, "time <= ?",
                                    String.valueOf(expiredTime));

                            // Taken before the logs are read, so a log saved meanwhile is newer
                            // than the time and is not deleted with the uploaded ones.
                            long time = System.currentTimeMillis();
                            List<AnalyzeLog> logList = DataSupport.findAll(AnalyzeLog.class);
                            if (logList == null || logList.isEmpty()) {
                                // Throwing sends the chain to the error handler, which only logs.
                                // uploadLogFile is not called and the completion handler does not
                                // run, so mLogSub keeps its value until the next call cancels it.
                                throw new Error("\u65e0\u65e5\u5fd7\u9700\u8981\u4e0a\u4f20");
                            }

                            // One pattern, with seconds resolution, formats both the file name and
                            // each entry's timestamp.
                            SimpleDateFormat format = new SimpleDateFormat(FORMAT_FILE_NAME);
                            String fileName = PREFIX + format.format(time);

                            StringBuilder stringBuilder = new StringBuilder();
                            // Each entry becomes "[time] [title] content" followed by a blank
                            // line.
                            for (int i = 0; i < logList.size(); i++) {
                                AnalyzeLog log = logList.get(i);
                                String strTime = format.format(log.getTime());
                                stringBuilder.append("[" + strTime + "] ");
                                stringBuilder.append("[" + log.getTitle() + "] ");
                                stringBuilder.append(log.getContent());
                                stringBuilder.append("\n\n");
                                Logger.e("-----> " +
                                        "time=" + log.getTime() + "\n" +
                                        "strTime=" + strTime + " " +
                                        "title=" + log.getTitle() + " " +
                                        "content=" + log.getContent());
                            }

                            // 拼接好一个大的字符串，保存到本地文件
                            boolean isWritten = FileUtil.writeFile(LOG_FILE_PATH + fileName + ".txt", stringBuilder.toString());
                            Logger.e("-----> isWritten = " + isWritten);
                            if (!isWritten) {
                                throw new Error("\u4fdd\u5b58\u6570\u636e\u5931\u8d25\uff01");
                            }

                            // The returned time serves as both the file name stamp and the delete
                            // cutoff in uploadLogFile.
                            return time;
                        }
                )
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        this::uploadLogFile,
                        throwable -> Logger.debug("-----> uploadLogData() \u62a5\u9519\uff1a" + throwable.getMessage()),
                        () -> {
                            Logger.debug("-----> uploadLogData() \u6267\u884c\u7ed3\u675f\uff01");
                            if (mLogSub != null) {
                                mLogSub.unsubscribe();
                                mLogSub = null;
                            }
                        }
                );
    }

    @Override
    public void uploadLogFile(long time) {
        // Rebuilds, from the same time, the name that uploadLogData used, so the path matches the
        // file that was written.
        String fileName = PREFIX + new SimpleDateFormat(FORMAT_FILE_NAME).format(time);
        String filePath = LOG_FILE_PATH + fileName + ".txt";

        // 保存最后一次上传的时间
        mSP.putLong("LOG_UPLOAD_TIME", System.currentTimeMillis());

        // The file name goes as the text part instead of an order uuid. The stamp above is saved
        // before the request, so needUploadLog counts from this attempt even when the request
        // fails.
        RequestBody requestPartFileUuid = RetrofitUtil.getRequestBody(fileName);
        MultipartBody.Part requestPartFile = RetrofitUtil.getRequestPartFile(
                "logFile",
                new File(filePath));

        mDriverApi.uploadLogFile(requestPartFileUuid, requestPartFile)
                .compose(RxUtil.applySchedulers())
                .subscribe(responseBody -> {
                    Logger.e("-----> \u4e0a\u4f20\u6210\u529f\uff01");

                    // Deleting by time up to the moment the logs were read keeps logs added
                    // after that; they go out in the next upload.
                    int deleteNum = DataSupport.deleteAll(AnalyzeLog.class, "time <= ?", String.valueOf(time));
                    Logger.e("-----> \u5220\u9664" + deleteNum + "\u4e2a\u65e5\u5fd7\uff01");

                    // 删除已上传的文件
                    FileUtil.deleteFile(filePath);
                }, throwable -> Logger.e("-----> \u51fa\u73b0\u5f02\u5e38\uff01\n\u539f\u56e0\uff1a" + throwable.getMessage()));
    }

    @Override
    public boolean needUploadLog() {
        // Math.abs lets a clock that was set back still count. For example, a difference of
        // 5,400,000 ms exceeds HOUR and gives true, while 1,800,000 ms gives false.
        long currentTime = System.currentTimeMillis();
        long lastUpLoadTime = mSP.getLong("LOG_UPLOAD_TIME");
        return Math.abs(currentTime - lastUpLoadTime) > HOUR;
    }

    @Override
    public void insertSuccessResult(String orderUuid, String tagId, long squDate, int errCode, int errDesc, int lineId, List<LatLng> pointList, boolean isCheck) {

    }

    @Override
    public void insertFailResult(String orderUuid, String tagId, long squDate, String errDesc) {

    }

    @Override
    public void insertTotalDistance(String orderUuid, int tripDistance) {
        // Saves a new index row. setOrderUuid and setTripDistance read the newest row, so the
        // distance saved last is the one uploaded.
        new AnalyzeIndex(orderUuid, tripDistance).save();
    }

    @Override
    public void insertRequest(String orderUuid, String tagId, long squId, List<TraceLocation> serverPoints) {

    }

    @Override
    public void insertOrder(String orderUuid) {
        // Adds an index row for the order. As the newest row, it becomes the one that setOrderUuid
        // reads.
        new AnalyzeIndex(orderUuid).save();
    }

    @Override
    public void insertPoint(String orderUuid, TraceLocation location) {

    }

    @Override
    public void insertPoint(PointEntity point) {
        // Saves the point row that setPointList(AnalyzePointData) later finds by uuid.
        point.save();
    }
}

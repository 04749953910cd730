/*
 * Asks the AMap route search for driving routes between two points, with optional waypoints, and
 * passes the first path it finds to a single listener. Each search creates a new RouteSearch with
 * this object as its callback, so results arrive asynchronously in onDriveRouteSearched. That
 * method then calls onRouteFound or onRouteFailed. The listener is one field on a lazily created
 * shared instance, so setting it replaces the listener for every search still in flight. With no
 * listener set, results are dropped. The bus, ride and walk callbacks do nothing.
 */
package anda.travel.driver.util;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

public class RouteUtil implements RouteSearch.OnRouteSearchListener {

    private static RouteUtil instance;
    private OnRouteResultListener resultListener;

    private RouteUtil() {

    }

    public void setResultListener(OnRouteResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Creates the instance on the first call and returns the same object on later calls.
     */
    public static RouteUtil getInstance() {
        if (instance == null) {
            instance = new RouteUtil();
        }
        return instance;
    }

    /**
     * 根据起终点经纬度，驾车模式搜索获取路线数据
     *
     * @param startPoint 起点坐标
     * @param endPoint   终点坐标
     */
    public void searchDriveRoute(Context mContext, LatLonPoint startPoint, LatLonPoint endPoint) {
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // 异步路径规划驾车模式查询
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 驾车模式搜索从起点经途经点到终点的路线
     *
     * @param passedByPoints 途经点，按经过的顺序
     */
    public void searchDriveRoute(Context mContext, LatLonPoint startPoint, LatLonPoint endPoint,
                                 List<LatLonPoint> passedByPoints) {
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Same query as the two-point overload, except that the waypoints are passed as the third
        // argument.
        mRouteSearch.calculateDriveRouteAsyn(
                new RouteSearch.DriveRouteQuery(fromAndTo, 0, passedByPoints, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Three cases end in onRouteFailed: a code other than success, a null result or path list,
        // or an empty path list.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first path the search returns is used, and any alternatives are
                    // ignored.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (resultListener != null) {
                        resultListener.onRouteFound(drivePath);
                    }
                } else if (resultListener != null) {
                    resultListener.onRouteFailed();
                }
            } else if (resultListener != null) {
                resultListener.onRouteFailed();
            }
        } else if (resultListener != null) {
            resultListener.onRouteFailed();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * When a listener is set, each completed driving search calls exactly one of these two
     * methods.
     */
    public interface OnRouteResultListener {
        public void onRouteFound(DrivePath drivePath);

        public void onRouteFailed();
    }
}

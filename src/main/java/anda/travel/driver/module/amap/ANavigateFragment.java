/*
 * Keeps a drive estimate to one destination current: each error-free location fix, each 103 and
 * each 105 runs calculateRoute, which sends an asynchronous RouteSearch query from the current
 * point to mDestination. onDriveRouteSearched turns the first path into a NaviInfo, stores it,
 * redraws and posts it. The fields mCurrent, mDestination, mTrafficEnabled and mNaviInfo are
 * shared by the handlers and read by render. The route search and the location client are built in
 * onCreate, and onResume, onPause and the event handlers rely on them existing.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.socket.utils.LocUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航. AMap's navigation view and guidance run nowhere here (see stubs/amap): the view is a plain
 * view, and the guidance is the drive route planned from each location fix to the destination.
 * Its remaining distance and time go out as MapEvent 202 with a NaviInfo; 201 clears the estimate
 * while a new destination is planned. It follows the order panel's MapEvents: 101 road
 * conditions, 103 locate again, 105 the destination.
 */
public class ANavigateFragment extends BaseFragment implements AMapLocationListener,
        RouteSearch.OnRouteSearchListener {

    /** The plain view standing in for the navigation view. */
    TextView mNaviView;
    /**
     * Made in onCreate and started in onResume, then stopped in onPause, so fixes come only while
     * resumed, unless a 103 starts it again.
     */
    AMapLocationClient mLocationClient;
    /**
     * One RouteSearch with this fragment as listener; every calculateRoute call sends a new
     * asynchronous query, and every successful answer overwrites mNaviInfo.
     */
    RouteSearch mRouteSearch;
    /**
     * Last error-free fix; while it is null, calculateRoute falls back to the location stored by
     * LocUtils.
     */
    LatLng mCurrent;
    /**
     * Set only by MapEvent 105; while it is null, no route is planned.
     */
    LatLng mDestination;
    /**
     * Starts true, so the view shows road conditions as on until a 101 turns them off.
     */
    boolean mTrafficEnabled = true;
    /**
     * Latest estimate; cleared by a new destination so that old figures are never shown for it.
     */
    NaviInfo mNaviInfo;

    public static ANavigateFragment newInstance() {
        return new ANavigateFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds: a fix every 3 seconds, and so at most one route query
        // every 3 seconds from fixes.
        option.setInterval(3000);
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        // Registered before the order panel resumes, so its destination (105) is not missed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mNaviView = new TextView(getContext());
        render();
        return mNaviView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocationClient.startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the client is destroyed means no later 103 can call startLocation
        // on a destroyed client.
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            case 101: // 路况
                // Any payload other than Boolean.TRUE, null included, turns road conditions off.
                mTrafficEnabled = Boolean.TRUE.equals(event.obj);
                render();
                break;
            case 103: // 重新定位
                // The client is started only if it is not running, and a route is then planned at
                // once from the last known point rather than waiting for the next fix.
                if (!mLocationClient.isStarted()) {
                    mLocationClient.startLocation();
                }
                calculateRoute();
                break;
            case 105: // 导航目的地
                // The payload must be a LatLng; a null payload clears the destination, and
                // calculateRoute then only redraws.
                mDestination = (LatLng) event.obj;
                mNaviInfo = null;
                // 201 tells listeners that the old estimate no longer holds, before a 202 brings
                // the new one.
                EventBus.getDefault().post(new MapEvent(201));
                calculateRoute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes with a non-zero error code are dropped, and the previous mCurrent is kept.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        mCurrent = new LatLng(location.getLatitude(), location.getLongitude());
        calculateRoute();
    }

    /**
     * Plans the drive from where the driver is (the last fix, else the last stored location) to the
     * destination.
     */
    private void calculateRoute() {
        LatLng start = mCurrent != null ? mCurrent : LocUtils.getInstance().getLatLng();
        // 0, 0 stands for no location yet.
        if (start == null || (start.latitude == 0 && start.longitude == 0) || mDestination == null) {
            // With no usable start or no destination, the view is only redrawn, and any earlier
            // estimate stays on it.
            render();
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(mDestination.latitude, mDestination.longitude));
        // Mode 0, with no waypoints, no areas and no road to avoid; the answer arrives in
        // onDriveRouteSearched.
        mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // A failed or empty search returns silently: it leaves the last estimate in place and
        // sends no 202.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            return;
        }
        // Only the first path is used, even when the search returns more than one.
        DrivePath path = result.getPaths().get(0);
        NaviInfo naviInfo = new NaviInfo();
        // The distance is rounded to whole metres and the duration cut to whole seconds; for
        // example 12345.6 becomes 12346 and 900.9 becomes 900.
        naviInfo.setPathRetainDistance(Math.round(path.getDistance()));
        naviInfo.setPathRetainTime((int) path.getDuration());
        mNaviInfo = naviInfo;
        render();
        // Posted after render, so this view already shows the figures when listeners get 202;
        // onMapEvent here ignores 202 through its default case.
        EventBus.getDefault().post(new MapEvent(202, naviInfo));
    }

    /**
     * Only drive routes are ever asked for, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    private void render() {
        // Events can call render before onCreateView has made the view; in that case it does
        // nothing.
        if (mNaviView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(mDestination == null ? "目的地：未知" : String.format(Locale.CHINA,
                "目的地：%.6f, %.6f", mDestination.latitude, mDestination.longitude));
        text.append(mTrafficEnabled ? "\n路况：已开启" : "\n路况：已关闭");
        if (mNaviInfo != null) {
            // Worked example: 12346 m and 900 s give 12.346 shown as 12.3 km, and 900 / 60 = 15
            // minutes.
            text.append(String.format(Locale.CHINA, "\n剩余%.1f公里，约%d分钟",
                    mNaviInfo.getPathRetainDistance() / 1000f,
                    Math.round(mNaviInfo.getPathRetainTime() / 60f)));
        }
        mNaviView.setText(text);
    }
}

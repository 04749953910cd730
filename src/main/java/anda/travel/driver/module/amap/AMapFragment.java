package anda.travel.driver.module.amap;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.util.RouteUtil;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图. AMap's map view runs nowhere here (see stubs/amap), so the map is a plain view that shows
 * what the map holds: its centre, the road-condition layer and the planned route. It follows the
 * MapEvents its host posts: 7 plans the route from origin through the waypoints to the
 * destination, 8 turns road conditions on or off, 9 and 10 move to the current location.
 */
public class AMapFragment extends BaseFragment implements RouteUtil.OnRouteResultListener {

    /**
     * Injected in onAttach, so it is set before onCreate registers for MapEvents and case 9 reads
     * it.
     */
    @Inject
    UserRepository mUserRepository;

    /** The plain view standing in for the map. */
    TextView mMapView;
    /** Where the map is centred; null until a location or a route is known. */
    LatLng mCenter;
    /**
     * Road conditions start off until MapEvent 8 carries Boolean.TRUE.
     */
    boolean mTrafficEnabled;
    /**
     * Null until the first onRouteFound. Each new result replaces the previous one.
     */
    DrivePath mRoute;

    public static AMapFragment newInstance(String type) {
        AMapFragment fragment = new AMapFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Application.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy. Events that arrive before the view
        // exists update the fields only; render() shows them once the view is made.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = new TextView(getContext());
        render();
        return mMapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // RouteUtil is a shared instance. Clearing its listener keeps a late route result from
        // reaching this destroyed fragment.
        RouteUtil.getInstance().setResultListener(null);
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            case 7: // 规划路线：起点、终点、途经点
                // The route search needs a Context, so a request that arrives while the fragment
                // is detached is dropped.
                if (getContext() == null) {
                    return;
                }
                // Other screens set their own listener on the same RouteUtil instance, so it is
                // set again for every request.
                RouteUtil.getInstance().setResultListener(this);
                // obj must be the origin, end the destination, and waypoints a List of
                // LatLonPoint. Any other type throws ClassCastException here.
                RouteUtil.getInstance().searchDriveRoute(getContext(), (LatLonPoint) event.obj,
                        (LatLonPoint) event.end, (List<LatLonPoint>) event.waypoints);
                break;
            case 8: // 路况
                // Any payload other than Boolean.TRUE, including null, turns road conditions off.
                mTrafficEnabled = Boolean.TRUE.equals(event.obj);
                render();
                break;
            case 9: // 定位到当前位置
                // Only Boolean.TRUE moves the map. The position comes from the repository, not the
                // event.
                if (Boolean.TRUE.equals(event.obj)) {
                    moveTo(mUserRepository.getLatLng());
                }
                break;
            case 10: // 移动到给定的当前位置
                // Payloads other than a LocationEntity are ignored.
                if (event.obj instanceof LocationEntity) {
                    LocationEntity location = (LocationEntity) event.obj;
                    moveTo(new LatLng(location.lat, location.lng));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRouteFound(DrivePath drivePath) {
        mRoute = drivePath;
        // Without a location yet, the map shows the route from its start.
        if (mCenter == null && !drivePath.getPolyline().isEmpty()) {
            LatLonPoint start = drivePath.getPolyline().get(0);
            mCenter = new LatLng(start.getLatitude(), start.getLongitude());
        }
        render();
    }

    @Override
    public void onRouteFailed() {
        toast("路线规划失败");
    }

    private void moveTo(LatLng latLng) {
        // 0, 0 stands for no location yet.
        if (latLng == null || (latLng.latitude == 0 && latLng.longitude == 0)) {
            return;
        }
        mCenter = latLng;
        render();
    }

    private void render() {
        // Events may arrive before onCreateView. Their state appears once the view is created.
        if (mMapView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(mCenter == null ? "当前位置：未知" : String.format(Locale.CHINA,
                "当前位置：%.6f, %.6f", mCenter.latitude, mCenter.longitude));
        text.append(mTrafficEnabled ? "\n路况：已开启" : "\n路况：已关闭");
        if (mRoute != null) {
            // Locale.CHINA keeps the decimal point a dot. For example, a 12345 m, 1530 s route
            // reads 12.3公里, 约26分钟 (1530 / 60 = 25.5, rounded to 26).
            text.append(String.format(Locale.CHINA, "\n路线：途经%d个点，全程%.1f公里，约%d分钟",
                    mRoute.getPolyline().size(), mRoute.getDistance() / 1000f,
                    Math.round(mRoute.getDuration() / 60f)));
        }
        mMapView.setText(text);
    }
}

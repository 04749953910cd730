/*
 * Plans one drive between the two points in its Intent and shows the distance and time as text.
 * onCreate injects, reads FROM and TO, shows a waiting message, then sets itself as the shared
 * RouteUtil's listener before starting the search. onRouteFound or onRouteFailed replace the
 * message, and onDestroy clears the listener.
 */
package anda.travel.driver.module.amap.navi;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.util.RouteUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 单路线导航. AMap's navigation runs nowhere here (see stubs/amap): the screen plans the drive from
 * the start to the end point through util.RouteUtil and shows it in a plain view.
 */
public class SingleRouteCalculateActivity extends BaseActivity implements RouteUtil.OnRouteResultListener {

    @Inject
    DispatchRepository dispatchRepository;

    TextView mRouteView;
    LatLng mFrom;
    LatLng mTo;

    public static void start(Context context, LatLng from, LatLng to) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        // LatLng goes in as a Parcelable extra, matching the getParcelableExtra calls in onCreate.
        intent.putExtra("FROM", from);
        intent.putExtra("TO", to);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getAppComponent().inject(this);
        setTitle("导航");
        // Both points are required: the search below reads their coordinates directly, so a
        // missing extra fails there.
        mFrom = getIntent().getParcelableExtra("FROM");
        mTo = getIntent().getParcelableExtra("TO");
        mRouteView = new TextView(this);
        mRouteView.setText("路线规划中");
        setContentView(mRouteView);

        // The listener is set before the search starts, so the result cannot arrive with no one to
        // receive it.
        RouteUtil.getInstance().setResultListener(this);
        RouteUtil.getInstance().searchDriveRoute(this,
                new LatLonPoint(mFrom.latitude, mFrom.longitude),
                new LatLonPoint(mTo.latitude, mTo.longitude));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps later RouteUtil results from reaching this destroyed
        // screen's view.
        RouteUtil.getInstance().setResultListener(null);
    }

    @Override
    public void onRouteFound(DrivePath drivePath) {
        // Worked example: 8200 m and 1230 s show as 8.2 km and 21 minutes, since 1230 / 60 = 20.5
        // rounds up to 21.
        mRouteView.setText(String.format(Locale.CHINA,
                "起点：%.6f, %.6f\n终点：%.6f, %.6f\n全程%.1f公里，预计%d分钟",
                mFrom.latitude, mFrom.longitude, mTo.latitude, mTo.longitude,
                drivePath.getDistance() / 1000f, Math.round(drivePath.getDuration() / 60f)));
    }

    @Override
    public void onRouteFailed() {
        mRouteView.setText("路线规划失败");
    }
}

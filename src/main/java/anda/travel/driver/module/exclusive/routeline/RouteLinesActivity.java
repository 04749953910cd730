/*
 * Shows a map with the planned route of an order passed in through the launch intent. onCreate
 * adds the map fragment, whose reference onAttachFragment captures, and schedules the route
 * drawing one second later. Drawing turns the order's addresses into points and posts MapEvents
 * over EventBus for the map to draw. Taps on the two icons also reach the map only through
 * EventBus events.
 */
package anda.travel.driver.module.exclusive.routeline;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.amap.AMapFragment;
import anda.travel.driver.socket.utils.LocUtils;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RouteLinesActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView headView;

    AMapFragment mapFragment;
    private final Handler handler = new Handler();

    boolean roadConditionVisible = false;

    /**
     * The order travels as a Serializable extra under YNT_ROUTE_POINT, the same key onCreate reads
     * back.
     */
    public static void start(Context context, YntOrderDetailEntity order) {
        final Intent intent = new Intent(context, RouteLinesActivity.class);
        intent.putExtra("YNT_ROUTE_POINT", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_lines);
        ButterKnife.bind(this);
        headView.setTitle("规划路线");
        headView.setRightTxtVisibility(false);

        // Skipped once onAttachFragment has already recorded an AMapFragment, which keeps a second
        // map from being added.
        if (mapFragment == null) {
            addFragment(R.id.map_container, AMapFragment.newInstance("ynt"));
        }
        if (getIntent() != null && getIntent().getSerializableExtra("YNT_ROUTE_POINT") != null) {
            scheduleRoute((YntOrderDetailEntity) getIntent().getSerializableExtra("YNT_ROUTE_POINT"));
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AMapFragment) {
            this.mapFragment = (AMapFragment) fragment;
        }
    }

    @OnClick({R.id.iv_road_condition, R.id.iv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_road_condition:
                // roadConditionVisible starts false, so the first tap posts true; each later tap
                // flips the flag and posts the new value.
                roadConditionVisible = !roadConditionVisible;
                EventBus.getDefault().post(new MapEvent(8, roadConditionVisible));
                break;
            case R.id.iv_location:
                EventBus.getDefault().post(new MapEvent(10, LocUtils.getInstance().getCurrentLocation()));
                break;
        }
    }

    private void drawRoute(YntOrderDetailEntity order) {
        List<LatLonPoint> points = new ArrayList<>();
        for (YntOrderDetailOrderItemEntity point : order.getYntAddressListBeans()) {
            points.add(new LatLonPoint(point.getLat(), point.getLng()));
        }
        // The first point is the start, the last is the end, and those between become waypoints;
        // with three addresses, subList(1, 2) holds just the middle one.
        EventBus.getDefault().post(new MapEvent(9, true));
        EventBus.getDefault().post(new MapEvent(7, points.get(0), points.get(points.size() - 1), points.subList(1, points.size() - 1)));
    }

    private void scheduleRoute(YntOrderDetailEntity order) {
        // The lambda runs on this activity's main-thread handler after 1000 ms. onDestroy clears
        // the handler, so a pending draw never runs after the activity is gone.
        handler.postDelayed(() -> drawRouteNow(order), 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 立即执行画线
     */
    private void drawRouteNow(YntOrderDetailEntity order) {
        drawRoute(order);
    }
}

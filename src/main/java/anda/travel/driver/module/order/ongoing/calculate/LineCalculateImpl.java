package anda.travel.driver.module.order.ongoing.calculate;

import anda.travel.driver.data.analyze.AnalyzeSource;
import anda.travel.driver.data.entity.PointEntity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Mileage as the sum of the straight lines between successive fixes. Each fix is also handed to
 * the analysis records of the order.
 */
public class LineCalculateImpl implements ICalculate {

    private final AnalyzeSource analyzeSource;
    private final String orderUuid;

    private LatLng lastLatLng;
    private double totalDistance;

    public LineCalculateImpl(AnalyzeSource analyzeSource, String orderUuid) {
        this.analyzeSource = analyzeSource;
        this.orderUuid = orderUuid;
    }

    /**
     * Synchronized so the last point and the running total always change together, even when fixes
     * arrive from more than one thread.
     */
    @Override
    public synchronized void addPoint(PointEntity point) {
        // The fix is stamped with this order's uuid before it is stored.
        point.setUuid(orderUuid);
        analyzeSource.insertPoint(point);
        LatLng latLng = new LatLng(point.getLat(), point.getLon());
        // The first fix only sets the start point. Example: fixes A, B and C give |AB| + |BC|.
        if (lastLatLng != null) {
            totalDistance += AMapUtils.calculateLineDistance(lastLatLng, latLng);
        }
        lastLatLng = latLng;
    }

    @Override
    public synchronized double getTotalDistance() {
        return totalDistance;
    }
}

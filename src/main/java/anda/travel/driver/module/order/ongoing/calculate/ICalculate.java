package anda.travel.driver.module.order.ongoing.calculate;

import anda.travel.driver.data.entity.PointEntity;

/**
 * Adds up the distance of a trip from its position fixes.
 */
public interface ICalculate {

    /**
     * Each call adds one fix to the running total returned by getTotalDistance.
     */
    void addPoint(PointEntity point);

    /**
     * Distance so far, in metres.
     */
    double getTotalDistance();
}

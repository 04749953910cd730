/*
 * Trip distance with its points as PointEntity values; no logic.
 */
package anda.travel.driver.data.entity;

import java.util.List;

public class AnalyzeTripPoints {
    public int tripDistance;

    public List<PointEntity> pointList;
}

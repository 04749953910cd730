package anda.travel.driver.data.entity;

import java.util.List;

public class AnalyzePointData1 {
    /**
     * Primitive int, so an absent distance reads as 0.
     */
    public int tripDistance;

    public List<PointEntity> pointList;
}

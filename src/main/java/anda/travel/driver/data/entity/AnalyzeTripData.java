/*
 * Trip distance plus the raw points and request/result pairs behind it.
 */
package anda.travel.driver.data.entity;

import java.util.List;

public class AnalyzeTripData {
    public int tripDistance;

    public List<AnalyzePoint> pointList;
    public List<AnalyzeQuery> queryList;
}

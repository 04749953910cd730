/*
 * Order uuid with its navigation records and trip points; public fields, no logic.
 */
package anda.travel.driver.data.entity;

import java.util.List;

public class AnalyzePointData {
    public String uuid;

    public AnalyzePointData() {
    }

    public AnalyzePointData(String uuid) {
        this.uuid = uuid;
    }
    public List<AnalyzeNavi> naviResultList;
    public AnalyzeTripPoints data;
}

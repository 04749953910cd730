package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

/**
 * A raw position of an order's trace, as recorded for the analysis.
 */
public class AnalyzePoint extends DataSupport {

    /**
     * A LitePal row. Renaming lat, lng or time renames its stored column.
     */
    private double lat;
    private double lng;
    private long time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

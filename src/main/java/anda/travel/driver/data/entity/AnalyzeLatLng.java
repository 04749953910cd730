/*
 * LitePal model for a latitude and longitude pair. Extending DataSupport lets it be saved and
 * queried, with each field mapped to a column.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

/**
 * A point of a corrected trace segment.
 */
public class AnalyzeLatLng extends DataSupport {

    private double lat;
    private double lng;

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
}

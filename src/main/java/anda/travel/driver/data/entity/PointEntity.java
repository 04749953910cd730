/*
 * LitePal model for one position fix of an order: coordinates, bearing, speed, fix time and
 * accuracy, keyed by the order's uuid. Extending DataSupport lets LitePal save and query
 * instances, with each private field becoming a column.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

/**
 * A position fix of an ongoing order, stored for the order's analysis (uuid is the order).
 */
public class PointEntity extends DataSupport {

    /**
     * Not unique per row. Every fix of the same order carries the same uuid, so it groups rows
     * rather than identifying one.
     */
    private String uuid;
    private double lat;
    /**
     * Named lon, unlike the lng of AnalyzePoint and AnalyzeLatLng. Code copying between these
     * types has to map the name by hand.
     */
    private double lon;
    private float bearing;
    private float speed;
    private long loctime;
    private float accuracy;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getLoctime() {
        return loctime;
    }

    public void setLoctime(long loctime) {
        this.loctime = loctime;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}

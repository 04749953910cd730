package anda.travel.driver.event;

/**
 * Commands and news of the map and navigation views, posted on the default EventBus: a type, a
 * payload object and, for a route to plan, its end and waypoints.
 */
public class MapEvent {

    /**
     * The type decides how subscribers read obj, end and waypoints. The shorter constructors leave
     * the unused fields null.
     */
    public int type;
    public Object obj;
    public Object end;
    public Object waypoints;

    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public MapEvent(int type, Object obj, Object end, Object waypoints) {
        this.type = type;
        this.obj = obj;
        this.end = end;
        this.waypoints = waypoints;
    }
}

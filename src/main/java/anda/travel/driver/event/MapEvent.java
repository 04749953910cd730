package anda.travel.driver.event;

/**
 * Commands and news of the map and navigation views, posted on the default EventBus: a type and
 * up to three payload objects.
 */
public class MapEvent {

    public int type;
    public Object obj;
    public Object obj1;
    public Object obj2;

    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public MapEvent(int type, Object obj, Object obj1, Object obj2) {
        this.type = type;
        this.obj = obj;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }
}

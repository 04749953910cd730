/*
 * Duty record bean. DutyLocalSource writes it to SP as JSON and reads it back. The empty
 * constructor lets fastjson rebuild it, and the three-argument constructor sets every field at
 * once.
 */
package anda.travel.driver.data.entity;

/**
 * The driver's duty record: on duty or not, since when, and for how long.
 */
public class AnalyzeDutyTime {

    private boolean onDuty;
    private long time;
    private long duration;

    public AnalyzeDutyTime() {
    }

    public AnalyzeDutyTime(boolean onDuty, long time, long duration) {
        this.onDuty = onDuty;
        this.time = time;
        this.duration = duration;
    }

    public boolean isOnDuty() {
        return onDuty;
    }

    public void setOnDuty(boolean onDuty) {
        this.onDuty = onDuty;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

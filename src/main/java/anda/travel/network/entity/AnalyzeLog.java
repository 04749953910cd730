/*
 * Maps a log entry to a LitePal table: DataSupport gives the entry its save, query and delete
 * calls. The private fields are its columns, read and set through the getters and setters.
 */
package anda.travel.network.entity;

import org.litepal.crud.DataSupport;

/**
 * One line of the app's log kept in the database until it is uploaded.
 */
public class AnalyzeLog extends DataSupport {

    private long time;
    private String title;
    private String content;

    /**
     * LitePal builds instances through the no-argument constructor when it reads rows back.
     */
    public AnalyzeLog() {
    }

    public AnalyzeLog(long time, String title, String content) {
        this.time = time;
        this.title = title;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable holder for an alarm's title, message and time; the strings stay null and the time 0
 * until their setters run.
 */
package app.model;

public class Alarm {
    private String title;
    private long time;
    private String message;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

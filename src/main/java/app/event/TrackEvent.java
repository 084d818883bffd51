/*
 * Holds one tracked event: its type, view path, parent path and creation time in milliseconds. The
 * accessors read or overwrite these fields, while getString, getSimpleLogString and getSentResult
 * return empty or null values and needPairBean returns true.
 */
package app.event;

import com.google.protobuf.GeneratedMessageV3;

public class TrackEvent {

    public enum EventType {
        StarLinkAction
    }

    public long eventTime;
    public EventType eventType;
    public String viewPath;
    public String parentPath = "";

    public TrackEvent(EventType eventType) {
        // Delegates to the two-argument constructor with an empty view path.
        this(eventType, "");
    }

    public TrackEvent(EventType eventType, String path) {
        this.eventType = eventType;
        viewPath = path;
        // The time is taken from the wall clock at construction; setEventTime can replace it
        // later.
        eventTime = System.currentTimeMillis();
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getViewPath() {
        return viewPath;
    }

    public String getString() {
        return "";
    }

    public GeneratedMessageV3 getSentResult() {
        return null;
    }

    public boolean needPairBean() {
        return true;
    }

    public String getSimpleLogString() {
        return "";
    }
}

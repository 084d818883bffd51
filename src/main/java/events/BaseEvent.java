package events;

import android.util.Base64;

import app.event.TrackEvent;

import com.google.protobuf.GeneratedMessageV3;

public abstract class BaseEvent  extends TrackEvent {
    public BaseEvent(EventType eventType) {
        super(eventType);
    }

    @Override
    public GeneratedMessageV3 getSentResult() {
        return super.getSentResult();
    }

    public abstract void setEventId(String eventId);

    /**
     * Serialises the protobuf sent result; Base64.DEFAULT inserts line breaks and padding into the
     * cached string.
     */
    public static String toCacheString(BaseEvent event) {
        GeneratedMessageV3 pbMessage = event.getSentResult();
        byte[] eventBytes = pbMessage.toByteArray();
        return Base64.encodeToString(eventBytes, Base64.DEFAULT);
    }
}

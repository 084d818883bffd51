/*
 * A stateless singleton: each call returns a new bean, and only the code of UploadSource.PULU has
 * one; any other biz id throws IllegalArgumentException.
 */
package app.creator;

import com.zaltatro.protobuf.bean.PuluMobileEvent;

import app.upload.UploadSource;
import events.BaseEvent;

/** Makes the event bean for a biz id. */
public final class CreatorRegistry {
    public static final CreatorRegistry INSTANCE = new CreatorRegistry();

    private CreatorRegistry() {
    }

    public BaseEvent createByType(int bizId) {
        if (bizId == UploadSource.PULU.getCode()) {
            return new PuluMobileEvent();
        }
        throw new IllegalArgumentException("no event type for bizId " + bizId);
    }
}

// Stand-in for the Aliyun short-video SDK (the recorder's clip manager): the recorded parts and their limits.
package com.aliyun.recorder.supply;

import java.util.ArrayList;
import java.util.List;

public class AliyunIClipManager {
    private final List<Long> parts = new ArrayList<>();
    private int maxDuration;
    private int minDuration;

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /** Total length of the kept parts, in ms. */
    public int getDuration() {
        long total = 0;
        for (long part : parts) {
            total += part;
        }
        return (int) total;
    }

    public void deleteAllPart() {
        parts.clear();
    }

    public void addPart(long duration) {
        parts.add(duration);
    }

    public int getPartCount() {
        return parts.size();
    }
}

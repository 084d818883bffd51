/*
 * track takes a context, an event id and its string key-value fields.
 */
package com.zalnelor.sdk.tool;

import android.content.Context;

import java.util.Map;

public interface ITrackTool {
    void track(Context context, String eventId, Map<String, String> data);
}

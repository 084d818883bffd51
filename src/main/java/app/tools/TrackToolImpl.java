/*
 * Records an analytics event. It returns early unless SDK init succeeded and a context and event
 * id are present. It then builds an event object for the configured biz id and uses reflection to
 * copy each map entry into the event field of the same name. The event is serialized and posted as
 * a ReportTask on the collector's handler under channel "5". A field that cannot be set is logged
 * and skipped; a zero biz id or a collector without a handler stops the report.
 */
package app.tools;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zalnelor.sdk.PuluSdkManager;
import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.tool.ITrackTool;

import sdk.BiSdk;
import sdk.SdkConfig;

import channel.ChannelRegistry;
import collect.DataCollector;
import collect.ReportTask;
import app.creator.CreatorRegistry;
import events.BaseEvent;
import sdk.core.Logger;
import app.upload.FieldLookup;
import report.ReportData;
import report.TextBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TrackToolImpl implements ITrackTool {

    @Override
    public final void track(
            Context context, String eventId, Map<String, String> data) {

        PuluSdkManager sdkManager = PuluSdkManager.getInstance();

        // The event is dropped without any exception when init has not succeeded.
        if (!(sdkManager.getInitValue().getData() instanceof InitStatus.InitSucs)) {
            return;
        }

        if ((context == null) || (TextUtils.isEmpty(eventId)))
            return;

        // A zero biz id throws only when debug logging is on; otherwise the event is still built
        // and filled, and the check before reporting returns without sending it.
        if (SdkConfig.bizId == 0) {

            if (Logger.debugEnabled) {
                throw new RuntimeException("没有startlink bizId");
            }
        }

        BaseEvent event = CreatorRegistry.INSTANCE.createByType(SdkConfig.bizId);

        event.setEventId(eventId);

        if (data != null) {

            Set<String> keySet = data.keySet();

            for (String _k : keySet) {

                String _v = data.get(_k);

                // Null keys are skipped; a failure to look up or set a field is caught and logged,
                // so one bad entry does not stop the remaining entries.
                try {
                    if (_k == null) continue;
                    // copies the value into the event field named by the key
                    FieldLookup.findField(event.getClass(), _k).set(event, _v);

                } catch (Exception e) {

                    StringBuilder sb = TextBuilders.of("值设置异常：");
                    sb.append(Log.getStackTraceString(e));
                    Logger.logError("Starlink", sb.toString());
                }
            }
        }

        if (SdkConfig.bizId == 0) {
            Logger.logError("bisdk", "trace, 没有startlink configId");
            return;
        }
        BiSdk.Settings settings = BiSdk.instance.settings;
        // The serialized event is the whole payload; it passes through the map's "data" key into
        // ReportData as the source string.
        String _biData = BaseEvent.toCacheString(event);

        Map<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("data", _biData);

        DataCollector dataCollect = DataCollector.instance;
        // The biz id is passed to ReportData as a decimal string; for example, 12 becomes "12".
        String s = "" + SdkConfig.bizId;
        // fails when channel "5" is not registered
        ChannelRegistry.instance.channels.get("5").config.getClass();

        String sourcName = (String) hashMap.get("data");
        // The timestamp is taken when track is called, not when the posted task later runs.
        long ts = System.currentTimeMillis();
        ReportData dataValue = new ReportData("5", s, sourcName, ts);

        ReportTask task = new ReportTask(dataCollect, dataValue);

        Handler handler = dataCollect.handler;
        // A null handler means the collector is not initialized; with debug logging on this
        // throws, and otherwise the event is logged and dropped.
        if (handler == null) {
            Logger.logError("bisdk", "DataCollect SDK 还没初始化! 上报数据前请先调用 KGConfigure.init()");
            if (Logger.debugEnabled) {
                throw new IllegalStateException("DataCollect SDK is not initialized! Please call KGConfigure.init() before reporting data.");
            }
            return;
        }
        // Even with a zero delay the task is queued on the handler, so it runs after track has
        // returned.
        handler.postDelayed(task, 0);
    }
}

/*
 * Turns a batch of cached records into upload packets. Packets are built only when the configured
 * upload source equals the PULU code. Each matching record's Base64 data is decoded, parsed into
 * an action and added to a shared protobuf builder. The built message becomes one packet tagged
 * with that source. The returned UploadBatch always carries the full input list, including skipped
 * records.
 */
package app.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.zaltatro.protobuf.bean.PuluMobileEvent;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheRecord;
import app.config.SdkConfig;
import sdk.core.Logger;
import app.pipeline.BatchBuilder;
import app.transport.Packet;

public final class PuluActionCollector implements BatchBuilder<UploadBatch> {
    public PuluTobMobileActionVo.PuluTobMobileActions.Builder builder;
    {
        builder = PuluTobMobileActionVo.PuluTobMobileActions.newBuilder();
    }

    @Override
    public final UploadBatch buildBatch(List batch) {
        ArrayList<Packet> packets = new ArrayList<>();
        if (SdkConfig.uploadSource == UploadSource.PULU.getCode()) {
            // The builder is an instance field reused across calls, so clearing it drops actions
            // left from the previous batch.
            builder.clear();
            for (CacheRecord record : (List<CacheRecord>) batch) {
                // The record's source is stored as text, so the numeric config value is compared
                // in its decimal string form.
                if (!record.source.equals(SdkConfig.uploadSource + "")) {
                    continue;
                }
                // Null or empty data decodes to null, and such a record adds no action.
                byte[] decoded = TextUtils.isEmpty(record.data) ? null : Base64.decode(record.data, Base64.DEFAULT);
                if (decoded != null) {
                    PuluTobMobileActionVo.PuluTobMobileAction action = PuluMobileEvent.parseCacheString(decoded);
                    Logger.logDebug("bisdk", "getPuluActionDatas: >>>" + action.toString());
                    builder.addPuluTobMobileAction(action);
                }
            }
            // A packet is still added when no action was appended, carrying the bytes of an empty
            // message.
            AbstractMessageLite downMsg = builder.build();
            if (downMsg != null) {
                byte[] bodyData = downMsg.toByteArray();
                packets.add(new Packet(SdkConfig.uploadSource, bodyData));
            }
        }
        return new UploadBatch(batch, packets);
    }
}

/*
 * Pairs one batch's cached records with the packets built from them, so the sender can delete or
 * update those records afterwards.
 */
package app.upload;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheRecord;
import app.transport.Packet;

public final class UploadBatch {
    public List<CacheRecord> records;
    public ArrayList<Packet> packets;

    public UploadBatch(List<CacheRecord> records, ArrayList<Packet> packets) {
        this.records = records;
        this.packets = packets;
    }
}

/*
 * Uploads packets with HttpClient.post. Each packet gets its own query carrying its type and a
 * protobuf content type, and accepted judges its reply. The SendResult tells the caller whether
 * everything went out and which first-failure time to keep for the next try.
 */
package app.transport;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.List;

import sdk.core.HttpClient;
import sdk.core.Logger;

/**
 * Posts packets to the gateway's action upload, one request each, in order, stopping at the first
 * one the gateway does not accept (status 1).
 */
public class PacketSender {
    public static volatile PacketSender instance;
    /** The listener of the send in progress (the record range it carries). */
    public volatile SendListener sendListener;

    /** Told of a send; implementations carry what the send is about. */
    public interface SendListener {
    }

    /** Where the packets go: the partner gateway (SecureApiClient's host, which app.server can replace). */
    public static String uploadUrl() {
        // The path is appended to the property exactly as given, so a base ending in a slash
        // yields a doubled slash.
        return System.getProperty("app.server", "https://gateway.example") + "/opern/v1/sdk/action/upload";
    }

    /**
     * firstPostTime is the time of an earlier failed post of the same records, or 0 when this is
     * the first; a failed result carries it, or now when it was 0.
     */
    public SendResult send(List<Packet> packets, long firstPostTime) {
        for (Packet packet : packets) {
            Hashtable<String, Object> query = new Hashtable<>();
            query.put("type", packet.type);
            Hashtable<String, String> headers = new Hashtable<>();
            headers.put("Content-Type", "application/x-protobuf");
            String response = HttpClient.post(uploadUrl(), query, packet.body, headers, 3000, 5000);
            if (!accepted(response)) {
                Logger.logDebug("bisdk", "upload refused: " + response);
                // The packets before this one have already been posted. For example, a first try
                // passes 0 and gets now back; a retry that passes that time T gets T back, so the
                // time stays that of the first failure.
                return new SendResult(false, firstPostTime != 0 ? firstPostTime : System.currentTimeMillis());
            }
        }
        return new SendResult(true, firstPostTime);
    }

    /**
     * A reply that does not parse as a JSON object lands in the catch and counts as refused. A
     * reply with no status reads as 0 and is refused too.
     */
    private static boolean accepted(String response) {
        try {
            return new JSONObject(response).optInt("status") == 1;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Immutable; PacketSender posts body as the request body and type as the type query value.
 */
package app.transport;

/** One upload: the source code it is for and its protobuf bytes. */
public final class Packet {
    public final int type;
    public final byte[] body;

    public Packet(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }
}

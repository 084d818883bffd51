// Stand-in for the MIDI keyboard connector library (a device): no keyboard is ever connected, so output goes nowhere.
package renrevel.library.midiconnector

import android.content.Context

class IMidiConnector private constructor() {
    class Usb {
        fun name(): String? = null
    }

    class Ble {
        fun connections(): List<String> = emptyList()
        fun devices(): Map<String, String> = emptyMap()
    }

    private val usb = Usb()
    private val ble = Ble()
    private val callbacks = ArrayList<IConnectCallback>()

    fun usb(): Usb = usb
    fun ble(): Ble = ble
    fun connected(): EConnectType = EConnectType.None
    fun addCallback(callback: IConnectCallback) {
        callbacks.add(callback)
    }

    // With no keyboard connected, the messages below have no receiver.
    fun sendNote(port: Int, channel: Int, note: Int, velocity: Int) {}
    fun controlLight(channel: Int, index: Int, color: Int) {}
    fun resetLights() {}
    fun controlChange(channel: Int, controller: Int, value: Int) {}
    fun programChange(channel: Int, program: Int) {}

    companion object {
        fun create(context: Context): IMidiConnector = IMidiConnector()
    }
}

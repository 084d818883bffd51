// Stand-in for the MIDI keyboard connector library: how a keyboard is connected.
package renrevel.library.midiconnector

enum class EConnectType {
    None,
    Usb,
    Ble
}

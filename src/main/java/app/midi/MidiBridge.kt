/*
 * Connects a native MIDI library, loaded through JNA, with an IMidiConnector in both directions.
 * Construction creates one native handle and registers five callback objects on it. It then
 * subscribes this object to the connector and sends the current connection state to native code.
 * Native events come in through the callbacks and are passed to the connector in coroutines on the
 * main dispatcher. Connection state goes the other way through updateConnectState, which uses the
 * same handle.
 */
package app.midi

import android.content.Context
import renrevel.library.midiconnector.EConnectType
import renrevel.library.midiconnector.IConnectCallback
import renrevel.library.midiconnector.IMidiConnector
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import host.midi.api.MidiHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MidiBridge(context: Context) : MidiHost, IConnectCallback {
    interface MidiLibrary : Library {
        companion object {
            /**
             * The "midi" library is loaded the first time instance is read, and that one proxy is
             * reused afterwards. Here the first read happens while handle is initialized, so a
             * load failure throws out of the MidiBridge constructor.
             */
            val instanceLazy: Lazy<MidiLibrary> = lazy {
                Native.load("midi", MidiLibrary::class.java)
            }

            val instance: MidiLibrary by instanceLazy
        }

        fun nativeMidiConnectorCreate(): Pointer
        fun nativeMidiConnectorSetNoteCallback(
            handle: Pointer,
            callback: NoteCallback
        )

        fun nativeMidiConnectorSetLightCallback(
            handle: Pointer,
            callback: LightCallback
        )

        fun nativeMidiConnectorSetResetLightsCallback(
            handle: Pointer,
            callback: ResetLightsCallback
        )

        fun nativeMidiConnectorSetControlChangeCallback(
            handle: Pointer,
            callback: ControlChangeCallback
        )

        fun nativeMidiConnectorSetProgramChangeCallback(
            handle: Pointer,
            callback: ProgramChangeCallback
        )

        fun nativeMidiConnectorSetConnected(
            handle: Pointer,
            type: Int,
            name: String
        )

        interface NoteCallback : Callback {
            fun onCallback(
                handle: Pointer,
                port: Int,
                channel: Int,
                note: Int,
                velocity: Int
            )
        }

        interface LightCallback : Callback {
            fun onCallback(
                handle: Pointer,
                channel: Int,
                index: Int,
                color: Int
            )
        }

        interface ResetLightsCallback : Callback {
            fun onCallback(
                handle: Pointer
            )
        }

        interface ControlChangeCallback : Callback {
            fun onCallback(
                handle: Pointer,
                channel: Int,
                controller: Int,
                value: Int
            )
        }

        interface ProgramChangeCallback : Callback {
            fun onCallback(
                handle: Pointer,
                channel: Int,
                program: Int
            )
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. So connector, handle
     * and every callback field already exist when the init block uses them.
     */
    val connector = IMidiConnector.create(context)

    /**
     * Every native call below passes this handle, so it is created before any callback is
     * registered.
     */
    val handle: Pointer = MidiLibrary.instance.nativeMidiConnectorCreate()

    // Native callbacks forward their events to the connector on the main thread.
    private val nativeMidiNoteCallback = object : MidiLibrary.NoteCallback {
        // This runs on whatever thread the native side calls from. It only queues work and
        // returns, so the native caller is not held while the connector runs.
        override fun onCallback(
            handle: Pointer,
            port: Int,
            channel: Int,
            note: Int,
            velocity: Int
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.sendNote(port, channel, note, velocity)
            }
        }
    }

    /**
     * JNA needs a callback object to stay reachable for as long as native code may call it.
     * Keeping each one in a field ties that to the lifetime of this instance.
     */
    private val nativeMidiLightCallback = object : MidiLibrary.LightCallback {
        override fun onCallback(handle: Pointer, channel: Int, index: Int, color: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.controlLight(channel, index, color)
            }
        }
    }

    private val nativeMidiResetLightsCallback = object : MidiLibrary.ResetLightsCallback {
        override fun onCallback(handle: Pointer) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.resetLights()
            }
        }
    }

    private val nativeMidiControlChangeCallback = object : MidiLibrary.ControlChangeCallback {
        override fun onCallback(handle: Pointer, channel: Int, controller: Int, value: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.controlChange(channel, controller, value)
            }
        }
    }

    private val nativeMidiProgramChangeCallback = object : MidiLibrary.ProgramChangeCallback {
        override fun onCallback(handle: Pointer, channel: Int, program: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.programChange(channel, program)
            }
        }
    }

    init {
        // Registration happens once per instance, in the init block. Callbacks from native code
        // before this point have no Kotlin target.
        MidiLibrary.instance.nativeMidiConnectorSetNoteCallback(
            handle, nativeMidiNoteCallback
        )
        MidiLibrary.instance.nativeMidiConnectorSetLightCallback(
            handle, nativeMidiLightCallback
        )
        MidiLibrary.instance.nativeMidiConnectorSetResetLightsCallback(
            handle, nativeMidiResetLightsCallback
        )
        MidiLibrary.instance.nativeMidiConnectorSetControlChangeCallback(
            handle, nativeMidiControlChangeCallback
        )
        MidiLibrary.instance.nativeMidiConnectorSetProgramChangeCallback(
            handle, nativeMidiProgramChangeCallback
        )

        // Subscribing before the first updateConnectState lets later connection changes reach this
        // bridge once the initial state has been sent.
        connector.addCallback(this)

        println("[PowerPlayer]midi::init")
        // This pushes the state at startup, so the native side gets a type and name even if no
        // connection change ever happens.
        updateConnectState()
    }

    // Reports the current connection type and device name to the native side.
    fun updateConnectState() {
        val state = connector.connected()
        // Only Usb and Ble produce a name. Every other type, and any missing value, gives "". For
        // example, Ble with connections [x] but no entry x in devices() sends "".
        val name = if (state == EConnectType.Usb) {
            connector.usb().name() ?: ""
        } else if (state == EConnectType.Ble) {
            val connections = connector.ble().connections()
            if (connections.isNotEmpty()) {
                // Only the first active BLE connection is reported, even when several are open.
                connector.ble().devices()[connections.first()] ?: ""
            } else {
                ""
            }
        } else {
            ""
        }

        println("[PowerPlayer]resetConnectState(${state.ordinal}, $name)")
        // The type is sent as the enum ordinal, so native code depends on the declaration order of
        // EConnectType. Reordering its constants changes the numbers it receives.
        MidiLibrary.instance.nativeMidiConnectorSetConnected(handle, state.ordinal, name)
    }
}

// Stand-in for the MIDI keyboard connector library: a listener registered with IMidiConnector.addCallback.
package renrevel.library.midiconnector

interface IConnectCallback

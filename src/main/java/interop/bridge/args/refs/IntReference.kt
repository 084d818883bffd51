package interop.bridge.args.refs

import com.sun.jna.ptr.IntByReference

/**
 * An int passed to native code by reference; the native call writes it and the caller reads value.
 */
class IntReference : IntByReference()

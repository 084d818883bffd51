package renrevel.library.sheetplayer;

import com.sun.jna.Library;

/**
 * A JNA library interface that declares no native functions itself.
 */
public interface PlayerNativeLibrary extends Library {
}

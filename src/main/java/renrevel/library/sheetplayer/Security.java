package renrevel.library.sheetplayer;

import android.content.Context;

/**
 * A singleton whose native signatureValidate takes a Context; the static block loads the
 * "powerplayer" library before first use.
 */
public final class Security {
    public static final Security INSTANCE = new Security();

    static {
        System.loadLibrary("powerplayer");
    }

    public final native void signatureValidate(Context context);
}

package renrevel.library.sheetplayer;

/**
 * Callback that receives the cursor state once for each frame.
 */
public interface FrameListener {

    void onFrame(CursorState cursor);
}

package renrevel.library.sheetplayer;

/**
 * Callback that receives a loop-selection state.
 */
public interface LoopStateListener {
    
    void onLoopState(ELoopState state);
}

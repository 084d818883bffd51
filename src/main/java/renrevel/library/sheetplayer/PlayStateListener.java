package renrevel.library.sheetplayer;

/**
 * Callback that receives the player's play state.
 */
public interface PlayStateListener {
    
    void onPlayState(EPlayState status);
}

package renrevel.library.sheetplayer;

/**
 * Callback that receives playback progress as an integer time.
 */
public interface ProgressListener {
    
    void onProgress(int time);
}

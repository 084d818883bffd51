package renrevel.library.sheetplayer;

/**
 * Callback that receives a single integer index.
 */
public interface IndexListener {

    void onIndex(int index);
}

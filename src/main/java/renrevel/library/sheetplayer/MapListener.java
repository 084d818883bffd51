package renrevel.library.sheetplayer;

import java.util.Map;

/**
 * Callback that receives an int key together with an integer-to-integer map.
 */
public interface MapListener {
    
    void onMap(int key, Map<Integer, Integer> map);
}

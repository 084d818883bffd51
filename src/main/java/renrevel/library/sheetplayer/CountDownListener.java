/*
 * Callback that receives count-down progress as a beat number and a remaining bar count.
 */
package renrevel.library.sheetplayer;

public interface CountDownListener {

    void onIntPair(int beat, int remainingBar);
}

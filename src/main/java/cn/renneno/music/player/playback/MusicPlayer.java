/*
 * Exposes whether playback is running, plus a listener for title, progress, buffer and completion
 * events.
 */
package cn.renneno.music.player.playback;

public interface MusicPlayer {

    boolean isPlaying();

    interface PlaybackListener {
        void onTitleChanged(String title);
        void onProgressChanged(int progress);
        void onBufferChanged(int buffer);
        void onCompletion();
    }
}

/*
 * Defines the playback contract: loading a source, transport controls such as prepare, start,
 * pause, seek, loop and speed, plus activity lifecycle and fullscreen hooks. PlayerListener
 * receives buffering, progress, loading, completion, error and video-size events. Instances come
 * from Companion.create. PlayerDefaultImpls lets callers invoke playLocal and playUrl with the
 * last string argument left out.
 */
package cn.renneno.music.ui.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public interface Player {

    PlayerFactory Companion = PlayerFactory.INSTANCE;

    public static final class PlayerFactory {

        static final PlayerFactory INSTANCE = new PlayerFactory();

        private PlayerFactory() {
        }

        /**
         * The boolean argument is not read; every call returns a new AliVideoPlayer.
         */
        public final Player create(boolean isIjk) {
            return new AliVideoPlayer();
        }

    }

    void setDataSource(Object obj);

    void bindActivity(Activity activity);

    void prepare();

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    void destroy();

    long getDuration();

    boolean isPlaying();

    void seekTo(long j);

    void setLoop(boolean z);

    void setSpeed(float f);

    void setPlayerListener(PlayerListener playerListener);

    void seekToFraction(float fraction);

    boolean handleFullScreen(Activity activity, boolean z);

    void onStart();

    void onResume();

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onWindowFocusChanged(boolean z);

    void playUrl(Context context, String str, String str2);

    MediaSource getPlayerHelper();

    void playLocal(Context context, String filePath, String userId);


    public static final class PlayerDefaultImpls {
        /**
         * Bit 4 of the mask marks the third string as omitted and replaces it with null, so a mask
         * of 4 calls playLocal(context, str, null) while 0 passes str2 through. A non-null final
         * argument throws before any call.
         */
        public static void playLocal$default(Player player, Context context, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playLocal");
            }
            if ((i & 4) != 0) {
                str2 = null;
            }
            player.playLocal(context, str, str2);
        }

        /**
         * Same rule as playLocal$default: bit 4 nulls str2, and a non-null last argument throws.
         */
        public static void playUrl$default(Player player, Context context, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playUrl");
            }
            if ((i & 4) != 0) {
                str2 = null;
            }
            player.playUrl(context, str, str2);
        }
    }

    interface PlayerListener {
        void onBufferUpdate(int i);

        void onCompletion();

        void onError(int i);

        void onLoadingChanged(boolean z);

        void onPlayingChanged(boolean z);

        void onProgress(long j);

        void onRenderingStart();

        void onLoadingBegin();

        void onLoadingEnd();

        void onVideoSizeChanged(int i, int i2);
    }
}

// Stand-in for the Aliyun player (AliPlayerFactory): the player is a device stand-in. It decodes nothing and has no
// content of its own, so a prepared source is 0 ms long: it reports prepared, started and then completed (unless
// looping), each callback posted to the main thread as the real player does.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new ListPlayer();
    }

    private static final class ListPlayer implements AliListPlayer {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, String> urls = new LinkedHashMap<>();
        private PlayerConfig config = new PlayerConfig();
        private OnCompletionListener onCompletion;
        private OnPreparedListener onPrepared;
        private OnInfoListener onInfo;
        private OnSeekCompleteListener onSeekComplete;
        private OnRenderingStartListener onRenderingStart;
        private OnStateChangedListener onStateChanged;
        private String current;
        private boolean autoPlay;
        private boolean loop;
        private int state = idle;

        @Override public void enableHardwareDecoder(boolean enable) { }
        @Override public PlayerConfig getConfig() { return config; }
        @Override public void setConfig(PlayerConfig config) { if (config != null) this.config = config; }
        @Override public void setPreloadCount(int count) { }
        @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
        /**
         * The error and loading-status listeners are dropped in this stub, so no error or loading
         * callback ever fires. The real player reports a failed or buffering source through them.
         */
        @Override public void setOnErrorListener(OnErrorListener l) { }
        @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
        @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
        @Override public void setOnLoadingStatusListener(OnLoadingStatusListener l) { }
        @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
        @Override public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStart = l; }
        @Override public void setOnStateChangedListener(OnStateChangedListener l) { onStateChanged = l; }
        @Override public void redraw() { }
        @Override public void setDisplay(SurfaceHolder holder) { }
        @Override public void setSurface(Surface surface) { }
        @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
        @Override public void setSpeed(float speed) { }
        @Override public void setLoop(boolean loop) { this.loop = loop; }
        @Override public long getDuration() { return 0L; }

        @Override
        public void addUrl(String url, String uid) {
            urls.put(uid, url);
        }

        @Override
        public boolean moveTo(String uid) {
            if (!urls.containsKey(uid)) {
                return false;
            }
            current = uid;
            setState(initalized);
            return true;
        }

        @Override
        public void clear() {
            urls.clear();
            current = null;
        }

        @Override
        public void prepare() {
            if (current == null) {
                return;
            }
            setState(prepared);
            main.post(() -> {
                if (onPrepared != null) onPrepared.onPrepared();
            });
            if (autoPlay) {
                play(true);
            }
        }

        @Override
        public void start() {
            if (state == prepared || state == paused || state == completion) {
                play(false);
            }
        }

        private void play(boolean auto) {
            setState(started);
            main.post(() -> {
                if (auto && onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.AutoPlayStart, 0L));
                if (onRenderingStart != null) onRenderingStart.onRenderingStart();
            });
            // Without looping, the state goes from started to completion within this one call. A
            // later pause() then finds completion and does nothing, whereas the real player stays
            // started while content plays.
            if (!loop) {
                setState(completion);
                main.post(() -> {
                    if (onCompletion != null) onCompletion.onCompletion();
                });
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                setState(paused);
            }
        }

        @Override
        public void seekTo(long position) {
            main.post(() -> {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            });
        }

        @Override
        public void reset() {
            setState(idle);
        }

        @Override
        public void release() {
            main.removeCallbacksAndMessages(null);
            urls.clear();
            current = null;
            state = idle;
        }

        private void setState(int newState) {
            state = newState;
            main.post(() -> {
                if (onStateChanged != null) onStateChanged.onStateChanged(newState);
            });
        }
    }
}

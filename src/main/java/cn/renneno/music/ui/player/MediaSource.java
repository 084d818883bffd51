/*
 * Contract for resolving a playable URL for a track and checking whether it is valid or cached,
 * each keyed on the same id, path and two tokens.
 */
package cn.renneno.music.ui.player;

public interface MediaSource {
    String getUrl(int musicId, String filePath, String accessToken, String clientToken);

    boolean isValid(int musicId, String filePath, String accessToken, String clientToken);

    boolean isCached(int musicId, String filePath, String accessToken, String clientToken);

    void setListener(CompleteListener completeListener);

    void setPath(String str);

    public interface CompleteListener {
        void onComplete(String str);
    }
}

package renrevel.library.sheetplayer;

/**
 * Callback that receives notify event types and, separately, integer indexes.
 */
public interface NotifyEventListener {

    void onNotifyEvent(ENotifyEventType eventType);

    void onIndex(int index);
}

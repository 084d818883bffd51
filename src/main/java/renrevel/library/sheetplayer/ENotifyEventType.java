package renrevel.library.sheetplayer;

/**
 * Event kinds delivered to notify listeners; Begin is the only kind.
 */
public enum ENotifyEventType {
    Begin
}

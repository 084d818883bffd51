package renrevel.library.sheetplayer;

/**
 * A single-method hook that fires a notification without arguments.
 */
public interface Notifier {

    void notifyEvent();
}
